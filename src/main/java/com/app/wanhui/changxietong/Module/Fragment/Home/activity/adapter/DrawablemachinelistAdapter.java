/*
 * Lists machines with their storage time and SN, each row with a checkbox. Rows arrive as
 * TransferResult.ListBean arrays through setResults (replace) or addResults (append), each
 * followed by notifyDataSetChanged. Ticked rows are kept in the static map, keyed by list
 * position. Every bind sets the checkbox again from that map, so ticks survive view recycling.
 * Both results and map are static, so they can be reached without an adapter instance and are
 * shared by every instance.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 划拨列表适配器
 */

public class DrawablemachinelistAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Static, so all instances share one array. The this.results uses in the methods below refer
     * to this same field.
     */
    public static TransferResult.ListBean[] results;//数据源

    public DrawablemachinelistAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(TransferResult.ListBean[] result) {
        this.results = result;
        this.notifyDataSetChanged();
    }

    /**
     * Appends the next page of machines; with none yet it acts like setResults.
     */
    public void addResults(TransferResult.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        // Example: 20 machines held plus a 20-row page gives a 40-slot array, with the new
        // machines at 20–39.
        TransferResult.ListBean[] temp = new TransferResult.ListBean[this.results.length + result.length];
        System.arraycopy(this.results, 0, temp, 0, this.results.length);
        for (int i = 0; i < result.length; i++) {
            temp[this.results.length + i] = result[i];
        }
        this.results = temp;
        this.notifyDataSetChanged();
    }

    /**
     * Holds only ticked positions, each mapped to true; an unticked position has no entry. It is
     * not cleared by setResults or addResults, so its keys name list positions, not particular
     * machines.
     */
    public static Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();//map状态

    @Override
    public int getCount() {
        if (results != null) {
            return results.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_activity_drawablemachine, null);
            holder = new MyViewHolder();
            holder.LL_select = (LinearLayout) convertView.findViewById(R.id.LL_select);
            holder.Tv_add_time = (TextView) convertView.findViewById(R.id.Tv_add_time);
            holder.Tv_pos_sn = (TextView) convertView.findViewById(R.id.Tv_pos_sn);
            holder.radioButton = (CheckBox) convertView.findViewById(R.id.radioCheckBox);
            convertView.setTag(holder);
        } else {
            // Recycled views already carry their holder in the tag; only new views build one
            // above.
            holder = (MyViewHolder) convertView.getTag();
        }

        holder.Tv_add_time.setText("入库时间：" + FileUtil.times(results[position].getAdd_time()));
        holder.Tv_pos_sn.setText("SN: " + results[position].getPos_sn());

        // The listener is replaced before setChecked runs below. The change a recycled checkbox
        // then fires updates this row's position, not the position it showed before.
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    map.put(position, true);//保存改item的状态
                } else {
                    map.remove(position);
                }

            }
        });

        //设置状态
        if (map != null && map.containsKey(position)) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        return convertView;
    }

    public static class MyViewHolder {
        TextView Tv_add_time;
        TextView Tv_pos_sn;
        CheckBox radioButton;
        LinearLayout LL_select;


    }
}
