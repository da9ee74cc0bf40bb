/*
 * Binds IndexResults.ArylistBean rows to item_activity_unreviewed list items. Each item shows a
 * name, phone, add time, a real-name status with its icon, a label for the account type, and an
 * avatar fetched with Glide from UrlManager.BASE_URL plus the row's image path. Callers fill the
 * array with setResults or append pages with addResults, and both end in notifyDataSetChanged so
 * the ListView calls getCount and getView again. getCount treats a null array as empty. getView
 * builds a ViewHolder only for freshly inflated rows and reuses it through the view tag for
 * recycled ones.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexResults;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.bumptech.glide.Glide;

public class UnreviewedAdapter extends BaseAdapter{
    private IndexResults.ArylistBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;
    private Fragment mFragment;

    public UnreviewedAdapter(Context context,Fragment fragment) {
        this.mFragment=fragment;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the caller's array as is and triggers a redraw; passing null makes getCount return
     * 0.
     */
    public void setResults(IndexResults.ArylistBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the end, keeping existing order; with no rows yet it acts like setResults.
     * The argument must be non-null.
     */
    public void addResults(IndexResults.ArylistBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        IndexResults.ArylistBean[] temp = new IndexResults.ArylistBean[this.results.length + result.length];
        System.arraycopy(this.results, 0, temp, 0, this.results.length);
        for (int i = 0; i < result.length; i++) {
            temp[this.results.length + i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The array is null before the first load, so this reports an empty list instead of
        // dereferencing it.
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
        // Only a freshly inflated row looks up its child views. All eight are stored in the
        // holder, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activity_unreviewed, parent, false);
            ViewHolder v = new ViewHolder();
            v.Ll_Unre=(LinearLayout) convertView.findViewById(R.id.Ll_Unre);
            v.lv_unreviewed_imvar=(ImageView) convertView.findViewById(R.id.lv_unreviewed_imvar);
            v.lv_unreviewed_name=(TextView) convertView.findViewById(R.id.lv_unreviewed_name);
            v.lv_unreviewed_ipone=(TextView) convertView.findViewById(R.id.lv_unreviewed_ipone);
            v.lv_unreviewed_date=(TextView) convertView.findViewById(R.id.lv_unreviewed_date);
            v.lv_unreviewed_is_real_name=(TextView) convertView.findViewById(R.id.lv_unreviewed_is_real_name);
            v.Iv_unreviewed_is_real_im=(ImageView) convertView.findViewById(R.id.Iv_unreviewed_is_real_im);
            v.Tv_vip_name=(TextView) convertView.findViewById(R.id.Tv_vip_name);
            convertView.setTag(v);
        }
        // Every row, new or recycled, is rebound from the holder, because a recycled view still
        // shows the values of the row it held before.
        ViewHolder v = (ViewHolder) convertView.getTag();
        v.lv_unreviewed_name.setText(results[position].getName_background());
        v.lv_unreviewed_ipone.setText(results[position].getTelephone());
        v.lv_unreviewed_date.setText(results[position].getAdd_time());
        // Shows the raw status code first; the branches below overwrite it for "1" and "2".
        v.lv_unreviewed_is_real_name.setText(results[position].getIs_real_name());

        // Code "1" selects 已实名 with the wshsm icon and code "2" selects 未实名 with wshwsm. Any other
        // code keeps the raw text and sets no background. getIs_real_name() must not be null,
        // because equals is called on it.
        if (results[position].getIs_real_name().equals("1")) {
            v.lv_unreviewed_is_real_name.setText("已实名");
            v.Iv_unreviewed_is_real_im.setBackgroundResource(R.mipmap.wshsm);
        } else if (results[position].getIs_real_name().equals("2")){
            v.lv_unreviewed_is_real_name.setText("未实名");
            v.Iv_unreviewed_is_real_im.setBackgroundResource(R.mipmap.wshwsm);
        }

        // Type "1", "2" and "3" each map to a label; any other value clears it. getType() must
        // not be null.
        if (results[position].getType().equals("1")) {
            v.Tv_vip_name.setText("总账号");
        } else if (results[position].getType().equals("2")) {
            v.Tv_vip_name.setText("机构");
        }  else if (results[position].getType().equals("3")) {
            v.Tv_vip_name.setText("服务商");
        } else {
            v.Tv_vip_name.setText("");
        }


        // The image path is appended to BASE_URL by plain concatenation with no separator added,
        // so the slash between them must come from one of the two parts. Glide loads the image
        // asynchronously into the avatar view, tied to mContext.
        Glide.with(mContext).load(UrlManager.BASE_URL+results[position].getImage()).into(v.lv_unreviewed_imvar);

        return convertView;


    }
    /**
     * Child views of one row, looked up once at inflation and read back from the row's tag.
     */
    class ViewHolder {
        LinearLayout Ll_Unre;
        ImageView lv_unreviewed_imvar;
        TextView lv_unreviewed_name;
        TextView lv_unreviewed_ipone;
        TextView lv_unreviewed_date;
        TextView lv_unreviewed_is_real_name;
        ImageView Iv_unreviewed_is_real_im;
        TextView Tv_vip_name;

    }
}
