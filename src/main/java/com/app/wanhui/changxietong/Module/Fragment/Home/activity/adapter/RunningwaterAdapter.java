/*
 * Backs a list view of log-detail rows, and each row shows only the POS serial number. Rows live
 * in one array: setResults replaces it, and addResults grows it by copying into a larger array.
 * Both then call notifyDataSetChanged, so the list calls getCount and getView again. Row views are
 * recycled, with their single TextView kept in a ViewHolder set as the view's tag.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.logdetailResult;
import com.app.wanhui.changxietong.R;

public class RunningwaterAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Null until set. getCount then reports zero rows, while getItem and getView read the array
     * without checking it.
     */
    private logdetailResult.ReturndataBean.ListBean[] results;

    public RunningwaterAdapter (Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setResults(logdetailResult.ReturndataBean.ListBean[] results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults. The new array keeps the old rows first, then the
     * extras in their given order.
     */
    public void addResults(logdetailResult.ReturndataBean.ListBean[] extras) {
        if (results == null) {
            setResults(extras);
            return;
        }
        logdetailResult.ReturndataBean.ListBean[] temp = new logdetailResult.ReturndataBean.ListBean[results.length+extras.length];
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
        // Inflation and the lookup happen only when no recycled view is offered. Otherwise the tag
        // already holds the ViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activity_runningwater, parent ,false);
            ViewHolder v = new ViewHolder();
            v.Tv_merchant_sn = (TextView) convertView.findViewById(R.id.Tv_merchant_sn);
            convertView.setTag(v);
        }

        ViewHolder v = (ViewHolder) convertView.getTag();

        // The serial follows a fixed "机具SN:" label, so a serial ABC123 reads "机具SN:ABC123".
        v.Tv_merchant_sn.setText("机具SN:"+results[position].getPos_sn());

        return convertView;
    }

    class ViewHolder {
        TextView Tv_merchant_sn;
    }
}
