/*
 * Subclasses must send through startRequest so the tag is set; a request added to SaiNet directly
 * is not covered by stopRequest.
 */
package com.app.wanhui.changxietong.http.net;

import com.letv.net.SaiNet;
import com.letv.net.http.Request;

/**
 * 网络层基类：请求以本对象为 tag 发出，stopRequest 取消本对象发出的全部请求
 */
public abstract class LeJrBaseLogic {

    protected void startRequest(Request request) {
        request.setTag(this);
        SaiNet.addRequest(request);
    }

    protected void stopRequest() {
        SaiNet.cancelRequest((Object) this);
    }

    public abstract void disConnect();
}
