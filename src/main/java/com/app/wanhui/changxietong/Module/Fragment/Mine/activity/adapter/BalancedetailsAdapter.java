/*
 * Binds balance-detail rows to a ListView. setResults replaces the row array and addResults grows
 * it by one page; each call triggers a redraw. getView fills each row with an image, a title
 * combined with name_background, a negated price and a formatted date.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BalancedetailsResuit;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.bumptech.glide.Glide;

public class BalancedetailsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The array is null until the first setResults or addResults, and getCount reports 0 while it
     * is null.
     */
    private BalancedetailsResuit.ReturndataBean.ListBean.DataBean[] results;

    public BalancedetailsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setResults(BalancedetailsResuit.ReturndataBean.ListBean.DataBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults.
     * Example: 10 rows plus 10 new gives a 20-slot array with the new rows at indexes 10 to 19.
     */
    public void addResults(BalancedetailsResuit.ReturndataBean.ListBean.DataBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        // A new array is built instead of growing the old one, because Java arrays have a fixed
        // length. The existing rows are copied to the front.
        BalancedetailsResuit.ReturndataBean.ListBean.DataBean[] temp = new BalancedetailsResuit.ReturndataBean.ListBean.DataBean[results.length + result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for (int i = 0; i < result.length; i++) {
            temp[results.length + i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }
    /**
     * Redraws the list without changing the rows, for callers that changed row objects in place.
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
        // The position is expected to be below getCount; there is no bounds or null check here.
        return this.results[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row is inflated and the holder is built only when the ListView has no recycled row.
        // A recycled row brings its holder back through the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fragment_balancedetails, parent, false);
            ViewHolder v = new ViewHolder();
            v.Balance_Im_avatar = (ImageView) convertView.findViewById(R.id.Balance_Im_avatar);
            v.Balance_Tv_name = (TextView) convertView.findViewById(R.id.Balance_Tv_name);
            v.Balance_Tv_amount = (TextView) convertView.findViewById(R.id.Balance_Tv_amount);
            v.Balance_Tv_balance = (TextView) convertView.findViewById(R.id.Balance_Tv_balance);
            v.Balance_Tv_date = (TextView) convertView.findViewById(R.id.Balance_Tv_date);
            convertView.setTag(v);

        }
        ViewHolder v = (ViewHolder) convertView.getTag();
        // The price and position are logged at error level each time a row is bound.
        Log.e("log", results[position].getPrice());
        Log.e("log", position + "");
          // The image URL is the UrlManager.BACK_URL prefix followed by the row's image path.
          Glide.with(mContext).load(UrlManager.BACK_URL + results[position].getImage()).into(v.Balance_Im_avatar);
        // The title is followed by name_background in parentheses, under a fixed Chinese label.
        v.Balance_Tv_name.setText(results[position].getTitle() + "(代理商:" + results[position].getName_background() + ")");
        // A minus sign goes before the price text. A price of "25.00" shows as "-25.00".
        v.Balance_Tv_amount.setText("-" + results[position].getPrice());
        // FileUtil.time turns add_time into the displayed date text.
        v.Balance_Tv_date.setText(FileUtil.time(results[position].getAdd_time()));

        return convertView;
    }

    class ViewHolder {
        ImageView Balance_Im_avatar;
        TextView Balance_Tv_name, Balance_Tv_amount, Balance_Tv_balance, Balance_Tv_date;
    }

}
