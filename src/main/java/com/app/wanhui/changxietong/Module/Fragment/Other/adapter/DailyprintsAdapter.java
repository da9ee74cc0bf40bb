/*
 * Feeds a grid of image cells from an array of Expand_chartRuselt.ListBean. Each cell loads
 * UrlManager.BACK_URL joined to the item's getImage() with Glide. A tap on that image starts
 * ShowbigpictureActivity with type "1" and the same URL. setResults replaces the array and
 * addResults appends to it; both call notifyDataSetChanged so the grid redraws.
 */
package com.app.wanhui.changxietong.Module.Fragment.Other.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.wanhui.changxietong.Module.Fragment.Other.activity.ShowbigpictureActivity;
import com.app.wanhui.changxietong.Module.Fragment.Other.entities.Expand_chartRuselt;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.bumptech.glide.Glide;

public class DailyprintsAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until the first setResults or addResults. getCount reports 0 in that state, so getView
     * and getItem are not asked for a row.
     */
    private Expand_chartRuselt.ListBean[] results;
    public DailyprintsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    public void setResults(Expand_chartRuselt.ListBean[] results) {
        this.results = results;
        notifyDataSetChanged();
    }
    /**
     * Builds a new array of the combined length: 10 held plus 5 incoming gives 15, with the new
     * items at positions 10 to 14. When nothing is held yet, the incoming array itself is adopted.
     */
    public void addResults(Expand_chartRuselt.ListBean[] tmpResults) {
        if (results == null) {
            setResults(tmpResults);
            return;
        }
        Expand_chartRuselt.ListBean[] target = new Expand_chartRuselt.ListBean[results.length + tmpResults.length];
        System.arraycopy(results, 0, target, 0, results.length);
        for (int i = 0; i < tmpResults.length; i++) {
            target[results.length + i] = tmpResults[i];
        }
        results = target;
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
        ViewHolder holder;
        // Rows are recycled. The holder keeps the looked-up views on the row's tag, so reuse skips
        // findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_atcivity_dailyprints, parent, false);
            holder = new ViewHolder();
            holder.Im_image = (ImageView) convertView.findViewById(R.id.Im_image);
            holder.Li_Clickon = (LinearLayout) convertView.findViewById(R.id.Li_Clickon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(mContext).load(UrlManager.BACK_URL+results[position].getImage()).into(holder.Im_image);
        // A new listener is set on every bind, so a recycled view opens the image of the position
        // it now shows, not the one it was inflated for.
        holder.Im_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShowbigpictureActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("url",UrlManager.BACK_URL+results[position].getImage());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView Im_image;
        LinearLayout Li_Clickon;
    }

}
