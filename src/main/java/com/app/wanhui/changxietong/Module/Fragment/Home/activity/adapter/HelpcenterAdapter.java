/*
 * Feeds a list with announcement rows built from the item_message_system layout, each showing a
 * formatted time, a shortened summary and a shortened title. setResults replaces the array and
 * addResults appends a page, and both call notifyDataSetChanged so the list rebinds. getView
 * reuses recycled rows through a ViewHolder kept in the view tag. A tap on a row opens
 * MessagedetailsActivity with that row's full, untruncated fields.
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.MessagedetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AnnouncementlistRuselt;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;

public class HelpcenterAdapter extends BaseAdapter {
    /**
     * Null until the first setResults or addResults. getCount reports zero rows while it is null.
     */
    private AnnouncementlistRuselt.ListBean[] results;
    private LayoutInflater mInflater;
    private Context mContext;

    public HelpcenterAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(AnnouncementlistRuselt.ListBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows. For example, 10 held rows plus 5 given make a
     * 15-element array with the old rows first. With no rows yet it acts like setResults. result
     * must not be null. An empty result only copies.
     */
    public void addResults(AnnouncementlistRuselt.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        AnnouncementlistRuselt.ListBean[] temp = new AnnouncementlistRuselt.ListBean[results.length + result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for (int i = 0; i < result.length; i++)
            temp[results.length + i] = result[i];

        results = temp;
        notifyDataSetChanged();
    }

    /**
     * Only calls notifyDataSetChanged and leaves the array as it is, so changes made to the row
     * objects themselves show on the next bind.
     */
    public void refreshResult() {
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
        final int itemPosition=position;
        ViewHolder v;
        // Inflation and the findViewById lookups run only for a new row; a recycled convertView
        // brings back its cached ViewHolder through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message_system, parent, false);
            v = new ViewHolder();
            v.Message_Tv_time = (TextView) convertView.findViewById(R.id.Message_Tv_time);
            v.Message_Tv_content = (TextView) convertView.findViewById(R.id.Message_Tv_content);
            v.Message_Tv_title = (TextView) convertView.findViewById(R.id.Message_Tv_title);
            v.Li_xiaoxi = (LinearLayout) convertView.findViewById(R.id.Li_xiaoxi);
            convertView.setTag(v);
        } else
            v = (ViewHolder) convertView.getTag();
        // A new listener is set on every bind so a recycled row opens the entry it now shows. It
        // reads results at tap time, not bind time, so it uses whatever array the adapter holds
        // then, at the same index.
        v.Li_xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessagedetailsActivity.class);
                // The details screen gets type "2", the full title and summary, the content, and
                // the time passed through FileUtil.time, as the row's time label is.
                intent.putExtra("type","2");
                intent.putExtra("title", results[itemPosition].getTitle());
                intent.putExtra("time", FileUtil.time(results[itemPosition].getCtime()));
                intent.putExtra("summary", results[itemPosition].getSummary());
                intent.putExtra("content", results[itemPosition].getContent());
                mContext.startActivity(intent);
            }
        });
        v.Message_Tv_time.setText(FileUtil.time(results[position].getCtime()));
        // A summary longer than 17 characters is cut to its first 16 plus "...", so a 20-character
        // summary shows as 19 characters. One of exactly 17 is shown whole. getSummary must not
        // return null.
        if(results[position].getSummary().length()>17){
            String Summary=results[position].getSummary();
            String Summarys=Summary.substring(0,16);
            v.Message_Tv_content.setText(Summarys+"...");
        }else{
            v.Message_Tv_content.setText(results[position].getSummary());
        }
        // Titles follow the same rule with smaller limits: over 16 characters keeps the first 15
        // and gains "...", so 16 is the longest shown unchanged.
        if(results[position].getTitle().length()>16){
            String Summarys=results[position].getTitle().substring(0,15);
            v.Message_Tv_title.setText(Summarys+"...");
        }else{
            v.Message_Tv_title.setText(results[position].getTitle());
        }


        return convertView;
    }

    /**
     * Caches the row's views in its tag so a recycled row skips the lookups.
     */
    class ViewHolder {
        TextView Message_Tv_time;
        TextView Message_Tv_content;
        TextView Message_Tv_title;
        LinearLayout Li_xiaoxi;
    }
}
