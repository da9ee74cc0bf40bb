package com.example.liangmutian.mypicker;

import android.content.Context;

/**
 * Stand-in for the mypicker library's DatePickerDialogs, written from the app's call sites: the
 * year-month picker. It is DatePickerDialog without the day column; the listener gets {year, month 1-12}.
 */
public class DatePickerDialogs {

    public interface OnDateSelectedListener extends DatePickerDialog.OnDateSelectedListener {
    }

    public static class Builder extends DatePickerDialog.Builder {

        public Builder(Context context) {
            super(context, false);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            super.setOnDateSelectedListener(listener);
            return this;
        }
    }
}
