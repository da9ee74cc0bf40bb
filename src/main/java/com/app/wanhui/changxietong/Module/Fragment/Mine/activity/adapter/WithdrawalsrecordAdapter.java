/*
 * Binds withdrawal-record rows to a ListView for the withdrawal-record screen. setResults replaces
 * the rows on a first page and addResults appends later pages, each followed by a redraw. getView
 * fills a title, price, settlement account and formatted time, then colours the status text
 * according to state_id through Html.fromHtml.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.WithdrawalsrecordResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;

public class WithdrawalsrecordAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The array is null until first set, and getCount reports 0 while it is null.
     */
    private WithdrawalsrecordResult.ReturndataBean.ListBean.DataBean[] results;

    public WithdrawalsrecordAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setResults(WithdrawalsrecordResult.ReturndataBean.ListBean.DataBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults.
     * Example: 10 rows plus 10 new gives a 20-slot array with the new rows at indexes 10 to 19.
     */
    public void addResults(WithdrawalsrecordResult.ReturndataBean.ListBean.DataBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        // The merged array keeps the earlier pages first, so the list order matches the request
        // order.
        WithdrawalsrecordResult.ReturndataBean.ListBean.DataBean[] temp = new WithdrawalsrecordResult.ReturndataBean.ListBean.DataBean[results.length + result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for (int i = 0; i < result.length; i++) {
            temp[results.length + i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }

    /**
     * Forces a redraw without touching the array.
     */
    public void refreshResult() {
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.results != null ? this.results.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.results[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is built only for newly inflated rows; recycled rows return theirs through
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activty_withdrawals_record, parent, false);
            ViewHolder v = new ViewHolder();
            v.Withdraw_Tv_name = (TextView) convertView.findViewById(R.id.Withdraw_Tv_name);
            v.Withdraw_Tv_amountv = (TextView) convertView.findViewById(R.id.Withdraw_Tv_amountv);
            v.Withdraw_Tv_settlement_account = (TextView) convertView.findViewById(R.id.Withdraw_Tv_settlement_account);
            v.Withdraw_Tv_settlement_time = (TextView) convertView.findViewById(R.id.Withdraw_Tv_settlement_time);
            v.Withdraw_Tv_withdrawal_progress = (TextView) convertView.findViewById(R.id.Withdraw_Tv_withdrawal_progress);
            convertView.setTag(v);

        }
        ViewHolder v = (ViewHolder) convertView.getTag();

        // A full-width colon is appended to the title.
        v.Withdraw_Tv_name.setText(results[position].getTitle()+"：");
        v.Withdraw_Tv_amountv.setText(results[position].getPrice());
        // The account and the time each get a fixed Chinese label in front. The time is formatted
        // by FileUtil.time.
        v.Withdraw_Tv_settlement_account.setText("结算账户："+results[position].getSettlement_account());
        v.Withdraw_Tv_settlement_time.setText("提现时间："+FileUtil.time(results[position].getAdd_time()));
        // The status is wrapped in a font tag, and Html.fromHtml applies the colour. State_id 1
        // uses orange #fa6908, 2 green #007409 and 3 red #ff0000.
        if (results[position].getState_id().equals("1")){
            v.Withdraw_Tv_withdrawal_progress.setText(Html.fromHtml("提现记录：<font color=#fa6908>"+ results[position].getStatus() + "</font>"));
        }else if (results[position].getState_id().equals("2")){
            v.Withdraw_Tv_withdrawal_progress.setText(Html.fromHtml("提现记录：<font color=#007409>"+ results[position].getStatus() + "</font>"));
        }else if (results[position].getState_id().equals("3")){
            v.Withdraw_Tv_withdrawal_progress.setText(Html.fromHtml("提现记录：<font color=#ff0000>"+ results[position].getStatus() + "</font>"));
        }

        // States 4 and 5 also use green #007409. State values cannot overlap, so at most one
        // branch sets the text. For any other state_id the text is left as it was, which on a
        // recycled row is the previous row's status.
        if (results[position].getState_id().equals("4")){
            v.Withdraw_Tv_withdrawal_progress.setText(Html.fromHtml("提现记录：<font color=#007409>"+ results[position].getStatus() + "</font>"));
        }
        if (results[position].getState_id().equals("5")){
            v.Withdraw_Tv_withdrawal_progress.setText(Html.fromHtml("提现记录：<font color=#007409>"+ results[position].getStatus() + "</font>"));
        }


        return convertView;
    }

    class ViewHolder {
        TextView Withdraw_Tv_name, Withdraw_Tv_amountv, Withdraw_Tv_settlement_account, Withdraw_Tv_settlement_time,Withdraw_Tv_withdrawal_progress;
    }

}
