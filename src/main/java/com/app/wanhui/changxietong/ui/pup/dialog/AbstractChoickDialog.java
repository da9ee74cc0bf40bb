package com.app.wanhui.changxietong.ui.pup.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * Base of the choice dialogs: a dialog with a title, the list and 确定/取消 buttons. Subclasses
 * give mListView its adapter.
 */
public abstract class AbstractChoickDialog {
    protected Context mContext;
    protected List<String> mList;
    protected ListView mListView;
    private AlertDialog mDialog;

    public AbstractChoickDialog(Context context, View parentView, List<String> list) {
        mContext = context;
        mList = list;
        mListView = new ListView(context);
        mDialog = new AlertDialog.Builder(context)
                .setView(mListView)
                .setNegativeButton("取消", null)
                .create();
    }

    public void setTitle(String title) {
        mDialog.setTitle(title);
    }

    /**
     * Listener of the 确定 button; set it before the first show().
     */
    public void setOnOKButtonListener(DialogInterface.OnClickListener listener) {
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", listener);
    }

    public void show() {
        mDialog.show();
    }
}
