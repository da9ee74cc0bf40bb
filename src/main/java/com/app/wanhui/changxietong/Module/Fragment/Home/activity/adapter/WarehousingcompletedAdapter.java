/*
 * Lists StorageShow.ArylistBean rows in item_fragments_inbound_warehousing items, showing the
 * name, the model, a time formatted by FileUtil.time and the SN with an "S N:" prefix. Rows arrive
 * through setResults or are appended through addResults, and both notify the ListView so it calls
 * getCount and getView again. A null array counts as zero rows. Each row view is inflated once and
 * carries a ViewHolder in its tag, so recycled views rebind without further lookups.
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
import com.app.wanhui.changxietong.ui.FileUtil;

public class WarehousingcompletedAdapter extends BaseAdapter{
    private StorageShow.ArylistBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;
    private Fragment mFragment;

    public WarehousingcompletedAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's array reference and redraws; a null argument empties the list through
     * getCount.
     */
    public void setResults(StorageShow.ArylistBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows; with none yet it acts like setResults. Needs a
     * non-null argument.
     */
    public void addResults(StorageShow.ArylistBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        StorageShow.ArylistBean[] temp = new StorageShow.ArylistBean[this.results.length + result.length];
        System.arraycopy(this.results, 0, temp, 0, this.results.length);
        for (int i = 0; i < result.length; i++) {
            temp[this.results.length + i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Returns 0 while nothing has been loaded yet.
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
    public View getView (final int position, View convertView, ViewGroup parent){
        // The layout is inflated and the four views are looked up only when no recycled view is
        // offered; the holder then travels with the view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fragments_inbound_warehousing, parent, false);
            ViewHolder v = new ViewHolder();
            v.Inbound_tv_pinpai=(TextView) convertView.findViewById(R.id.Inbound_tv_pinpai);
            v.Inbound_tv_xinghao=(TextView) convertView.findViewById(R.id.Inbound_tv_xinghao);
            v.Inbound_tv_time=(TextView) convertView.findViewById(R.id.Inbound_tv_time);
            v.Inbound_tv_sn=(TextView) convertView.findViewById(R.id.Inbound_tv_sn);
            convertView.setTag(v);
        }
        // New and recycled rows alike get every field reset from the bean at the current position.
        ViewHolder v = (ViewHolder) convertView.getTag();
        v.Inbound_tv_pinpai.setText(results[position].getName());
        v.Inbound_tv_xinghao.setText(results[position].getModel());
        // add_time goes through FileUtil.time before display, so the shown format is whatever that
        // helper produces.
        v.Inbound_tv_time.setText(FileUtil.time(results[position].getAdd_time()));
        // For example, sn "123" shows as "S N:123". A null sn shows as "S N:null", because string
        // concatenation turns null into that text.
        v.Inbound_tv_sn.setText("S N:"+results[position].getSn());
        return convertView;
    }
    /**
     * Caches the row's four text views so binding needs no findViewById on recycled rows.
     */
    class ViewHolder {
        TextView Inbound_tv_pinpai;
        TextView Inbound_tv_xinghao;
        TextView Inbound_tv_time;
        TextView Inbound_tv_sn;
    }
}
