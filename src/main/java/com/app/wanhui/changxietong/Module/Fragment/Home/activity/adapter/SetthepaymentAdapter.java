/*
 * Lists agents, each row showing a name and a telephone number. A tap on a row hands that agent's
 * id, name and telephone to SetthepaymentUtils.doCallBackMesing. Rows are held in one array that
 * setResults replaces or addResults extends, and each change calls notifyDataSetChanged. getView
 * recycles row views through a tagged ViewHolder. On every bind it sets a new click listener on
 * the row's LinearLayout, so the listener refers to the position now shown.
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
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.SetthepaymentUtils;

public class SetthepaymentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Null until the first setResults or addResults call. getCount reports zero in that state, and
     * getView and the click handler index the array directly.
     */
    private Patment_chooseagentResult.ReturndataBean.ListBean[] results;

    public SetthepaymentAdapter (Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setResults(Patment_chooseagentResult.ReturndataBean.ListBean[] results) {
        this.results = results;
        // Makes the list ask again for the count and the rows after the array has been swapped.
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults. Extras are appended after the existing rows, then
     * the list refreshes.
     */
    public void addResults(Patment_chooseagentResult.ReturndataBean.ListBean[] extras) {
        if (results == null) {
            setResults(extras);
            return;
        }
        Patment_chooseagentResult.ReturndataBean.ListBean[] temp = new Patment_chooseagentResult.ReturndataBean.ListBean[results.length+extras.length];
        System.arraycopy(results,0,temp,0,results.length);
        for (int i = 0; i < extras.length; i++) {
            temp[results.length+i] = extras[i];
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
        // The width is 92% and the height 11.5% of the screen sizes held in MainActivity. On a
        // 1080-pixel-wide screen the width is (int)(1080*0.92) = 993.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams((int)(MainActivity.widthPixels*0.92),(int)(MainActivity.heithPixels*0.115));
        // A new view is inflated, and its three children looked up, only when the list offers no
        // recycled view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_atcivity_setthepayment, parent ,false);
            ViewHolder v = new ViewHolder();
            v.merchantrcte_name = (TextView) convertView.findViewById(R.id.merchantrcte_name);
            v.Merchantrate_Li_Click = (LinearLayout) convertView.findViewById(R.id.Merchantrate_Li_Click);
            v.merchantrcte_ipone = (TextView) convertView.findViewById(R.id.merchantrcte_ipone);
            convertView.setTag(v);
        }
        final ViewHolder v = (ViewHolder) convertView.getTag();
        v.merchantrcte_name.setText(results[position].getName());
        v.merchantrcte_ipone.setText(results[position].getTelephone());
        // The listener is replaced on each bind, because a recycled view would otherwise fire for
        // the row it was first bound to.
        v.Merchantrate_Li_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is made a String by adding "", so an id of 7 is passed as "7". All three
                // values are read from results when the tap happens, so they come from the array
                // as it is at that moment.
                SetthepaymentUtils.doCallBackMesing(results[position].getId()+"",results[position].getName(),results[position].getTelephone());
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView merchantrcte_name;//代理商名字
        LinearLayout Merchantrate_Li_Click;
        TextView merchantrcte_ipone;
    }
}
