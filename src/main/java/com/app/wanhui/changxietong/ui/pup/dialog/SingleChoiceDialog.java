/*
 * Choice dialog that lists strings for a single selection; the adapter handles item clicks, and
 * getSelectItem reports the index it holds.
 */
package com.app.wanhui.changxietong.ui.pup.dialog;

import android.content.Context;
import android.view.View;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.pup.demo.SingleChoicAdapter;
import com.app.wanhui.changxietong.ui.pup.demo.Utils;

import java.util.List;

public class SingleChoiceDialog extends AbstractChoickDialog {

	private SingleChoicAdapter<String> mSingleChoicAdapter;

	public SingleChoiceDialog(Context context, View parentView,
			List<String> list, boolean[] flag) {
		super(context, parentView, list);

		// initData uses mContext, mList and mListView, so it runs only after the base constructor.
		initData(flag);
	}

	protected void initData(boolean[] flag) {
		mSingleChoicAdapter = new SingleChoicAdapter<String>(mContext, mList,
				R.drawable.checkbox_styles);
		mListView.setAdapter(mSingleChoicAdapter);
		mListView.setOnItemClickListener(mSingleChoicAdapter);
		Utils.setListViewHeightBasedOnChildren(mListView);
	}

	/**
	 * Returns whatever index the adapter currently holds.
	 */
	public int getSelectItem() {
		return mSingleChoicAdapter.getSelectItem();
	}

}
