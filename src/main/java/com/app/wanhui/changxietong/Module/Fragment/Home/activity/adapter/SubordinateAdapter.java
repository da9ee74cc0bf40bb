/*
 * Shows a ranking of subordinate entries. Each row has a medal icon for the first three positions,
 * a name, a profit text and a progress bar filled from the entry's percentage. The data is one
 * public array that setResults replaces or addResults extends, and notifyDataSetChanged then
 * triggers rebinding. getView inflates the row layout only when no recycled view is offered and
 * keeps the four views it looked up in a MyViewHolder tag. The icon depends only on the position,
 * so the array order decides which entries get medals.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amountjunior;
import com.app.wanhui.changxietong.R;

public class SubordinateAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held per instance of this adapter.
     */
    public Amountjunior.ReturndataBean.ListBean[] results;

    public SubordinateAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the new array as it is and redraws. A null argument leaves the list at zero rows.
     */
    public void setResults(Amountjunior.ReturndataBean.ListBean[] results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * With no rows yet this acts like setResults. Extras go after the existing rows, in their given
     * order.
     */
    public void addResults(Amountjunior.ReturndataBean.ListBean[] extras) {
        if (results == null) {
            setResults(extras);
            return;
        }
        Amountjunior.ReturndataBean.ListBean[] temp = new Amountjunior.ReturndataBean.ListBean[results.length + extras.length];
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
        // Returns null for every position, so row objects are not reached through this method. The
        // public results field holds them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // With a null parent, the layout's root is inflated without layout params from the
            // list, unlike the inflater calls that pass the parent and false.
            convertView = View.inflate(mContext, R.layout.item_activity_subordinate, null);
            MyViewHolder holder = new MyViewHolder();
            holder.imageView26 = (ImageView) convertView.findViewById(R.id.imageView26);
            holder.textView32 = (TextView) convertView.findViewById(R.id.textView32);
            holder.Tv_zhi = (TextView) convertView.findViewById(R.id.Tv_zhi);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            convertView.setTag(holder);
        }
        MyViewHolder holder = (MyViewHolder) convertView.getTag();
        // The icon depends on the index: 0, 1 and 2 get the three medal images, and every later
        // row shares R.mipmap.icon. Each branch sets a background, so a recycled view never keeps
        // an earlier row's medal.
        if (position == 0) {
            holder.imageView26.setBackgroundResource(R.mipmap.icon_jinpai);
        } else if (position == 1) {
            holder.imageView26.setBackgroundResource(R.mipmap.icon_yinpai);
        } else if (position == 2) {
            holder.imageView26.setBackgroundResource(R.mipmap.icon_tongpai);
        } else {
            holder.imageView26.setBackgroundResource(R.mipmap.icon);
        }
        // Name and profit are written on every bind, so a recycled row shows only the current
        // entry's values.
        holder.textView32.setText(results[position].getName());
        holder.Tv_zhi.setText(results[position].getProfit());

        // getPercentage becomes the bar's progress as it is. With the default maximum of 100, a
        // value of 40 fills two fifths of the bar.
        holder.progressBar.setProgress(results[position].getPercentage());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter. It only caches the four child views
     * found once per inflated row.
     */
    public static class MyViewHolder {
        ImageView imageView26;
        TextView textView32;
        TextView Tv_zhi;
        ProgressBar progressBar;
    }
}
