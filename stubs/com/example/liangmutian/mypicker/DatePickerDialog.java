package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Stand-in for the mypicker library's DatePickerDialog, written from the app's call sites: a
 * year/month/day picker at the bottom of the screen. "完成" (finish) gives the listener
 * {year, month 1-12, day}; "取消" (cancel) or the back key calls onCancel. No date after the
 * maximum set on the builder can be picked. Built in code; the library's R is not used.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        /** {year, month 1-12, day}; the year-month picker (DatePickerDialogs) gives {year, month}. */
        void onDateSelected(int[] dates);

        void onCancel();
    }

    public static class Builder {
        private final Context mContext;
        private final boolean mWithDay;
        private OnDateSelectedListener mListener;
        private int mYear;
        private int mMonth;
        private int mDay;
        private int mMaxYear = 2100;
        private int mMaxMonth = 12;
        private int mMaxDay = 31;

        public Builder(Context context) {
            this(context, true);
        }

        Builder(Context context, boolean withDay) {
            mContext = context;
            mWithDay = withDay;
            Calendar today = Calendar.getInstance();
            mYear = today.get(Calendar.YEAR);
            mMonth = today.get(Calendar.MONTH) + 1;
            mDay = today.get(Calendar.DAY_OF_MONTH);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            mListener = listener;
            return this;
        }

        /** The year to open on, as an index: the dialog opens on year + 1. */
        public Builder setSelectYear(int year) {
            mYear = year + 1;
            return this;
        }

        /** The month to open on, as an index 0-11. */
        public Builder setSelectMonth(int month) {
            mMonth = month + 1;
            return this;
        }

        /** The day to open on, as an index: the dialog opens on day + 1. */
        public Builder setSelectDay(int day) {
            mDay = day + 1;
            return this;
        }

        /** Latest year that can be picked. */
        public Builder setMaxYear(int year) {
            mMaxYear = year;
            return this;
        }

        /** Latest month (1-12) that can be picked in the maximum year. */
        public Builder setMaxMonth(int month) {
            mMaxMonth = month;
            return this;
        }

        /** Latest day that can be picked in the maximum year and month. */
        public Builder setMaxDay(int day) {
            mMaxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            return new DatePickerDialog(this);
        }
    }

    private final Builder mBuilder;
    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;

    private DatePickerDialog(final Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        LinearLayout row = PickerViews.layout(this, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] dates = mDayPicker == null
                        ? new int[]{mYearPicker.getValue(), mMonthPicker.getValue()}
                        : new int[]{mYearPicker.getValue(), mMonthPicker.getValue(), mDayPicker.getValue()};
                dismiss();
                builder.mListener.onDateSelected(dates);
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                builder.mListener.onCancel();
            }
        });
        NumberPicker.OnValueChangeListener limit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                applyLimits();
            }
        };
        mYearPicker = PickerViews.picker(row);
        mYearPicker.setMinValue(1900);
        mYearPicker.setMaxValue(Math.max(builder.mMaxYear, 1900));
        mYearPicker.setOnValueChangedListener(limit);
        mMonthPicker = PickerViews.picker(row);
        mMonthPicker.setMinValue(1);
        mMonthPicker.setOnValueChangedListener(limit);
        if (builder.mWithDay) {
            mDayPicker = PickerViews.picker(row);
            mDayPicker.setMinValue(1);
        }
        // Each value is clamped into the range the one before it allows.
        setClamped(mYearPicker, builder.mYear);
        applyLimits();
        setClamped(mMonthPicker, builder.mMonth);
        applyLimits();
        if (mDayPicker != null) {
            setClamped(mDayPicker, builder.mDay);
        }
    }

    /** NumberPicker.setValue would wrap a value out of range around to the other end. */
    private static void setClamped(NumberPicker picker, int value) {
        picker.setValue(Math.max(picker.getMinValue(), Math.min(value, picker.getMaxValue())));
    }

    /** Month and day ranges for the picked year (and month); setMaxValue pulls a later value back. */
    private void applyLimits() {
        int year = mYearPicker.getValue();
        mMonthPicker.setMaxValue(year == mBuilder.mMaxYear ? mBuilder.mMaxMonth : 12);
        if (mDayPicker != null) {
            int month = mMonthPicker.getValue();
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            boolean maxMonth = year == mBuilder.mMaxYear && month == mBuilder.mMaxMonth;
            mDayPicker.setMaxValue(maxMonth ? Math.min(days, mBuilder.mMaxDay) : days);
        }
    }
}
