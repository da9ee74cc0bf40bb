package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mypicker library's DataPickerDialog, written from the app's call sites: a one-column
 * list picker at the bottom of the screen. "完成" (finish) gives the listener the picked item and its
 * index in the list; the title text (the app passes "取消", cancel) or the back key calls onCancel.
 * Built in code; the library's R is not used.
 */
public class DataPickerDialog extends Dialog {

    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue, int position);

        void onCancel();
    }

    public static class Builder {
        private final Context mContext;
        private List<String> mData = new ArrayList<>();
        private int mSelection;
        private String mTitle = "取消";
        private OnDataSelectedListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setData(List<String> data) {
            mData = data;
            return this;
        }

        /** Index of the item to open on. */
        public Builder setSelection(int selection) {
            mSelection = selection;
            return this;
        }

        /** Text on the left of the bar; tapping it cancels. */
        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            mListener = listener;
            return this;
        }

        public DataPickerDialog create() {
            return new DataPickerDialog(this);
        }
    }

    private NumberPicker mPicker;

    private DataPickerDialog(final Builder builder) {
        super(builder.mContext);
        final List<String> data = new ArrayList<>(builder.mData);
        LinearLayout row = PickerViews.layout(this, builder.mTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // An empty list has nothing to pick.
                if (!data.isEmpty()) {
                    builder.mListener.onDataSelected(data.get(mPicker.getValue()), mPicker.getValue());
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                builder.mListener.onCancel();
            }
        });
        mPicker = PickerViews.picker(row);
        mPicker.setMinValue(0);
        mPicker.setDisplayedValues(data.isEmpty() ? new String[]{""} : data.toArray(new String[0]));
        mPicker.setMaxValue(Math.max(data.size() - 1, 0));
        mPicker.setWrapSelectorWheel(false);
        mPicker.setValue(builder.mSelection);
    }
}
