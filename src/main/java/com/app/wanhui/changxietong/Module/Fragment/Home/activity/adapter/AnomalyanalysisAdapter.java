/*
 * Backs a list of anomaly rows built from RiskcontrolResult.ListBean arrays. setResults replaces
 * the array and addResults appends a page to it, and both call notifyDataSetChanged so the list
 * asks again for its count and its row views. getView inflates item_atcivity_anomalyanalysis only
 * when no view is handed in for reuse. It keeps the row's three TextViews in a ViewHolder stored
 * as the view's tag and fills them with the row's name, last-units and platform values.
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
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.RiskcontrolResult;
import com.app.wanhui.changxietong.R;

public class AnomalyanalysisAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until the first setResults or addResults. getCount reports 0 while it is null, but
     * getItem and getView index into it directly, so they expect a position below its length.
     */
    private RiskcontrolResult.ListBean[] results;

    public AnomalyanalysisAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(RiskcontrolResult.ListBean[] result) {
        this.results = result;
        this.notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows; with no rows yet it acts like setResults. A null
     * argument throws.
     */
    public void addResults(RiskcontrolResult.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        // With 20 rows held and a 10-row page, temp gets 30 slots: the old rows stay at 0–19 and
        // the new ones land at 20–29.
        RiskcontrolResult.ListBean[] temp = new RiskcontrolResult.ListBean[this.results.length + result.length];
        System.arraycopy(this.results, 0, temp, 0, this.results.length);
        for (int i = 0; i < result.length; i++) {
            temp[this.results.length + i] = result[i];
        }
        this.results = temp;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Before any data arrives the list asks for no rows at all, so getView never runs against
        // the null array.
        if (results != null) {
            return results.length;
        }
        return 0;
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
        AbsListView.LayoutParams layot = new AbsListView.LayoutParams((int) (MainActivity.widthPixels * 0.92), (int) ((MainActivity.heithPixels * 0.115)));
        // Only a freshly inflated view gets a new holder. A recycled convertView already carries
        // one in its tag, and the getTag call below reads the holder back in both cases.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_atcivity_anomalyanalysis, parent, false);
            v = new ViewHolder();
            convertView.setTag(v);
            v.tv_anomaly_name = (TextView) convertView.findViewById(R.id.tv_anomaly_name);
            v.tv_anomaly_last_units_are = (TextView) convertView.findViewById(R.id.tv_anomaly_last_units_are);
            v.tv_anomaly_platform = (TextView) convertView.findViewById(R.id.tv_anomaly_platform);
        }
        v = (ViewHolder) convertView.getTag();
        // All three fields are set again on every bind, so a recycled view never keeps text from
        // the row it showed before.
        v.tv_anomaly_name.setText(results[position].getName());
        v.tv_anomaly_last_units_are.setText(results[position].getLast_units_are());
        v.tv_anomaly_platform.setText(results[position].getPlatform());


        return convertView;
    }

    class ViewHolder {
        TextView tv_anomaly_name;
        TextView tv_anomaly_last_units_are;
        TextView tv_anomaly_platform;
    }


}
