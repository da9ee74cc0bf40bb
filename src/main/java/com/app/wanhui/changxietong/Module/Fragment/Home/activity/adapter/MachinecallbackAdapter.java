/*
 * Feeds a single-choice list whose rows, from item_activity_machinetransfer, each show a name and
 * a radio button. The chosen row is the one whose position equals the static selectPosition. As
 * rows are bound, getView checks that row's button and unchecks every other one. Rows are set with
 * setResults or appended with addResults, and each call is followed by notifyDataSetChanged.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachinetransferResult;
import com.app.wanhui.changxietong.R;

public class MachinecallbackAdapter extends BaseAdapter {
    private MachinetransferResult.ListBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Static, so it is shared by every instance of this adapter and can be read from outside. At
     * -1 it matches no position, so no row is checked. A new value shows only once rows are
     * rebound, for example after notifyDataSetChanged.
     */
    public static int selectPosition = -1 ;   //选中的位置
    public MachinecallbackAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(MachinetransferResult.ListBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows into a combined array, old rows first; with no rows yet it
     * acts like setResults. result must not be null.
     */
    public void addResults(MachinetransferResult.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        MachinetransferResult.ListBean[] temp = new MachinetransferResult.ListBean[results.length + result.length];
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder v;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activity_machinetransfer, parent, false);
            v = new ViewHolder();
            v.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
            v.LL_select = (LinearLayout) convertView.findViewById(R.id.LL_select);
            v.Tv_name_background = (TextView) convertView.findViewById(R.id.Tv_name_background);
            convertView.setTag(v);

        } else
            v = (ViewHolder) convertView.getTag();
        v.Tv_name_background.setText(results[position].getName_background());
        // Both branches are needed: a recycled row keeps its button state, so it must be unchecked
        // explicitly unless it is at the selected position.
        if (selectPosition==position){
            v.radioButton.setChecked(true);
        }else{
            v.radioButton.setChecked(false);
        }

        return convertView;
    }

    /**
     * Holds the row's views in its tag, so the lookups run once, when the row is inflated.
     */
    class ViewHolder {
        TextView Tv_name_background;
        RadioButton radioButton;
        LinearLayout LL_select;
    }
}
