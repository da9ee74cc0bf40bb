/*
 * Serves list items as checkable text rows whose state comes from the flags array. As the list's
 * click listener, it flips the tapped index and redraws. The array is kept by reference, not
 * copied, so the caller sees each change and getSelectItem returns that same array.
 */
package com.app.wanhui.changxietong.ui.pup.demo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Multi-choice rows: a tap toggles the row's flag. The flags array is the caller's, kept in step
 * with the list by index.
 */
public class MultiChoicAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context mContext;
    private List<T> mList;
    private boolean[] mFlags;
    private int mCheckboxRes;

    public MultiChoicAdapter(Context context, List<T> list, boolean[] flags, int checkboxRes) {
        mContext = context;
        mList = list;
        mFlags = flags;
        mCheckboxRes = checkboxRes;
    }

    public boolean[] getSelectItem() {
        return mFlags;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = Utils.choiceRow(mContext, convertView, mCheckboxRes);
        view.setText(String.valueOf(mList.get(position)));
        // flags must be at least as long as the list; otherwise this throws for the extra rows.
        view.setChecked(mFlags[position]);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only flips the flag; notifyDataSetChanged makes the list call getView again so the new
        // state shows.
        mFlags[position] = !mFlags[position];
        notifyDataSetChanged();
    }
}
