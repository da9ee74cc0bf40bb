/*
 * Backs a list of merchants held in an IndexlistResult.ReturndataBean array. setResults fills it,
 * addResults extends it, and each call triggers a redraw. getView reuses recycled row views
 * through a ViewHolder tag and shows the merchant name, the POS serial with an "SN:" prefix and
 * the merchant id after its own label. A tap passes those same three values to
 * MerchantrateUtils.doCallBackMesing; it does not start an activity from here.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexlistResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.MerchantrateUtils;

public class MerchantdetailsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
   /**
    * Null until the first setResults or addResults call, and getCount reports that as zero rows.
    */
   private IndexlistResult.ReturndataBean []results;
    private Context mContext;


    public MerchantdetailsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the whole array by reference, which suits a first page or a refresh. Null clears
     * the list.
     */
    public void setResults( IndexlistResult.ReturndataBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows, so 10 held plus 5 new gives 15. With no rows yet it
     * acts like setResults. result must not be null, because its length is read.
     */
    public void addResults( IndexlistResult.ReturndataBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
         IndexlistResult.ReturndataBean[] temp = new  IndexlistResult.ReturndataBean[results.length+result.length];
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
        // Indexes the array directly, so a position at or past getCount throws.
        return results[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        new AbsListView.LayoutParams((int) (MainActivity.widthPixels * 0.92), (int) (MainActivity.heithPixels * 0.115));
        // Inflation happens only when no view is recycled. The widgets are found once and stored
        // as the tag that the lookup below reads.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_atcivity_merchant, parent, false);
            ViewHolder v = new ViewHolder();
            v.merchantrcte_name= (TextView) convertView.findViewById(R.id.merchantrcte_name);
            v.merchantrcte_sn= (TextView) convertView.findViewById(R.id.merchantrcte_sn);
            v.Merchantrate_Li_Click= (LinearLayout) convertView.findViewById(R.id.Merchantrate_Li_Click);
            v.merchantrcte_sb= (TextView) convertView.findViewById(R.id.merchantrcte_sb);
            convertView.setTag(v);
        }

        ViewHolder v = (ViewHolder) convertView.getTag();
        v.merchantrcte_name.setText(results[position].getMerchant_name());
        // The serial and the merchant id get fixed prefixes, so serial ABC123 is shown as
        // "SN:ABC123".
        v.merchantrcte_sn.setText("SN:"+results[position].getPos_sn());
        v.merchantrcte_sb.setText("商编:"+results[position].getMerchantid());
        // Set again on each bind, because a recycled view may now show another row. The captured
        // position picks the row whose name, serial and merchant id are handed over.
        v.Merchantrate_Li_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MerchantrateUtils.doCallBackMesing(results[position].getMerchant_name(),results[position].getPos_sn(),results[position].getMerchantid());
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView merchantrcte_name;
        TextView merchantrcte_sb;
        TextView merchantrcte_sn;
        LinearLayout Merchantrate_Li_Click;
    }

}
