/*
 * Lists subordinate accounts from an array of IndexResult.ArylistBean. The array is set by
 * setResults or extended by addResults, and each call is followed by a redraw. getView reuses row
 * views through a ViewHolder tag, loads the row image with Glide, and fills in the name, phone,
 * date, the direct-subordinate text and a label chosen by row type. A tap puts the row id into the
 * intent, MyData.Approval and the "Login" shared preferences. It sets MyData.Setupbilling to 2,
 * then opens AgentdetailsActivity with type "2".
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.AgentdetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.MyData;
import com.bumptech.glide.Glide;

public class MysubordinateAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Null until the first load, which getCount reports as zero rows. The array is kept by
     * reference, not copied.
     */
    private IndexResult.ArylistBean[] results;
    private Context mContext;



    public MysubordinateAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces every row. Null empties the list.
     */
    public void setResults( IndexResult.ArylistBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows, so 10 held plus 5 new gives 15. With no rows yet it
     * acts like setResults. result must not be null.
     */
    public void addResults( IndexResult.ArylistBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        IndexResult.ArylistBean[] temp = new IndexResult.ArylistBean[results.length+result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for(int i=0;i<result.length;i++){
            temp[results.length+i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results != null ? results.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads the array directly, so a position at or past getCount throws.
        return results[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The listener below captures this copy of the position. It equals position for this bind.
        final int j=position;
        if (convertView == null) {
            // This adapter inflates item_activity_dailylistse, which has a direct-subordinate
            // field. Views are inflated only when none can be recycled, and their widgets are
            // cached in the tag.
            convertView = mInflater.inflate(R.layout.item_activity_dailylistse, parent, false);
            ViewHolder v = new ViewHolder();
            v.Ll_Details= (LinearLayout) convertView.findViewById(R.id.Ll_Details);
            v.lv_dailylists_imvar= (ImageView) convertView.findViewById(R.id.lv_dailylists_imvar);
            v.Tv_dailylists_name= (TextView) convertView.findViewById(R.id.Tv_dailylists_name);
            v.Tv_dailylists_ipone= (TextView) convertView.findViewById(R.id.Tv_dailylists_ipone);
            v.Tv_dailylists_date= (TextView) convertView.findViewById(R.id.Tv_dailylists_date);
            v.Tv_vip_name= (TextView) convertView.findViewById(R.id.Tv_vip_name);
             v.Tv_zhishu_xiaji= (TextView) convertView.findViewById(R.id.Tv_zhishu_xiaji);

            convertView.setTag(v);
        }

        ViewHolder v = (ViewHolder) convertView.getTag();
        // Set on every bind, because a recycled view may now show another row. j ties the tap to
        // the row being bound now.
        v.Ll_Details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, AgentdetailsActivity.class);//跳转
                // The id goes in as a String, the same value that is also stored in MyData and the
                // preferences below.
                intent.putExtra("partnerid", results[j].getId());
                intent.putExtra("type","2");
                LogUtils.e("partnerid", results[j].getId()+"");
                String partnerid=results[j].getId();
                // Approval and Setupbilling are static fields on MyData. This adapter writes 2 to
                // Setupbilling, while MysubordinatesAdapter writes 1 for its own list.
                MyData.Approval=results[j].getId();
                MyData.Setupbilling=2;
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. So the id is already readable from "Login" when startActivity runs
                // on the next line.
                mContext.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("partnerid",partnerid).apply();
                mContext.startActivity(intent);
            }
        } );
        // The image value is appended to UrlManager.BASE_URL and used as a path under that base.
        // Glide cancels any earlier load into this recycled ImageView.
        Glide.with(mContext).load(UrlManager.BASE_URL+results[position].getImage()).into(v.lv_dailylists_imvar);
        v.Tv_dailylists_name.setText(results[position].getName_background());
        v.Tv_dailylists_ipone.setText(results[position].getTelephone());
        v.Tv_dailylists_date.setText(results[position].getAdd_time());
        // The under_name value is shown after a fixed label prefix.
        v.Tv_zhishu_xiaji.setText("直属下级:"+results[position].getUnder_name());
        // Only types "1", "2" and "3" set a label; any other value clears it.
        if(results[position].getType().equals("1")){
            v.Tv_vip_name.setText("总账号");
        }else if(results[position].getType().equals("2")){
            v.Tv_vip_name.setText("机构");
        }else if(results[position].getType().equals("3")){
            v.Tv_vip_name.setText("服务商");
        }else {
            v.Tv_vip_name.setText("");
        }

        return convertView;
    }

    /**
     * Cached widgets for one row view, reused on every bind.
     */
    class ViewHolder {
        LinearLayout Ll_Details;
        ImageView lv_dailylists_imvar;
        TextView Tv_dailylists_name;
        TextView Tv_dailylists_ipone;
        TextView Tv_dailylists_date;
        TextView Tv_vip_name;
        TextView Tv_zhishu_xiaji;
    }



}
