/*
 * Choice dialog that lists strings with checkboxes, seeds each item's checked state from flag, and
 * reports the adapter's current states through getSelectItem.
 */
package com.app.wanhui.changxietong.ui.pup.dialog;

import android.content.Context;
import android.view.View;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.pup.demo.MultiChoicAdapter;
import com.app.wanhui.changxietong.ui.pup.demo.Utils;

import java.util.List;

public class MultiChoicDialog extends AbstractChoickDialog {
	private MultiChoicAdapter<String> mMultiChoicAdapter;

	public MultiChoicDialog(Context context, View parentView,
			List<String> list, boolean[] flag) {
		super(context, parentView, list);

		// initData uses mContext, mList and mListView, so it runs only after the base constructor.
		initData(flag);
	}

	protected void initData(boolean[] flag) {
		mMultiChoicAdapter = new MultiChoicAdapter<String>(mContext, mList,
				flag, R.drawable.checkbox_styles);
		mListView.setAdapter(mMultiChoicAdapter);
		// The adapter also receives the list's item clicks.
		mListView.setOnItemClickListener(mMultiChoicAdapter);
		Utils.setListViewHeightBasedOnChildren(mListView);
	}

	public boolean[] getSelectItem() {
		return mMultiChoicAdapter.getSelectItem();
	}
}
