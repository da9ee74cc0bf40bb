/*
 * Lists transactions, each with merchant name, amount, merchant id, POS serial, time and a
 * coloured success or failure label. Tapping a row opens Transaction_DetailsActivity for that
 * transaction. Rows sit in one array that setResults replaces and addResults extends, and each
 * call is followed by notifyDataSetChanged so getCount and getView run again. getView recycles row
 * views through a tagged ViewHolder of seven views and attaches a new click listener on each bind.
 * The click handler passes the row's rrn to the detail activity as the "rrn" extra, so that screen
 * relies on this key name.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Transaction_DetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransactionResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.LogUtils;

public class TransactiondetailsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Null until the first setResults or addResults call. getCount reports zero in that state, and
     * getView and the click handler index the array directly.
     */
    private TransactionResult.ReturndataBean.ArylistBean[] results;

    public TransactiondetailsAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setResults(TransactionResult.ReturndataBean.ArylistBean[] results) {
        this.results = results;
        // Redraws the list with the new array, which replaces every earlier row.
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults. Old rows come first and the extras after, so 10
     * plus 10 gives 20 rows with the extras at indices 10 to 19.
     */
    public void addResults(TransactionResult.ReturndataBean.ArylistBean[] extras) {
        if (results == null) {
            setResults(extras);
            return;
        }
        TransactionResult.ReturndataBean.ArylistBean[] temp = new TransactionResult.ReturndataBean.ArylistBean[results.length + extras.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for (int i = 0; i < extras.length; i++) {
            temp[results.length + i] = extras[i];
        }
        results = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The sizes are 92% of the width and 11.5% of the height held in MainActivity. For a
        // 2000-pixel height the height is (int)(2000*0.115) = 230.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams((int) (MainActivity.widthPixels * 0.92), (int) (MainActivity.heithPixels * 0.115));
        // All seven child views are found only when a view is first inflated. Recycled views reuse
        // the holder from their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_atcivity_transaction, parent, false);
            ViewHolder v = new ViewHolder();
            v.mTransaction_Tv_name = (TextView) convertView.findViewById(R.id.mTransaction_Tv_name);
            v.mTransaction_Tv_num = (TextView) convertView.findViewById(R.id.mTransaction_Tv_num);
            v.mTransaction_Tv_id = (TextView) convertView.findViewById(R.id.mTransaction_Tv_id);
            v.mTransaction_Tv_sn = (TextView) convertView.findViewById(R.id.mTransaction_Tv_sn);
            v.mTransaction_Tv_time = (TextView) convertView.findViewById(R.id.mTransaction_Tv_time);
            v.mTransaction_Tv_come = (TextView) convertView.findViewById(R.id.mTransaction_Tv_come);
            v.Rl_clicn = (RelativeLayout) convertView.findViewById(R.id.Rl_clicn);
            convertView.setTag(v);
        }
        ViewHolder v = (ViewHolder) convertView.getTag();
        // Every text field is rewritten on each bind, so a recycled row never shows values from
        // the transaction it held before.
        v.mTransaction_Tv_name.setText(results[position].getMerchant_name());
        v.mTransaction_Tv_num.setText(results[position].getAmount());
        v.mTransaction_Tv_id.setText(results[position].getMerchantid());///商户号

        v.mTransaction_Tv_sn.setText(results[position].getPos_sn());
        v.mTransaction_Tv_time.setText(results[position].getTran_time());
        // response codes "00" and "5" count as success
        if (results[position].getSys_resp_code().equals("00") || results[position].getSys_resp_code().equals("5")) {
            // Html.fromHtml turns the font tag into coloured text: blue #007aff for success and
            // red #ff0000 otherwise. Code "00" shows the blue 交易成功 label, while "05" differs from
            // "5" and so shows the red 交易失败 label.
            v.mTransaction_Tv_come.setText(Html.fromHtml("<font color=#007aff>交易成功</font>"));
        } else {
            v.mTransaction_Tv_come.setText(Html.fromHtml("<font color=#ff0000>交易失败</font>"));
        }
        // A new listener per bind keeps the captured position matched to the row a recycled view
        // now shows.
        v.Rl_clicn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Transaction_DetailsActivity.class);
                // Logs the rrn at error level under the adapter's tag before the launch.
                LogUtils.e("TransactiondetailsAdapter","onClick(TransactiondetailsAdapter.java:126)"+results[position].getRrn());
                // The detail screen gets only the rrn string under the key "rrn". It is read from
                // results at tap time.
                intent.putExtra("rrn", results[position].getRrn());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the seven child views found once per inflated row, so each bind only sets text and a
     * listener.
     */
    class ViewHolder {
        TextView mTransaction_Tv_name;//姓名
        TextView mTransaction_Tv_num;//金额
        TextView mTransaction_Tv_id;//id
        TextView mTransaction_Tv_sn;//sn
        TextView mTransaction_Tv_time;
        TextView mTransaction_Tv_come;
        RelativeLayout Rl_clicn;
    }
}
