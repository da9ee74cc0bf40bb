/*
 * Keeps the selection as one index. Each row is drawn checked only when its position matches that
 * index, and as the list's click listener it moves the selection on a tap. Callers read the choice
 * with getSelectItem and map it back to their list.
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
 * Single-choice rows: one text with a check drawable each; a tap selects that row. The first
 * row is selected at the start.
 */
public class SingleChoicAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context mContext;
    private List<T> mList;
    private int mCheckboxRes;
    /**
     * Starts at 0 even for an empty list, so a caller must check the list size before using it as
     * an index.
     */
    private int mSelectItem = 0;

    public SingleChoicAdapter(Context context, List<T> list, int checkboxRes) {
        mContext = context;
        mList = list;
        mCheckboxRes = checkboxRes;
    }

    public int getSelectItem() {
        return mSelectItem;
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
        view.setChecked(position == mSelectItem);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the selected row again keeps it selected; there is no way to clear the choice.
        mSelectItem = position;
        notifyDataSetChanged();
    }
}
