/*
 * Shows three rows inflated from the subordinate-list layout, each with a clickable LinearLayout
 * container. setResults replaces, and addResults extends, an array of transaction rows before
 * calling notifyDataSetChanged. The row count stays fixed at three and getView writes no data from
 * that array. Recycled views carry a ViewHolder tag that holds the container.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransactionResult;
import com.app.wanhui.changxietong.R;

public class SubordinatelistAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Written by setResults and addResults. The row count and getView do not depend on it, and
     * only getItem reads it.
     */
    private TransactionResult.ReturndataBean.ArylistBean[] results;
    public SubordinatelistAdapter (Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setResults(TransactionResult.ReturndataBean.ArylistBean[] results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults. Extras follow the existing rows in their given
     * order.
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
        // Always three rows, independent of results and of whether it has been set.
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
        // The container is looked up once per inflated view and cached in the holder for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_atcivity_subordinatelist, parent ,false);
            ViewHolder v = new ViewHolder();
            v.Rl_clicn = (LinearLayout) convertView.findViewById(R.id.Rl_clicn);
            convertView.setTag(v);
        }
        ViewHolder v = (ViewHolder) convertView.getTag();
        // Setting a listener makes the container clickable. The onClick body does nothing, so a
        // tap triggers no further action.
        v.Rl_clicn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout Rl_clicn;
    }
}
