package com.example.liangmutian.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the mypicker library's DateUtil, written from the app's call sites: today's date and
 * "y-m-d" strings split into numbers for the date pickers.
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * "y-m-d" as [year, month 1-12, day]. A missing part counts as 1: ProfitAnalysisActivity passes
     * its "yyyy-MM" back in and reads all three.
     */
    public static List<Integer> getDateForString(String date) {
        return split(date, 3);
    }

    /** "y-m" as [year, month 1-12]; the month may be unpadded. */
    public static List<Integer> getDateForStrings(String date) {
        return split(date, 2);
    }

    private static List<Integer> split(String date, int count) {
        String[] parts = date.split("-");
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i < parts.length ? Integer.parseInt(parts[i].trim()) : 1);
        }
        return list;
    }
}
