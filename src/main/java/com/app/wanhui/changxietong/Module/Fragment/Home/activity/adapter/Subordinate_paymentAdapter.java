/*
 * Lists subordinates' payment records, showing name and price on one line and the record type on a
 * second. Records are kept in one array. setResults replaces it and addResults lengthens it by
 * copying, and each call is followed by notifyDataSetChanged so the list calls getCount and
 * getView again. Row views are recycled, with their two TextViews cached in a ViewHolder set as
 * the view's tag.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_lowerdebtResult;
import com.app.wanhui.changxietong.R;

public class Subordinate_paymentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Null until set. getCount then gives zero, while getItem and getView index the array
     * directly.
     */
    private Payment_lowerdebtResult.ReturndataBean.ListBean.DataBean[] results;

    public Subordinate_paymentAdapter (Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setResults(Payment_lowerdebtResult.ReturndataBean.ListBean.DataBean[] results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults. Old rows keep their indices, the extras follow,
     * then the list redraws.
     */
    public void addResults(Payment_lowerdebtResult.ReturndataBean.ListBean.DataBean[] extras) {
        if (results == null) {
            setResults(extras);
            return;
        }
        Payment_lowerdebtResult.ReturndataBean.ListBean.DataBean[] temp = new Payment_lowerdebtResult.ReturndataBean.ListBean.DataBean[results.length+extras.length];
        System.arraycopy(results,0,temp,0,results.length);
        for (int i = 0; i < extras.length; i++) {
            temp[results.length+i] = extras[i];
        }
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The sizes are 92% of the width and 11.5% of the height stored in MainActivity, cast to
        // int after the multiplication.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams((int)(MainActivity.widthPixels*0.92),(int)(MainActivity.heithPixels*0.115));
        // A row layout is inflated and its two TextViews found only for a new view. Reused views
        // keep their holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_atcivity_payment, parent ,false);
            ViewHolder v = new ViewHolder();
            v.lowerdebt_tv_name = (TextView) convertView.findViewById(R.id.lowerdebt_tv_name);
            v.lowerdebt_tv_hk = (TextView) convertView.findViewById(R.id.lowerdebt_tv_hk);
            convertView.setTag(v);
        }
        ViewHolder v = (ViewHolder) convertView.getTag();
        // Name and price are joined by a full-width colon, so name A and price 20 read "A：20".
        v.lowerdebt_tv_name.setText(results[position].getName()+"："+results[position].getPrice());
        v.lowerdebt_tv_hk.setText(results[position].getType());
        return convertView;
    }

    class ViewHolder {
        TextView lowerdebt_tv_name;//名字
        TextView lowerdebt_tv_hk;
    }
}
