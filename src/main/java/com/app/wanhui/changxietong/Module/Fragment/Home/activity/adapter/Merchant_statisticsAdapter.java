/*
 * Feeds a list view with merchant statistics rows held in one array. Callers load a first page
 * with setResults and later pages with addResults, and each call triggers a redraw. getView
 * inflates a row view only when none can be recycled and keeps its widgets in a ViewHolder tag. It
 * then fills in the POS serial, the name and the act_time value formatted by FileUtil.time. A tap
 * on the row opens BusinessstatsdetailsActivity with that row's id and partner id.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.BusinessstatsdetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MerchantsIndexResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;

public class Merchant_statisticsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
   /**
    * Backing rows, null until the first setResults or addResults call; getCount reports that as
    * zero rows. The array is kept by reference, so changes a caller makes to it afterwards show up
    * on the next redraw.
    */
   private MerchantsIndexResult.ReturndataBean.ListBean []results;
    private Context mContext;


    public Merchant_statisticsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces every held row, which suits a first page or a full refresh. Passing null empties
     * the list, because getCount then returns 0.
     */
    public void setResults( MerchantsIndexResult.ReturndataBean.ListBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the rows already held. For example, 10 held plus 5 new gives 15, with
     * the new rows at 10 to 14. With no rows yet it acts like setResults. result must not be null.
     */
    public void addResults( MerchantsIndexResult.ReturndataBean.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
         MerchantsIndexResult.ReturndataBean.ListBean[] temp = new  MerchantsIndexResult.ReturndataBean.ListBean[results.length+result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for(int i=0;i<result.length;i++){
            temp[results.length+i] = result[i];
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
        // Row ids are plain positions. Rows added by addResults leave earlier ids unchanged, but
        // setResults gives the same ids to different rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when the list has none to recycle. Its widgets are looked up
        // once and stored as the tag that the cast below reads back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activity_merchant_statistics, parent, false);
            ViewHolder v = new ViewHolder();
            v.Tv_merchant_sn= (TextView) convertView.findViewById(R.id.Tv_merchant_sn);
            v.Tv_merchant_attribution= (TextView) convertView.findViewById(R.id.Tv_merchant_attribution);
            v.Tv_merchant_time= (TextView) convertView.findViewById(R.id.Tv_merchant_time);
            v.Li_Merchant_Click= (LinearLayout) convertView.findViewById(R.id.Li_Merchant_Click); convertView.setTag(v);
        }

        ViewHolder v = (ViewHolder) convertView.getTag();
        v.Tv_merchant_sn.setText(results[position].getPos_sn());
        v.Tv_merchant_attribution.setText(results[position].getName());
        v.Tv_merchant_time.setText(FileUtil.time(results[position].getAct_time()));
        // The listener is set on every bind, not only at inflation, because a recycled view moves
        // between positions. The final position captured here decides which row's ids a tap sends.
        v.Li_Merchant_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, BusinessstatsdetailsActivity.class);
                // The id extra is turned into a String by concatenation, while partnerid is sent
                // as its getter returns it.
                intent.putExtra("id",""+results[position].getId());
                intent.putExtra("partnerid",results[position].getPartner_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's widgets so that each bind can skip findViewById.
     */
    class ViewHolder {
        TextView Tv_merchant_sn;
        TextView Tv_merchant_attribution;
        TextView Tv_merchant_time;
        LinearLayout Li_Merchant_Click;
    }

}
