/*
 * Builds and starts the two network requests behind Safety_control. Each method packs its
 * arguments into RequestParams under fixed keys, sets options.method to 1, and resolves its URL
 * from a UrlManager constant. It then hands the request and the caller's callback to startRequest
 * from LeJrBaseLogic. Results reach the caller only through the HttpSaiCallBack passed in, and
 * disConnect stops requests through stopRequest.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity.netlogic;

import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.OpenResult;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

/**
 * 我要扩展
 */

public class Safety_internet extends LeJrBaseLogic {
    public void Safety(String id, String token, String type, String receive_type, HttpSaiCallBack<OpenResult> callBas) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        // type and receive_type are passed through unchanged; their allowed values are decided by
        // the server, not here.
        params.put("type", type);
        params.put("receive_type", receive_type);
        RequestOptions options = new RequestOptions();
        // Both requests in this class use the same method value.
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.expandopen).build();
        HttpRequest reques = new RequestBuilder().options(options).params(params).url(url).callBack(callBas).build();
        startRequest(reques);
    }

    public void Partne_registered(String id, String token, String name_background, String telephone, String idcode, String name, String password, String cpassword, HttpSaiCallBack<OpenResult> callBas) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);//当前用户
        params.put("name_background", name_background);//名称背景
        params.put("telephone", telephone);//联系电话
        params.put("idcode", idcode);//验证码
        params.put("name", name);//名称
        params.put("password", password);//密码
        // password and cpassword are sent exactly as given; nothing here compares them.
        params.put("cpassword", cpassword);//确定密码
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.partner_registered).build();
        HttpRequest reques = new RequestBuilder().options(options).params(params).url(url).callBack(callBas).build();
        startRequest(reques);
    }

    /**
     * Called from Safety_control.onViewDetached.
     */
    public void disConnect() {
        stopRequest();
    }
}
