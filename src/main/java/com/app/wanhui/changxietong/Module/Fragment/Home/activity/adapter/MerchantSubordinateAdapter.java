/*
 * Feeds a list of merchants from the item_fragments_merchantsubordinate layout, each row showing
 * the merchant name, the pos_sn serial number, an owner name and an amount. setResults replaces
 * the array and addResults appends a page, and both are followed by notifyDataSetChanged so the
 * list rebinds. getView reuses recycled rows through a ViewHolder kept in the view tag.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingmerchantsdetailResult;
import com.app.wanhui.changxietong.R;

public class MerchantSubordinateAdapter extends BaseAdapter {
    private Fragment mFragment;
    /**
     * Null until data is set; getCount reports zero rows while it is null.
     */
    private TradingmerchantsdetailResult.ListBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;

    public MerchantSubordinateAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(TradingmerchantsdetailResult.ListBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends in order: 2 held rows plus 3 given give a 5-element array. With no rows yet it acts
     * like setResults. result must not be null.
     */
    public void addResults(TradingmerchantsdetailResult.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        TradingmerchantsdetailResult.ListBean[] temp = new TradingmerchantsdetailResult.ListBean[results.length + result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for (int i = 0; i < result.length; i++)
            temp[results.length + i] = result[i];

        results = temp;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return results != null ? results.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return results[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it carries no value from the row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v;
        // Only a new row is inflated and has its four text views cached; a recycled row returns
        // them from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fragments_merchantsubordinate, parent, false);
            v = new ViewHolder();
            v.Tv_name = (TextView) convertView.findViewById(R.id.Tv_name);
            v.Tv_sn = (TextView) convertView.findViewById(R.id.Tv_sn);
            v.Tv_guishu = (TextView) convertView.findViewById(R.id.Tv_guishu);
            v.Tv_amount = (TextView) convertView.findViewById(R.id.Tv_amount);
            convertView.setTag(v);
        } else
            v = (ViewHolder) convertView.getTag();

        v.Tv_name.setText(results[position].getMerchant_name());
        // The serial and owner lines use literal prefixes with full-width colons. Every label is
        // set on each bind, so a recycled row drops its old text.
        v.Tv_sn.setText("SN："+results[position].getPos_sn());
        v.Tv_guishu.setText("归属："+results[position].getName());
        // The amount is shown as getAmount returns it with 元 appended, so an amount that prints as
        // 12.5 shows as "12.5元".
        v.Tv_amount.setText(results[position].getAmount()+"元");

        return convertView;
    }

    class ViewHolder {
        TextView Tv_name;
        TextView Tv_sn;
        TextView Tv_guishu;
        TextView Tv_amount;
    }


}
