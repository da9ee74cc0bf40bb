/*
 * Backs a list view with an array of MachineListResult.ListBean rows that callers replace with
 * setResults or extend page by page with addResults. Both methods refresh the list through
 * notifyDataSetChanged. getCount reports a fixed five rows whatever the array holds, and getItem
 * indexes the array directly by position. getView inflates item_transfer_record only when no
 * recycled view is offered and keeps a ViewHolder in that view's tag for later reuse.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineListResult;
import com.app.wanhui.changxietong.R;

public class TransferecordAdapter extends BaseAdapter{
    private MachineListResult.ListBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;

    public TransferecordAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's array reference itself rather than a copy, then asks the list to redraw.
     */
    public void setResults(MachineListResult.ListBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows, e.g. 3 existing plus 2 new gives 5, with the new ones
     * at indices 3 and 4. With no rows yet it acts like setResults. The argument must be non-null.
     */
    public void addResults(MachineListResult.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        MachineListResult.ListBean[] temp = new MachineListResult.ListBean[this.results.length + result.length];
        System.arraycopy(this.results, 0, temp, 0, this.results.length);
        for (int i = 0; i < result.length; i++) {
            temp[this.results.length + i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count does not look at results, so the list asks for positions 0 to 4 even when the
        // array is null or shorter than five.
        return 5;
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
        // A null convertView means there is no recycled row to reuse. Only then is the layout
        // inflated and a holder attached as its tag, so every later call can read the holder back
        // with getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_transfer_record, parent, false);
            ViewHolder v = new ViewHolder();
            convertView.setTag(v);
        }
        ViewHolder v = (ViewHolder) convertView.getTag();

        return convertView;
    }
    /**
     * Per-row holder for three text views, stored in the row view's tag.
     */
    class ViewHolder {
        TextView Tv_pos_sn;
        TextView Tv_name_background;
        TextView Tv_state_id;
    }
}
