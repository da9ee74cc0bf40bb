package com.app.wanhui.changxietong.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Reply checks, md5 and date/time helpers for the screens.
 */
public class FileUtil {

    /**
     * True for success code "OK"; otherwise shows the reply's message.
     */
    public boolean checkCode(Context context, String code, String message) {
        if ("OK".equals(code)) {
            return true;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 32-character lower-case hex MD5 of the UTF-8 text.
     */
    public String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Current month, 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Unix seconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String time(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Unix seconds as "yyyy-MM-dd".
     */
    public static String times(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * Unix seconds as "yyyy-MM-dd HH:mm".
     */
    public static String timea(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    // Text that is not a number (already formatted, or empty) is returned as it is.
    private static String format(String seconds, String pattern) {
        try {
            long ms = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
        } catch (Exception e) {
            return seconds;
        }
    }

    /**
     * 获取验证码 countdown: the view is disabled and counts down 60 s, then gets its text back.
     */
    public static void CountDown(Context context, final TextView view) {
        final CharSequence text = view.getText();
        view.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setEnabled(true);
            }
        }.start();
    }

    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
