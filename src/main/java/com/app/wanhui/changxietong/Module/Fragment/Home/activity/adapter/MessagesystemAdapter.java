/*
 * Shows system announcements held in an array. They are loaded with setResults, extended page by
 * page with addResults, and redrawn on demand with refreshResult. getView reuses row views through
 * a ViewHolder tag and shows the formatted creation time plus a shortened summary and title. A tap
 * opens MessagedetailsActivity with type "1" and that row's full title, time, summary and content.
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

public class MessagesystemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Null until first loaded; getCount then reports zero rows.
     */
    private AnnouncementlistRuselt.ListBean[] results;
    private Context mContext;


    public MessagesystemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows by reference, and null empties the list.
     */
    public void setResults(AnnouncementlistRuselt.ListBean[] result) {
        this.results = result;
        notifyDataSetChanged();
    }

    /**
     * Appends after the held rows, so 10 plus 5 gives 15. With no rows yet it acts like setResults.
     * result must not be null.
     */
    public void addResults(AnnouncementlistRuselt.ListBean[] result) {
        if (results == null) {
            setResults(result);
            return;
        }
        AnnouncementlistRuselt.ListBean[] temp = new AnnouncementlistRuselt.ListBean[results.length+result.length];
        System.arraycopy(results, 0, temp, 0, results.length);
        for(int i=0;i<result.length;i++){
            temp[results.length+i] = result[i];
        }
        this.results = temp;
        notifyDataSetChanged();
    }

    /**
     * Redraws without touching the array, for when the held row objects were changed in place.
     */
    public void refreshResult(){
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
       // Copy of the position that the click listener below captures. It holds the same value as
       // position for this bind.
       final int j=position;
        if (convertView == null) {
            // Inflation happens only when no view can be recycled, and the widgets are cached in
            // the tag that is read just below.
            convertView = mInflater.inflate(R.layout.item_message_system, parent, false);
            ViewHolder v = new ViewHolder();
            v.Message_Tv_time= (TextView) convertView.findViewById(R.id.Message_Tv_time);
            v.Message_Tv_content= (TextView) convertView.findViewById(R.id.Message_Tv_content);
            v.Message_Tv_title= (TextView) convertView.findViewById(R.id.Message_Tv_title);
            v.Li_xiaoxi= (LinearLayout) convertView.findViewById(R.id.Li_xiaoxi);
            convertView.setTag(v);
        }

        ViewHolder v = (ViewHolder) convertView.getTag();
        // Set again on every bind, because a recycled view may now show another row. The tap sends
        // the full title and summary, not the shortened text the row displays.
        v.Li_xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(mContext, MessagedetailsActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("title",results[j].getTitle());
                // The time goes through FileUtil.time before sending, so the detail screen gets
                // the same text the row shows.
                intent.putExtra("time",FileUtil.time(results[j].getCtime()));
                intent.putExtra("summary",results[j].getSummary());
                intent.putExtra("content",results[j].getContent());
                mContext.startActivity(intent);
            }
        });
        v.Message_Tv_time.setText(FileUtil.time(results[position].getCtime()));
        // A summary over 17 characters keeps its first 16 plus "...", so a 20-character summary
        // shows as 19 characters. A summary of exactly 17 characters is shown whole.
        if (results[position].getSummary().length()>17){
            String Summary=results[position].getSummary();
            String Summarys=Summary.substring(0,16);
            v.Message_Tv_content.setText(Summarys+"...");
        }else {
            v.Message_Tv_content.setText(results[position].getSummary());
        }
        // A title over 16 characters keeps its first 15 plus "...", so a 30-character title shows
        // as 18 characters.
        if(results[position].getTitle().length()>16){
            String Summarys=results[position].getTitle().substring(0,15);
            v.Message_Tv_title.setText(Summarys+"...");
        }else {
            v.Message_Tv_title.setText(results[position].getTitle());
        }

        return convertView;
    }

    class ViewHolder {
        LinearLayout Li_xiaoxi;
        TextView Message_Tv_time;
        TextView Message_Tv_content;
        TextView Message_Tv_title;
    }

}
