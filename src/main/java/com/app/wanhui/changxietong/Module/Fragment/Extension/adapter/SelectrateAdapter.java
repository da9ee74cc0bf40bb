/*
 * Adapter for the fee-rate chooser. It always reports three rows, fills their four labels with
 * fixed strings chosen by position, and checks the RadioButton only on the row whose index equals
 * the static selectPosition. Row size comes from MainActivity's screen width and height at 92% by
 * 15%. setResults and addResults store a billing-details array and redraw the list.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BillingDetailsResult;
import com.app.wanhui.changxietong.R;

/**
 * 选择费率适配器
 */

public class SelectrateAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    AbsListView.LayoutParams param ;
    /**
     * Static, so it is shared by every instance and outlives any one activity. Selectrate_Activity
     * writes it on a tap, reads it on confirm and resets it to -1 in onDestroy.
     */
    public static int selectPosition = -1;//选中的position

    public SelectrateAdapter(Context context) {
        mContext = context;
         // Computed once from MainActivity's static sizes and truncated to int. A 1080 by 1920
         // screen gives rows 993 wide and 288 high.
         param = new AbsListView.LayoutParams((int)(MainActivity.widthPixels * 0.92), (int)(MainActivity.heithPixels * 0.15));
        mInflater = LayoutInflater.from(context); // 将xml文件转变得到View对象
    }
    private BillingDetailsResult.ReturndataBean.ListBean.DataBean[] results;

    /**
     * Keeps the caller's array reference and redraws the list.
     */
    public void setResults(BillingDetailsResult.ReturndataBean.ListBean.DataBean[] result) {
        results=result;
        notifyDataSetChanged();
    }

    /**
     * With no rows yet it acts like setResults. Appending 5 rows to 10 builds a 15-slot array with
     * the new rows at indexes 10 to 14.
     */
    public void addResults(BillingDetailsResult.ReturndataBean.ListBean.DataBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        BillingDetailsResult.ReturndataBean.ListBean.DataBean [] temp = new  BillingDetailsResult.ReturndataBean.ListBean.DataBean[results.length+result.length ];
        System.arraycopy(results,0, temp,0, results.length);
        for (int i = 0; i < result.length; i++) {
            temp[results.length + i]=result[i];
        }
        results=temp;
        notifyDataSetChanged();
    }

    public void refreshResult() { //给外部类使用，用来刷新视图
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is fixed at 3, matching the three position branches in getView.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same value, 0.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Layout params are applied only when a row is inflated; recycled rows keep them, so all
        // rows stay the same size.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_activity_selectrate, parent, false);
            final ViewHolder v = new ViewHolder();
            view.setLayoutParams(param);
            v.Selectrate_Tv_creditName = (TextView) view.findViewById(R.id.Selectrate_Tv_creditName);
            v.Selectrate_Tv_debitName = (TextView) view.findViewById(R.id.Selectrate_Tv_debitName);
            v.Selectrate_Tv_cloudflashName = (TextView) view.findViewById(R.id.Selectrate_Tv_cloudflashName);
            v.Selectrate_Tv_QRcodeName = (TextView) view.findViewById(R.id.Selectrate_Tv_QRcodeName);
            v.radioButton = (RadioButton) view.findViewById(R.id.radioButton);
            view.setTag(v);
        }
        final ViewHolder v = (ViewHolder) view.getTag();
        // The rows differ only in the credit-card rate: 0.6%, 0.58% and 0.55% for rows 0, 1 and 2.
        // The other three labels are the same in each.
        if (position == 0) {
            v.Selectrate_Tv_creditName.setText("信用卡0.6%");
            v.Selectrate_Tv_debitName.setText("借记卡0.5%(20封顶)");
            v.Selectrate_Tv_cloudflashName.setText("云闪付0.38%");
            v.Selectrate_Tv_QRcodeName.setText("二维码0.38%");
        } else
            if (position == 1) {
                v.Selectrate_Tv_creditName.setText("信用卡0.58%");
                v.Selectrate_Tv_debitName.setText("借记卡0.5%(20封顶)");
                v.Selectrate_Tv_cloudflashName.setText("云闪付0.38%");
                v.Selectrate_Tv_QRcodeName.setText("二维码0.38%");
        } else
                if (position == 2) {
                    v.Selectrate_Tv_creditName.setText("信用卡0.55%");
                    v.Selectrate_Tv_debitName.setText("借记卡0.5%(20封顶)");
                    v.Selectrate_Tv_cloudflashName.setText("云闪付0.38%");
                    v.Selectrate_Tv_QRcodeName.setText("二维码0.38%");
        }
        // Both branches are needed because a recycled row keeps its previous checked state;
        // clearing it stops two rows from showing as chosen.
        if (selectPosition == position) {
            v.radioButton.setChecked(true);
        } else {
            v.radioButton.setChecked(false);
        }

        return view;
    }

    class ViewHolder {
        TextView Selectrate_Tv_creditName, Selectrate_Tv_debitName, Selectrate_Tv_cloudflashName, Selectrate_Tv_QRcodeName;
        RadioButton radioButton;//选择
    }
}
