/*
 * Gives a list three identical rows inflated from item_atcivity_subordinateagent. getView writes
 * no content into them. setResults and addResults store or extend an array of transaction rows and
 * call notifyDataSetChanged. Of the overridden adapter methods, only getItem reads that array, so
 * the visible rows stay the same whatever data is set.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransactionResult;
import com.app.wanhui.changxietong.R;

public class SubordinateagentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Filled by setResults and addResults. getCount and getView do not read it, and getItem is the
     * only overridden adapter method that does.
     */
    private TransactionResult.ReturndataBean.ArylistBean[] results;

    public SubordinateagentAdapter (Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setResults(TransactionResult.ReturndataBean.ArylistBean[] results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults. Extras are appended after the existing rows.
     */
    public void addResults(TransactionResult.ReturndataBean.ArylistBean[] extras) {
        if (results == null) {
            setResults(extras);
            return;
        }
        TransactionResult.ReturndataBean.ArylistBean[] temp = new TransactionResult.ReturndataBean.ArylistBean[results.length+extras.length];
        System.arraycopy(results,0,temp,0,results.length);
        for (int i = 0; i < extras.length; i++) {
            temp[results.length+i] = extras[i];
        }
        results = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is the constant 3, whatever results holds, so the list shows three rows even
        // before any data arrives.
        return 3;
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
        AbsListView.LayoutParams params = new AbsListView.LayoutParams((int)(MainActivity.widthPixels*0.92),(int)(MainActivity.heithPixels*0.115));
        // Reused views skip inflation. New ones get a ViewHolder with no fields, stored as the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_atcivity_subordinateagent, parent ,false);
            ViewHolder v = new ViewHolder();
            convertView.setTag(v);
        }
        ViewHolder v = (ViewHolder) convertView.getTag();

        return convertView;
    }

    class ViewHolder {
    }
}
