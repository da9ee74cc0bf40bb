/*
 * Drives a single-choice list of MachinetransferResult.ListBean rows, each showing a name beside a
 * radio button. The row array and the chosen index are static, so every instance shares them, and
 * any other class can read or set them through the class name. setResults and addResults write the
 * shared array and notify the list. getView checks only the row whose position equals
 * selectPosition, so a new choice appears after selectPosition is updated and the list is redrawn.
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

import java.util.HashMap;
import java.util.Map;

public class XMachinecallbackAdapter extends BaseAdapter{
    /**
     * Static, so the array outlives any one adapter and holds whatever the last setResults or
     * addResults call stored.
     */
    public static MachinetransferResult.ListBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 means no row is chosen, because positions start at 0. No code in this class assigns it,
     * so the value is set from outside.
     */
    public static int selectPosition = -1;

    public XMachinecallbackAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(MachinetransferResult.ListBean[] result) {
        // this.results resolves to the static field, so this call also changes what every other
        // instance shows.
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends to the shared static array; with no rows yet it acts like setResults. The argument
     * must be non-null.
     */
    public void addResults(MachinetransferResult.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        // The new array holds the old rows followed by the page. For example, 20 old rows plus 10
        // new gives 30 slots, with the page at indices 20 to 29.
        MachinetransferResult.ListBean[] temp = new MachinetransferResult.ListBean[this.results.length + result.length];
        System.arraycopy(this.results, 0, temp, 0, this.results.length);
        for (int i = 0; i < result.length; i++) {
            temp[this.results.length + i] = result[i];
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
        return results[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activity_machinetransfer, parent, false);
            ViewHolder v = new ViewHolder();
            v.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
            v.LL_select = (LinearLayout) convertView.findViewById(R.id.LL_select);
            v.Tv_name_background = (TextView) convertView.findViewById(R.id.Tv_name_background);
            convertView.setTag(v);
        }
        ViewHolder v = (ViewHolder) convertView.getTag();
        v.Tv_name_background.setText(results[position].getName_background());
        // Both branches are needed, because a recycled row may still be checked from the position
        // it showed before.
        if (selectPosition == position) {
            v.radioButton.setChecked(true);
        } else {
            v.radioButton.setChecked(false);
        }

        return convertView;
    }

    class ViewHolder {
        LinearLayout LL_select;
        RadioButton radioButton;
        TextView Tv_name_background;

    }
}
