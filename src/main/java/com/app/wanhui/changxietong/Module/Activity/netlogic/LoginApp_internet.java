/*
 * Network layer of the login. Clienttion packs the telephone and password into request parameters,
 * builds a request for UrlManager.Login and passes it to LeJrBaseLogic.startRequest. The
 * HttpSaiCallBack supplied by the caller receives the LoginAppResult, and disConnect calls
 * stopRequest.
 */
package com.app.wanhui.changxietong.Module.Activity.netlogic;

import com.app.wanhui.changxietong.Module.Activity.entities.LoginAppResult;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

/**
 * 登录网络层
 */


public class LoginApp_internet extends LeJrBaseLogic {


    /**
     * 登录
     *
     * @param telephone
     * @param password
     * @param callBack
     */
    public void Clienttion(String telephone, String password, HttpSaiCallBack<LoginAppResult> callBack) {

        RequestParams field = new RequestParams();
        field.put("telephone", telephone);
        field.put("password", password);

        RequestOptions requestOptions = new RequestOptions();
        // The method code 1 goes into these options, which the builder attaches to the request
        // below.
        requestOptions.method = 1;

        // The RESTful builder turns the Login address into the final url string before the request
        // is built.
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.Login).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(field)
                .url(url)
                .callBack(callBack)
                .build();
        // The caller's callback is already attached, so its success and error methods receive the
        // outcome of this request.
        startRequest(request);

    }

    public void disConnect() {
        stopRequest();
    }

}
