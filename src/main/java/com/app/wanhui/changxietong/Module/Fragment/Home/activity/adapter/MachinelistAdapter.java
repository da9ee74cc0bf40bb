/*
 * Feeds a list of machines from the item_fragment_machinelist layout, each row showing a serial
 * number, a status label, an owner name and a time. The status label's color is chosen by status
 * id through Html.fromHtml font markup. setResults replaces the array and addResults appends a
 * page, and both are followed by notifyDataSetChanged. getView reuses recycled rows through a
 * ViewHolder kept in the view tag.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineListResult;
import com.app.wanhui.changxietong.R;

public class MachinelistAdapter extends BaseAdapter {
    private MachineListResult.ListBean.DataBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;

    public MachinelistAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(MachineListResult.ListBean.DataBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends in order into a new array of the combined length; with no rows yet it acts like
     * setResults. result must not be null.
     */
    public void addResults(MachineListResult.ListBean.DataBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        MachineListResult.ListBean.DataBean[] temp = new MachineListResult.ListBean.DataBean[results.length + result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for (int i = 0; i < result.length; i++)
            temp[results.length + i] = result[i];

        results = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v;
        // Inflation and the view lookups run only for a new row; a recycled one returns its holder
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fragment_machinelist, parent, false);
            v = new ViewHolder();
            v.Tv_pos_sn = (TextView) convertView.findViewById(R.id.Tv_pos_sn);
            v.Tv_state_id = (TextView) convertView.findViewById(R.id.Tv_state_id);
            v.Tv_name_background = (TextView) convertView.findViewById(R.id.Tv_name_background);
            v.Tv_pos_time = (TextView) convertView.findViewById(R.id.Tv_pos_time);
            convertView.setTag(v);

        } else
            v = (ViewHolder) convertView.getTag();
        // The serial number gets the prefix "SN：" with a full-width colon.
        v.Tv_pos_sn.setText("SN："+results[position].getPos_sn());

        // status text color depends on the status id
        if (results[position].getStatus_id().equals("1")) {
            // Id "1" is set as plain text with no color markup. Ids "2" and "3" both use #18DE7A
            // and "4" uses #ff0000. Any other id sets no status text in this bind. getStatus_id
            // must not be null, since equals is called on it.
            v.Tv_state_id.setText(results[position].getStatus());
        }else if(results[position].getStatus_id().equals("2")){
            v.Tv_state_id.setText(Html.fromHtml("<font color=#18DE7A>" + results[position].getStatus() + "</font>"));
        } else if (results[position].getStatus_id().equals("3")) {
            v.Tv_state_id.setText(Html.fromHtml("<font color=#18DE7A>" + results[position].getStatus() + "</font>"));
        } else if (results[position].getStatus_id().equals("4")) {
            v.Tv_state_id.setText(Html.fromHtml("<font color=#ff0000>" + results[position].getStatus() + "</font>"));
        }
        v.Tv_pos_time.setText(results[position].getTime());
        // The owner line has its own literal prefix, which differs from the serial line's.
        v.Tv_name_background.setText("S N归属："+results[position].getName());

        return convertView;
    }

    class ViewHolder {
        TextView Tv_pos_sn;
        TextView Tv_state_id;
        TextView Tv_name_background;
        TextView Tv_pos_time;
    }
}
