/*
 * Adapts an array of StorageShow.ArylistBean rows for a list view. The rows are set with
 * setResults or extended with addResults, and each call is followed by a redraw. getView inflates
 * the item_fragments_selfemployed layout once per recycled view and tags that view with a
 * ViewHolder.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.StorageShow;
import com.app.wanhui.changxietong.R;

public class MerchantselfemployedAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Null before the first load, which getCount reports as zero rows.
     */
    private StorageShow.ArylistBean[] results;
    private Context mContext;
    private Fragment mFragment;




    public MerchantselfemployedAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows by reference. Null empties the list.
     */
    public void setResults( StorageShow.ArylistBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends after the held rows; with none yet it acts like setResults. result must not be null,
     * since its length is read.
     */
    public void addResults( StorageShow.ArylistBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        StorageShow.ArylistBean[] temp = new StorageShow.ArylistBean[results.length+result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for(int i=0;i<result.length;i++){
            temp[results.length+i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.length;
    }

    @Override
    public Object getItem(int position) {
        // Direct array access, so any position at or past getCount throws.
        return results[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when the list offers no view to recycle, so each row view keeps a
        // single ViewHolder tag for as long as it lives.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fragments_selfemployed, parent, false);
            ViewHolder v = new ViewHolder();
            convertView.setTag(v);
        }

        ViewHolder v = (ViewHolder) convertView.getTag();


        return convertView;
    }

    /**
     * Tag object attached to each inflated row view.
     */
    class ViewHolder {
        TextView Inbound_tv_sn;
        TextView Inbound_tv_pinpai;
        TextView Inbound_tv_xinghao;
        TextView Inbound_tv_time;
    }

}
