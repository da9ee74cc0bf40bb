/*
 * Adapts the network library's listener. The two-argument onSuccess drops the raw JSON and passes
 * the parsed object to onSuccess(T), which subclasses override. The other callbacks do nothing by
 * default.
 */
package com.app.wanhui.changxietong.http.net;

import android.content.Context;
import android.widget.Toast;

import com.jallania.alert.Alert;
import com.letv.net.request.OnResponseListener;

/**
 * 请求回调：T 为响应实体类型（由 HttpRequest 读取并用 Gson 转换）。
 * 网络错误时关闭等待框并提示；业务失败码随 onSuccess 到达，由界面检查。
 */
public abstract class HttpSaiCallBack<T> implements OnResponseListener<T> {

    protected Context mContext;

    public HttpSaiCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void onSuccess(String json, T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    @Override
    public void onPerStart() {
    }

    @Override
    public void onError(String code, String msg) {
        Alert.hidelWait();
        // Code NET_SQ0001 gets the no-network text; any other error gets the generic failure text,
        // with the message appended when there is one.
        String text = "NET_SQ0001".equals(code) ? "网络不可用，请检查网络" : "网络请求失败" + (msg != null ? "：" + msg : "");
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgressChanged(long current, long total) {
    }
}
