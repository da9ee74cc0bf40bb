/*
 * Feeds a list with machine stock rows from the item_atcivity_instock layout, each showing a name
 * and the activation, inactive and time-limit values of one record. Data arrives through
 * setResults, which replaces the array, or addResults, which appends a page, and both make the
 * list rebind. getView reuses recycled rows through a ViewHolder kept in the view tag.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Machine_inventorydetailRuselt;
import com.app.wanhui.changxietong.R;

public class InstockAdapter extends BaseAdapter {
	/**
	 * Null until data is set; getCount treats null as zero rows.
	 */
	private Machine_inventorydetailRuselt.ListBean[] results;
	private LayoutInflater mInflater;
	private Context mContext;
	
	public InstockAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setResults(Machine_inventorydetailRuselt.ListBean[] result) {
		this.results = result;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends in order: 3 held rows plus 4 given give a 7-element array with the old rows first.
	 * With no rows yet it acts like setResults. result must not be null.
	 */
	public void addResults (Machine_inventorydetailRuselt.ListBean[] result) {
		if (results == null) {
			setResults(result);
			return;
		}
		Machine_inventorydetailRuselt.ListBean[] temp = new Machine_inventorydetailRuselt.ListBean[results.length + result.length];
		System.arraycopy(results, 0, temp, 0, results.length);
		for(int i=0; i<result.length; i++)
			temp[results.length + i] = result[i];
		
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
		// The id is the row's position, not a value taken from the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbsListView.LayoutParams params = new AbsListView.LayoutParams((int) (MainActivity.widthPixels * 0.92), (int)(MainActivity.heithPixels*0.115));
		ViewHolder v;
		// A new row is inflated and has its four text views cached in the tag once; a recycled row
		// skips that and only rebinds.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_atcivity_instock, parent, false);
			v = new ViewHolder();
			v.mTransaction_Tv_name = (TextView) convertView.findViewById(R.id.mTransaction_Tv_name);
			v.mTransaction_Tv_activation = (TextView) convertView.findViewById(R.id.mTransaction_Tv_activation);
			v.mTransaction_Tv_inactive = (TextView) convertView.findViewById(R.id.mTransaction_Tv_inactive);
			v.mTransaction_Tv_time_limit = (TextView) convertView.findViewById(R.id.mTransaction_Tv_time_limit);
			convertView.setTag(v);
		} else
			v = (ViewHolder) convertView.getTag();
		// Each of the four labels is overwritten on every bind, so a recycled row keeps nothing
		// from the record it showed before.
		v.mTransaction_Tv_name.setText(results[position].getName());
		v.mTransaction_Tv_activation.setText(results[position].getActivation());
		v.mTransaction_Tv_inactive.setText(results[position].getInactive());
		v.mTransaction_Tv_time_limit.setText(results[position].getTime_limit());
		return convertView;
	}
	
	class ViewHolder {
		TextView mTransaction_Tv_name;
		TextView mTransaction_Tv_activation;
		TextView mTransaction_Tv_inactive;
		TextView mTransaction_Tv_time_limit;
	}
}
