/*
 * Lists DistributelogResult.ReturndataBean.ListBean entries in item_activity_callbackrecord rows,
 * each showing the model, the quantity, an organisation name and a FileUtil-formatted time behind
 * Chinese labels. Data is replaced through setResults or appended through addResults, and both
 * notify the list; a null array counts as zero rows. Tapping a row's button layout opens the
 * Runningwater activity with the entry's id under the extra "running_id". Each row is inflated
 * once and keeps its views in a ViewHolder stored in its tag.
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

public class Xallbackrecord_statisticsAdapter extends BaseAdapter{
    private DistributelogResult.ReturndataBean.ListBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;

    public Xallbackrecord_statisticsAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's array reference as is and redraws; null makes the list empty.
     */
    public void setResults(DistributelogResult.ReturndataBean.ListBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows; with none yet it acts like setResults.
     */
    public void addResults(DistributelogResult.ReturndataBean.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        // Sized to the old plus the new length, for example 10 + 10 gives 20 slots. The old rows
        // are copied first, so their positions stay the same and the new page starts at index 10.
        // The argument must be non-null once rows exist, because its length is read here.
        DistributelogResult.ReturndataBean.ListBean[] temp = new DistributelogResult.ReturndataBean.ListBean[this.results.length + result.length];
        System.arraycopy(this.results, 0, temp, 0, this.results.length);
        for (int i = 0; i < result.length; i++) {
            temp[this.results.length + i] = result[i];
        }
        this.results = temp;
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
    public View getView (final int position, View convertView, ViewGroup parent){
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activity_callbackrecord, parent, false);
            ViewHolder v = new ViewHolder();
            v.Tv_merchant_sn=(TextView) convertView.findViewById(R.id.Tv_merchant_sn);
            v.Tv_merchant_num=(TextView) convertView.findViewById(R.id.Tv_merchant_num);
            v.Tv_merchant_time=(TextView) convertView.findViewById(R.id.Tv_merchant_time);
            v.Rl_merchant_but=(RelativeLayout) convertView.findViewById(R.id.Rl_merchant_but);
            v.Tv_merchant_jixing=(TextView) convertView.findViewById(R.id.Tv_merchant_jixing);

            convertView.setTag(v);
        }
        ViewHolder v = (ViewHolder) convertView.getTag();
        v.Tv_merchant_jixing.setText("机型："+results[position].getGoods_name());
        // For example, number 3 displays as 数量:3台.
        v.Tv_merchant_num.setText("数量:"+results[position].getNumber()+"台");
        v.Tv_merchant_sn.setText("回拨机构:"+results[position].getName());
        v.Tv_merchant_time.setText("回拨时间:"+ FileUtil.time(results[position].getAdd_time()));

        // A new listener is attached on every bind and replaces the one left by the row this view
        // showed before, so a click always uses this call's position.
        v.Rl_merchant_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Runningwater.class);
                // results is read at click time, so if the array has been replaced since binding,
                // the id comes from the row that now sits at that position.
                intent.putExtra("running_id",results[position].getId());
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
