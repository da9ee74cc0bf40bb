/*
 * Feeds a list view with payment rows held in one DataBean array. A caller loads rows with
 * setResults or appends further pages with addResults. Both replace the array reference and call
 * notifyDataSetChanged, so the list asks again through getCount and getView. Each row shows name
 * and telephone on one line, then the add time, then the price with a plus sign. Inflated row
 * views are reused, and their three TextViews are cached in a ViewHolder stored as the view's tag.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mynewResult;
import com.app.wanhui.changxietong.R;

public class RunningstageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Null until the first setResults or addResults call. getCount treats null as zero rows, while
     * getItem and getView index the array directly.
     */
    private Payment_mynewResult.ReturndataBean.ListBean.DataBean[] results;

    public RunningstageAdapter (Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setResults(Payment_mynewResult.ReturndataBean.ListBean.DataBean[] results) {
        this.results = results;
        // Replacing the reference alone does not redraw anything. This call makes the list ask
        // again for the count and for each row.
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults. Otherwise extras are appended in order: 3
     * existing rows plus 2 extras give a new array of 5, with the extras at indices 3 and 4. The
     * list then refreshes.
     */
    public void addResults(Payment_mynewResult.ReturndataBean.ListBean.DataBean[] extras) {
        if (results == null) {
            setResults(extras);
            return;
        }
        Payment_mynewResult.ReturndataBean.ListBean.DataBean[] temp = new Payment_mynewResult.ReturndataBean.ListBean.DataBean[results.length+extras.length];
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
        // Only a new view is inflated and wired up. A recycled convertView already carries its
        // ViewHolder as its tag, so the three findViewById lookups run once per view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activity_runningstage, parent ,false);
            ViewHolder v = new ViewHolder();
            v.Mynew_Tv_name = (TextView) convertView.findViewById(R.id.Mynew_Tv_name);
            v.Mynew_Tv_date = (TextView) convertView.findViewById(R.id.Mynew_Tv_date);
            v.Mynew_Tv_je = (TextView) convertView.findViewById(R.id.Mynew_Tv_je);
            convertView.setTag(v);
        }

        ViewHolder v = (ViewHolder) convertView.getTag();

        // Name and telephone share one TextView, joined by a single space, so name "A" and
        // telephone "123" read "A 123".
        v.Mynew_Tv_name.setText(results[position].getName()+" "+results[position].getTelephone());

        String date = results[position].getAdd_time();
        v.Mynew_Tv_date.setText(date);
        // The price is shown after a plus sign, so a price of 50 reads "+50".
        v.Mynew_Tv_je.setText("+"+results[position].getPrice());
        return convertView;
    }

    class ViewHolder {
        TextView Mynew_Tv_name;
        TextView Mynew_Tv_date;
        TextView Mynew_Tv_je;
    }
}
