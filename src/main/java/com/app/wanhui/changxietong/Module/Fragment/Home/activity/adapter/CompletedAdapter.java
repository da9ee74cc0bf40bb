/*
 * Lists records from RateRecordResults.BackListBean arrays. Each row shows the time, merchant
 * name, POS SN, merchant number and a coloured review status. setResults replaces the array and
 * addResults appends to it, and each calls notifyDataSetChanged. getView inflates
 * item_activity_modifyrecord only for new views, caches the five TextViews in a ViewHolder tag,
 * and binds them again from the row at the given position on every call.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.RateRecordResults;
import com.app.wanhui.changxietong.R;

public class CompletedAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until data is first set. getCount guards against that, while getItem and getView index
     * it by position.
     */
    private RateRecordResults.BackListBean[] results;
    private Fragment mFragment;


    public CompletedAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(RateRecordResults.BackListBean[] result) {
        this.results = result;
        this.notifyDataSetChanged();
    }

    /**
     * Appends rows after the current ones; with none yet it acts like setResults.
     */
    public void addResults(RateRecordResults.BackListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        // Example: 12 rows held plus a 6-row page gives an 18-slot array, with the old rows at
        // 0–11 and the new ones at 12–17.
        RateRecordResults.BackListBean[] temp = new RateRecordResults.BackListBean[this.results.length + result.length];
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
            convertView = mInflater.inflate(R.layout.item_activity_modifyrecord, parent, false);
            v = new ViewHolder();

            v.Midifyrecird_tv_time = (TextView) convertView.findViewById(R.id.Midifyrecird_tv_time);
            v.Midifyrecird_tv_name = (TextView) convertView.findViewById(R.id.Midifyrecird_tv_name);
            v.Midifyrecird_tv_sn = (TextView) convertView.findViewById(R.id.Midifyrecird_tv_sn);
            v.Midifyrecird_tv_sb = (TextView) convertView.findViewById(R.id.Midifyrecird_tv_sb);
            v.Midifyrecird_tv_zt = (TextView) convertView.findViewById(R.id.Midifyrecird_tv_zt);


            convertView.setTag(v);
        }
        // Read back for both branches above, so a new view and a recycled view are filled by the
        // same code below.
        v = (ViewHolder) convertView.getTag();


        v.Midifyrecird_tv_time.setText(results[position].getAddtime());
        v.Midifyrecird_tv_name.setText(results[position].getMerchant_name());
        v.Midifyrecird_tv_sn.setText("S N:" + results[position].getPos_sn());
        v.Midifyrecird_tv_sb.setText("商 编:" + results[position].getMerchantid());

        // Status "0" shows 审核中 in orange, "1" shows 通过 in green and "2" shows 驳回 in red, each
        // built through Html.fromHtml from a font colour tag. Any other status sets no text here,
        // and a null status throws at equals.
        if (results[position].getStatus().equals("0")) {

            v.Midifyrecird_tv_zt.setText(Html.fromHtml("<font color=#fa6908>审核中</font>"));


        } else if (results[position].getStatus().equals("1")) {
            v.Midifyrecird_tv_zt.setText(Html.fromHtml("<font color=#007409>通过</font>"));


        } else if (results[position].getStatus().equals("2")) {
            v.Midifyrecird_tv_zt.setText(Html.fromHtml("<font color=#ff0000>驳回</font>"));


        }


        return convertView;
    }


    class ViewHolder {
        TextView Midifyrecird_tv_time;
        TextView Midifyrecird_tv_name;
        TextView Midifyrecird_tv_sn;
        TextView Midifyrecird_tv_sb;

        TextView Midifyrecird_tv_zt;
    }


}
