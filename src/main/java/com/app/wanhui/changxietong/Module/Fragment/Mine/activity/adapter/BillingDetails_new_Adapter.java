/*
 * Adapter that binds billing-detail rows to a ListView. setResults swaps the row array and
 * addResults appends the next page after the existing rows, each followed by notifyDataSetChanged.
 * getView fills an image, title, date and price, and shows a serial number line unless pos_sn
 * equals "0".
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BillingDetailsResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.bumptech.glide.Glide;

public class BillingDetails_new_Adapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The array starts null, and getCount returns 0 until rows are set.
     */
    private BillingDetailsResult.ReturndataBean.ListBean.DataBean[] results;
    private ListView listView;

    public BillingDetails_new_Adapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setResults(BillingDetailsResult.ReturndataBean.ListBean.DataBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults.
     * Example: 10 rows plus 10 new gives a 20-slot array with the new rows at indexes 10 to 19.
     */
    public void addResults(BillingDetailsResult.ReturndataBean.ListBean.DataBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        // The old rows are copied to indexes 0 through length-1, and the loop below places the new
        // ones after them.
        BillingDetailsResult.ReturndataBean.ListBean.DataBean[] temp = new BillingDetailsResult.ReturndataBean.ListBean.DataBean[results.length + result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for (int i = 0; i < result.length; i++) {
            temp[results.length + i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }

    /**
     * Redraws rows whose objects were changed in place.
     */
    public void refreshResult() {
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.results != null ? this.results.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.results[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view and holder are built only when none is recycled; otherwise the holder
        // comes from the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fragment_billingdetails, parent, false);
            ViewHolder v = new ViewHolder();
            v.Bill_Im_avatar = (ImageView) convertView.findViewById(R.id.Bill_Im_avatar);
            v.Bill_Tv_name = (TextView) convertView.findViewById(R.id.Bill_Tv_name);
            v.Bill_Tv_date = (TextView) convertView.findViewById(R.id.Bill_Tv_date);
            v.Bill_Tv_amount = (TextView) convertView.findViewById(R.id.Bill_Tv_amount);
            v.Bill_Tv_Sn = (TextView) convertView.findViewById(R.id.Bill_Tv_Sn);
            convertView.setTag(v);
        }
        ViewHolder v = (ViewHolder) convertView.getTag();

        // The image URL is BASE_URL followed by the row's image path.
        Glide.with(mContext).load(UrlManager.BASE_URL + results[position].getImage()).into(v.Bill_Im_avatar);
        v.Bill_Tv_name.setText(results[position].getTitle());
        v.Bill_Tv_date.setText(FileUtil.time(results[position].getAdd_time()));
        v.Bill_Tv_amount.setText(results[position].getPrice());
        // Visibility is set on both paths so recycled rows do not keep a stale state. "0" hides
        // the line but keeps its space; "88" shows "SN:88".
        if (results[position].getPos_sn().equals("0")) {
            v.Bill_Tv_Sn.setVisibility(View.INVISIBLE);
        } else {
            v.Bill_Tv_Sn.setVisibility(View.VISIBLE);
            v.Bill_Tv_Sn.setText("SN:" + results[position].getPos_sn());
        }


        return convertView;
    }

    class ViewHolder {
        ImageView Bill_Im_avatar;
        TextView Bill_Tv_name, Bill_Tv_date, Bill_Tv_amount, Bill_Tv_Sn;
    }

}
