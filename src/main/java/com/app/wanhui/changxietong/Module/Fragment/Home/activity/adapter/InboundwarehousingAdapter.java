/*
 * Feeds a list with stock-in records from the item_fragments_inbound_warehousing layout, one row
 * per record showing its name, model, formatted add time and serial number. setResults replaces
 * the array and addResults appends a page, and each is followed by notifyDataSetChanged. getView
 * reuses recycled rows through a ViewHolder kept in the view tag.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.StorageShow;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;

public class InboundwarehousingAdapter extends BaseAdapter {
	private StorageShow.ArylistBean[] results;
	private Fragment mFragment;
	private LayoutInflater mInflater;
	private Context mContext;
	
	public InboundwarehousingAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setResults(StorageShow.ArylistBean[]  result) {
		this.results = result;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends the given rows after the current ones in a new array of the combined length, keeping
	 * order. With no rows yet it acts like setResults. result must not be null.
	 */
	public void addResults (StorageShow.ArylistBean[]  result) {
		if (results == null) {
			setResults(result);
			return;
		}
		StorageShow.ArylistBean[] temp = new StorageShow.ArylistBean[results.length + result.length];
		System.arraycopy(results, 0, temp, 0, results.length);
		for(int i=0; i<result.length; i++)
			temp[results.length + i] = result[i];
		
		results = temp;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		// A null array counts as zero rows, so the list stays empty until setResults or addResults
		// supplies data.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder v;
		// Only a new row is inflated and has its views looked up; a recycled one returns its
		// ViewHolder from the tag. Every field is set again below, so no text from its earlier row
		// remains.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_fragments_inbound_warehousing, parent, false);
			v = new ViewHolder();
			v.Inbound_tv_pinpai = (TextView) convertView.findViewById(R.id.Inbound_tv_pinpai);
			v.Inbound_tv_xinghao = (TextView) convertView.findViewById(R.id.Inbound_tv_xinghao);
			v.Inbound_tv_time = (TextView) convertView.findViewById(R.id.Inbound_tv_time);
			v.Inbound_tv_sn = (TextView) convertView.findViewById(R.id.Inbound_tv_sn);
			convertView.setTag(v);
		} else
			v = (ViewHolder) convertView.getTag();

		v.Inbound_tv_pinpai.setText(results[position].getName());
		v.Inbound_tv_xinghao.setText(results[position].getModel() );
		// The add time goes through FileUtil.time before display. The serial line below gets the
		// literal prefix "S N:".
		v.Inbound_tv_time.setText(FileUtil.time(results[position].getAdd_time())   );
		v.Inbound_tv_sn.setText("S N:"+results[position].getSn());

		return convertView;
	}

	class ViewHolder {
		TextView Inbound_tv_pinpai;
		TextView Inbound_tv_xinghao;
		TextView Inbound_tv_time;
		TextView Inbound_tv_sn;
	
	}
}
