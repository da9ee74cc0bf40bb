/*
 * Lists transfer records built from DistributelogResult.ReturndataBean.ListBean arrays. Each row
 * shows the machine model, count, organisation name and formatted transfer time. Tapping a row's
 * button starts Runningwater with that record's id. setResults replaces the data and addResults
 * appends a page, and both are followed by notifyDataSetChanged. getView inflates the row layout
 * only for new views, keeps the widgets in a ViewHolder tag, and binds the text and the click
 * handler again for the current position on every call.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Runningwater;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DistributelogResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;

/**
 * 划拨记录适配器
 */

public class Callbackrecord_statisticsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until data is first set. getCount then reports 0, and getItem and getView read it by
     * position without a null check.
     */
    private DistributelogResult.ReturndataBean.ListBean[] results;//数据源

    public Callbackrecord_statisticsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //设置源数据
    public void setResults(DistributelogResult.ReturndataBean.ListBean[] result) {
        this.results = result;
        this.notifyDataSetChanged();
    }

    //添加源数据
    public void addResults(DistributelogResult.ReturndataBean.ListBean[] result) {
        // A null current array means nothing has loaded yet, so the page simply becomes the data.
        // A null page argument would throw at result.length below.
        if (results == null) {
            setResults(result);
            return;
        }
        // Example: 15 rows held plus an 8-row page gives a 23-slot array, with the old rows at
        // 0–14 and the new ones at 15–22.
        DistributelogResult.ReturndataBean.ListBean[] temp = new DistributelogResult.ReturndataBean.ListBean[this.results.length + result.length];
        System.arraycopy(this.results, 0, temp, 0, this.results.length);
        for (int i = 0; i < result.length; i++) {
            temp[this.results.length + i] = result[i];
        }
        this.results = temp;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activity_callbackrecord, parent, false);
            v = new ViewHolder();

            v.Tv_merchant_sn = (TextView) convertView.findViewById(R.id.Tv_merchant_sn);
            v.Tv_merchant_num = (TextView) convertView.findViewById(R.id.Tv_merchant_num);
            v.Tv_merchant_time = (TextView) convertView.findViewById(R.id.Tv_merchant_time);
            v.Rl_merchant_but = (RelativeLayout) convertView.findViewById(R.id.Rl_merchant_but);
            v.Tv_merchant_jixing = (TextView) convertView.findViewById(R.id.Tv_merchant_jixing);

            // The tag is set only after every findViewById has run. The getTag call that follows
            // then reads it back for new and recycled views alike.
            convertView.setTag(v);
        }
        v = (ViewHolder) convertView.getTag();


        v.Tv_merchant_jixing.setText("机型：" + results[position].getGoods_name());
        v.Tv_merchant_num.setText("数量:" + results[position].getNumber() + "台");
        v.Tv_merchant_sn.setText("划拨机构:" + results[position].getName());
        // add_time is passed through FileUtil.time before display, so the shown format comes from
        // that helper rather than the raw value.
        v.Tv_merchant_time.setText("划拨时间:" + FileUtil.time(results[position].getAdd_time()));

        // A new listener is set on every bind. It replaces the one a recycled view carried from
        // its earlier position, so a tap always opens the record for the row now shown.
        v.Rl_merchant_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, Runningwater.class);
                //传递id
                intent.putExtra("running_id", results[position].getId());
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }

    class ViewHolder {
        TextView Tv_merchant_sn;
        TextView Tv_merchant_num;
        TextView Tv_merchant_time;
        RelativeLayout Rl_merchant_but;
        TextView Tv_merchant_jixing;

    }

}
