package com.app.wanhui.changxietong.wigth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.app.UrlManager;
import com.letv.net.util.ObjectConvert;
import com.letv.net.util.StreamUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Handler-based requests: posts a form to UrlManager.BASE_URL + path on a worker thread and
 * sends the reply as a ReturnJson to the caller's Handler under the caller's what. A failed
 * request arrives the same way, as a ReturnJson with an error code and message.
 */
public class ToolUtil {
    private static final String TAG = "ToolUtil";

    public void interquery(final String path, final Map<String, Object> data, final Handler handler, final int what) {
        // Copied now, because callers clear and refill their map for the next request.
        final Map<String, Object> params = new HashMap<>(data);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReturnJson rj = post(path, params);
                handler.sendMessage(handler.obtainMessage(what, rj));
            }
        }).start();
    }

    public void interquerys(String path, Map<String, Object> data, Handler handler, int what) {
        interquery(path, data, handler, what);
    }

    /**
     * 获取手机验证码; the reply arrives under what 5.
     */
    public void getcode(String phone, int type, Handler handler) {
        Map<String, Object> data = new HashMap<>();
        data.put("telephone", phone);
        data.put("type", type);
        interquery(UrlManager.Mobilecode, data, handler, 5);
    }

    /**
     * True for success code "OK"; otherwise shows the reply's message.
     */
    public boolean checkCode(Context context, ReturnJson rj) {
        if ("OK".equals(rj.getCode())) {
            return true;
        }
        Toast.makeText(context, rj.getMessage(), Toast.LENGTH_SHORT).show();
        return false;
    }

    private ReturnJson post(String path, Map<String, Object> data) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(UrlManager.BASE_URL + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(ObjectConvert.map2Form(data).getBytes("UTF-8"));
            out.close();
            // A failure reply with an error status still carries the envelope and its message.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            String reply = new String(StreamUtil.getInputStreamBytes(in), "UTF-8");
            in.close();
            JSONObject json = new JSONObject(reply);
            return new ReturnJson(json.optString("code"), json.optString("message"), json.optString("returndata"));
        } catch (Exception e) {
            LogUtils.e(TAG, path + ": " + e);
            return new ReturnJson("ERROR", "网络异常", "");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Bottom numeric keypad that fills the given boxes in turn, one digit each; the delete key
     * clears the last filled box.
     */
    public BottomSheetDialog showKeyboardDialog(Activity activity, final TextView[] boxes) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        LinearLayout keypad = new LinearLayout(activity);
        keypad.setOrientation(LinearLayout.VERTICAL);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(activity);
                keypad.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(activity, 54)));
            }
            final String key = keys[i];
            Button button = new Button(activity);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("删除".equals(key)) {
                        for (int j = boxes.length - 1; j >= 0; j--) {
                            if (boxes[j].length() > 0) {
                                boxes[j].setText("");
                                break;
                            }
                        }
                    } else {
                        for (TextView box : boxes) {
                            if (box.length() == 0) {
                                box.setText(key);
                                break;
                            }
                        }
                    }
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        dialog.setContentView(keypad);
        dialog.show();
        return dialog;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The number format of the rates shown times 100. A double product such as 0.0055 * 100 is
     * 0.54999…, so it is first rounded to 12 significant digits; the callers' rounding mode (a
     * cut) then applies to 0.55.
     */
    public static NumberFormat rateFormat() {
        return new DecimalFormat("#,##0.###") {
            @Override
            public StringBuffer format(double number, StringBuffer result, FieldPosition position) {
                return super.format(new BigDecimal(number).round(new MathContext(12)), result, position);
            }
        };
    }
}
