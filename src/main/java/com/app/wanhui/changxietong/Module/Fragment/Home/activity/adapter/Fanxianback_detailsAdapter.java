/*
 * Lists detail rows from FenrundetailResult.ReturndataBean.ArylistBean.DataBean arrays, using the
 * same row layout as the cashback list. Each row shows the owner name, SN, type name, formatted
 * time and price. setResults replaces the rows and addResults appends a page, and both store a
 * type and call notifyDataSetChanged. getView reuses a MyViewHolder kept in the view's tag and
 * fills every field for the position on each call.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.FenrundetailResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;

/**
 * 返现列表适配器
 */

public class Fanxianback_detailsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held per instance of this adapter.
     */
    public FenrundetailResult.ReturndataBean.ArylistBean.DataBean[] results;//数据源
    /**
     * Stored by both setters but never read in getView, so every row is drawn the same way
     * whatever type was passed.
     */
    private int mType;
    public Fanxianback_detailsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(FenrundetailResult.ReturndataBean.ArylistBean.DataBean[] result, int type) {
        this.mType = type;
        this.results = result;
        this.notifyDataSetChanged();
    }

    /**
     * Appends rows after the current ones; with none yet it acts like setResults.
     */
    public void addResults(FenrundetailResult.ReturndataBean.ArylistBean.DataBean[] result, int type) {
        // With no rows yet the page becomes the data. Once rows exist, a null page throws at
        // result.length.
        if (results == null) {
            setResults(result, type);
            return;
        }
        this.mType = type;
        // Example: 10 rows held plus a 10-row page gives a 20-slot array, with the new rows at
        // 10–19.
        FenrundetailResult.ReturndataBean.ArylistBean.DataBean[] temp = new FenrundetailResult.ReturndataBean.ArylistBean.DataBean[this.results.length + result.length];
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
            convertView = View.inflate(mContext, R.layout.item_activity_cashback_details, null);
            holder = new MyViewHolder();
            holder.Cashback_Tv_numer = (TextView) convertView.findViewById(R.id.Cashback_Tv_numer);
            holder.Cashback_Tv_gs = (TextView) convertView.findViewById(R.id.Cashback_Tv_gs);
            holder.Cashback_Tv_sn = (TextView) convertView.findViewById(R.id.Cashback_Tv_sn);
            holder.Cashback_Tv_name = (TextView) convertView.findViewById(R.id.Cashback_Tv_name);
            holder.Cashback_Tv_date = (TextView) convertView.findViewById(R.id.Cashback_Tv_date);
            holder.im_ivate = (ImageView) convertView.findViewById(R.id.im_ivate);
            convertView.setTag(holder);
        }else {
            // Recycled views read their holder back only in this branch; new views got theirs just
            // above.
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.Cashback_Tv_gs.setText("归属:" + results[position].getName());
        // SN is always shown here, even for a pos_sn of "0", unlike the cashback list that shares
        // this layout.
        holder.Cashback_Tv_sn.setVisibility(View.VISIBLE);
        holder.Cashback_Tv_sn.setText("SN:" + results[position].getPos_sn());
        holder.Cashback_Tv_name.setText(results[position].getType_name());
        // Prefixing "" turns the FileUtil.timea result into a String for setText, whatever type
        // that helper returns.
        holder.Cashback_Tv_date.setText(""+ FileUtil.timea(results[position].getAdd_time()));
        // The price is shown as returned, with no + or - prefix, and no icon is set, so im_ivate
        // shows whatever the layout itself defines.
        holder.Cashback_Tv_numer.setText(results[position].getPrice());
        return convertView;
    }
    public static class MyViewHolder {

        ImageView im_ivate;
        TextView Cashback_Tv_numer;
        TextView Cashback_Tv_gs;
        TextView Cashback_Tv_sn;
        TextView Cashback_Tv_name;
        TextView Cashback_Tv_date;
    }
}
