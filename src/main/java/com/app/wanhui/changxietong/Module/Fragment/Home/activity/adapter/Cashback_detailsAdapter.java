/*
 * Lists cashback and ledger entries from CashbackResult.ReturndataBean.ListBean arrays. One int
 * type, passed by the caller, picks the icon and the sign of the amount for every row. setResults
 * replaces both the rows and the type. addResults appends a page and overwrites the type. Both
 * call notifyDataSetChanged. getView reuses a MyViewHolder kept in the view's tag and fills the
 * owner name, SN, type label, time and amount from the row at that position.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.CashbackResult;
import com.app.wanhui.changxietong.R;

/**
 * 返现列表适配器
 */

public class Cashback_detailsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held per instance of this adapter.
     */
    public CashbackResult.ReturndataBean.ListBean[] results;//数据源
    /**
     * Only the values 1 to 4 are mapped to an icon and sign in getView. The value applies to the
     * whole list, not to single rows.
     */
    private int mType;

    public Cashback_detailsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(CashbackResult.ReturndataBean.ListBean[] result, int type) {
        this.mType = type;
        this.results = result;
        this.notifyDataSetChanged();
    }

    /**
     * Also overwrites mType, so the last page's type decides how the earlier rows look. With no
     * rows yet it acts like setResults.
     */
    public void addResults(CashbackResult.ReturndataBean.ListBean[] result, int type) {
        // A null page argument throws at result.length once rows are present; with no rows yet it
        // is stored as the data instead.
        if (results == null) {
            setResults(result, type);
            return;
        }
        this.mType = type;
        // Example: 10 rows held plus a 5-row page gives a 15-slot array, with the old rows at 0–9
        // and the new ones at 10–14.
        CashbackResult.ReturndataBean.ListBean[] temp = new CashbackResult.ReturndataBean.ListBean[this.results.length + result.length];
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
        // Returns null whatever the position. Callers read rows through the results array.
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
            // Inflated with no parent, so the layout_ attributes on the item layout's root are not
            // applied. The list gives the view default layout params when it adds it.
            convertView = View.inflate(mContext, R.layout.item_activity_cashback_details, null);
            holder = new MyViewHolder();
            holder.Cashback_Tv_numer = (TextView) convertView.findViewById(R.id.Cashback_Tv_numer);
            holder.Cashback_Tv_gs = (TextView) convertView.findViewById(R.id.Cashback_Tv_gs);
            holder.Cashback_Tv_sn = (TextView) convertView.findViewById(R.id.Cashback_Tv_sn);
            holder.Cashback_Tv_name = (TextView) convertView.findViewById(R.id.Cashback_Tv_name);
            holder.Cashback_Tv_date = (TextView) convertView.findViewById(R.id.Cashback_Tv_date);
            holder.im_ivate = (ImageView) convertView.findViewById(R.id.im_ivate);
            convertView.setTag(holder);
        }
        holder = (MyViewHolder) convertView.getTag();
        holder.Cashback_Tv_gs.setText("归属:" + results[position].getName());
        // A pos_sn of "0" hides the SN line with INVISIBLE, which keeps its space so row heights
        // stay equal. Any other value is shown with the SN: prefix. A null pos_sn throws here.
        if (results[position].getPos_sn().equals("0")) {
            holder.Cashback_Tv_sn.setVisibility(View.INVISIBLE);
        } else {
            holder.Cashback_Tv_sn.setVisibility(View.VISIBLE);
            holder.Cashback_Tv_sn.setText("SN:" + results[position].getPos_sn());
        }
        holder.Cashback_Tv_name.setText(results[position].getType());
        holder.Cashback_Tv_date.setText(results[position].getAdd_time());
        // Types 1 to 3 show the price with a leading +, and type 4 with a leading -. For example,
        // a price of 12.50 reads +12.50 for type 3 and -12.50 for type 4. Any other type value
        // sets neither the icon nor the amount in this method.
        if (mType == 1) {
            holder.im_ivate.setBackgroundResource(R.mipmap.icon_qita);
            holder.Cashback_Tv_numer.setText("+" + results[position].getPrice());

        } else if (mType == 2) {
            holder.im_ivate.setBackgroundResource(R.mipmap.cashbackicon_fanhui);
            holder.Cashback_Tv_numer.setText("+" + results[position].getPrice());

        } else if (mType == 3) {
            holder.im_ivate.setBackgroundResource(R.mipmap.icon_fanxian);
            holder.Cashback_Tv_numer.setText("+" + results[position].getPrice());

        } else if (mType == 4) {
            holder.im_ivate.setBackgroundResource(R.mipmap.koukuan);
            holder.Cashback_Tv_numer.setText("-" + results[position].getPrice());

        }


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
