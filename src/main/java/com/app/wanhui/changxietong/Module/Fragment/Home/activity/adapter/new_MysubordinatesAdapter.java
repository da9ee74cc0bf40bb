/*
 * Binds IndexResult.ArylistBean rows to item_activity_dailylists items with an avatar, name,
 * phone, add time and a type label. Tapping a row's Ll_Details layout opens
 * new_AgentdetailsActivity with the row id as "partnerid" and "type" set to "1". Before starting
 * that activity it also stores the id in the static MyData.Approval, sets MyData.Setupbilling to 1
 * and writes the id to the "Login" shared preferences under "partnerid". Rows come from setResults
 * or addResults, and both notify the list; a null array counts as zero rows.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.new_AgentdetailsActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.MyData;
import com.bumptech.glide.Glide;

public class new_MysubordinatesAdapter extends BaseAdapter{
    private IndexResult.ArylistBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;

    public new_MysubordinatesAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's array reference and triggers a redraw; null empties the list.
     */
    public void setResults(IndexResult.ArylistBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows; with none yet it acts like setResults. Needs a
     * non-null argument.
     */
    public void addResults(IndexResult.ArylistBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        IndexResult.ArylistBean[] temp = new IndexResult.ArylistBean[this.results.length + result.length];
        System.arraycopy(this.results, 0, temp, 0, this.results.length);
        for (int i = 0; i < result.length; i++) {
            temp[this.results.length + i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until the first setResults or addResults supplies an array.
        return results!=null ? results.length : 0;
    }
    @Override
    public Object getItem(int position) {
        return results[position];
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView (final int position, View convertView, ViewGroup parent){
        // The click listener captures this index and looks up results with it only when the row is
        // tapped, not at bind time.
        final int itemPosition = position;
        if (convertView == null) {
            // Views are looked up only for a newly inflated row; recycled rows reuse the holder
            // kept in their tag.
            convertView = mInflater.inflate(R.layout.item_activity_dailylists, parent, false);
            ViewHolder v = new ViewHolder();
            v.Ll_Details=(LinearLayout) convertView.findViewById(R.id.Ll_Details);
            v.lv_dailylists_imvar=(ImageView) convertView.findViewById(R.id.lv_dailylists_imvar);
            v.Tv_dailylists_name=(TextView) convertView.findViewById(R.id.Tv_dailylists_name);
            v.Tv_dailylists_ipone=(TextView) convertView.findViewById(R.id.Tv_dailylists_ipone);
            v.Tv_dailylists_date=(TextView) convertView.findViewById(R.id.Tv_dailylists_date);
            v.Tv_vip_name=(TextView) convertView.findViewById(R.id.Tv_vip_name);

            convertView.setTag(v);
        }
        ViewHolder v = (ViewHolder) convertView.getTag();

        // A listener is set on every bind, so a recycled row drops the listener for its old
        // position and opens the row it shows now.
        v.Ll_Details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, new_AgentdetailsActivity.class);
                intent.putExtra("partnerid", results[itemPosition].getId());
                intent.putExtra("type", "1");

                LogUtils.e("partnerid",""+results[itemPosition].getId());

                String partnerid=results[itemPosition].getId();
                // MyData fields are reached through the class, so they are static and the latest
                // tap overwrites them for every reader.
                MyData.Approval=results[itemPosition].getId();
                MyData.Setupbilling=1;

                // apply() writes to disk in the background, but the in-memory preference updates
                // at once, so reads made after this call, including from the started activity, see
                // the new partnerid.
                mContext.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("partnerid", partnerid).apply();
                mContext.startActivity(intent);
            }
        });

        // BASE_URL and the image path are joined by plain concatenation; Glide loads the result
        // asynchronously into the avatar view.
        Glide.with(mContext).load(UrlManager.BASE_URL+results[position] .getImage()).into(v.lv_dailylists_imvar);
        v.Tv_dailylists_name.setText(results[position].getName_background());
        v.Tv_dailylists_ipone.setText(results[position].getTelephone());
        v.Tv_dailylists_date.setText(results[position].getAdd_time());

        // Only types "1" to "3" set a label; any other type clears it. getType() must not be
        // null.
        if (results[position].getType().equals("1")) {
            v.Tv_vip_name.setText("总账号");
        } else if (results[position].getType().equals("2")) {
            v.Tv_vip_name.setText("机构");
        }  else if (results[position].getType().equals("3")) {
            v.Tv_vip_name.setText("服务商");
        } else {
            v.Tv_vip_name.setText("");
        }



        return convertView;


    }
    /**
     * Holds the six child views of one row; it is created once per inflated view and read back
     * through getTag.
     */
    class ViewHolder {
        ImageView lv_dailylists_imvar;
        TextView Tv_dailylists_name;
        TextView Tv_dailylists_ipone;
        TextView Tv_dailylists_date;
        LinearLayout Ll_Details;
        TextView Tv_vip_name;

    }
}
