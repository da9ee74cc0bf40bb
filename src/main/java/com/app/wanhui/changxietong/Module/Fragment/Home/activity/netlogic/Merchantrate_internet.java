/*
 * Sends merchant-rate and terminal requests: a paged rate list, looking up and saving one
 * merchant's rates by terminal serial, choosing a partner, and unbinding or moving a terminal.
 * Each method creates its own RequestParams, RequestOptions with value 1, a URL from a UrlManager
 * constant and an HttpRequest carrying the typed callback, then passes it to the inherited
 * startRequest. Choosemerchat and SaveMercha both key the merchant by pos_sn, as do the two
 * terminal calls. Three methods reuse Patment_chooseagentResult as their response type. The class
 * keeps no fields, and disConnect stops requests.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexlistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.choosemerchat;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.saveMerchat;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

/**
 * Every request method here keys its target terminal, where there is one, by pos_sn; the class
 * adds no state on top of the base class.
 */
public class Merchantrate_internet extends LeJrBaseLogic {

    //商户费率
    public void Clienttion(String id, String token,String keywordsn,String keywordname,int page, int pagesize,HttpSaiCallBack<IndexlistResult> callBack) {
        // Filters the rate list by terminal serial (keywordsn) and merchant name (keywordname) and
        // pages the result.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("keywordsn", keywordsn);
        requestParams.put("keywordname", keywordname);
        // Paging ints are turned into text by concatenation, so page 2 and pagesize 10 are sent as
        // "2" and "10".
        requestParams.put("page", page + "");
        requestParams.put("pagesize", pagesize + "");
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.merchantrate).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
//选择商户
    public void Choosemerchat(String id, String token, String pos_sn,HttpSaiCallBack<choosemerchat> callBack) {
        // Looks up one merchant by pos_sn at UrlManager.choosemerchat; the reply is parsed into
        // choosemerchat.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("pos_sn", pos_sn);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.choosemerchat).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
//保存商户
    public void SaveMercha(String id, String token, String pos_sn,String creditcard,String debitcard,String debitmoney,
                           String cloudpay,String codepay,HttpSaiCallBack<saveMerchat> callBack) {
        // Sends all five rate values as strings exactly as the caller formats them, together with
        // pos_sn identifying the terminal, to UrlManager.saveMerchat.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("pos_sn", pos_sn);
        requestParams.put("creditcard", creditcard);
        requestParams.put("debitcard", debitcard);
        requestParams.put("debitmoney", debitmoney);
        requestParams.put("cloudpay", cloudpay);
        requestParams.put("codepay", codepay);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.saveMerchat).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
    //选择合作商
    public void Payment_chooseagent(String id, String token,String name,String telephone, HttpSaiCallBack<Patment_chooseagentResult> callBack){
        // Builds the same request as Cashnack_internet.Payment_chooseagent: name and telephone
        // filters sent to UrlManager.payment_chooseagent.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("name", name);
        requestParams.put("telephone", telephone);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.payment_chooseagent).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
//终端解绑
    public void Terminal_unbundling(String id, String token,String pos_sn, HttpSaiCallBack<Patment_chooseagentResult> callBack){
        // Sends only pos_sn besides id and token to UrlManager.terminal_unbundling, and reports
        // through Patment_chooseagentResult.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("pos_sn", pos_sn);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.terminal_unbundling).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    //终端绑定下级
    public void Terminal_transfer(String id, String token,String partnerid,String pos_sn, HttpSaiCallBack<Patment_chooseagentResult> callBack){
        // Sends the receiving partnerid together with pos_sn to UrlManager.terminal_transfer, also
        // reporting through Patment_chooseagentResult.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("partnerid", partnerid);
        requestParams.put("pos_sn", pos_sn);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.terminal_transfer).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
    
    
    /**
     * Stops requests through the inherited stopRequest.
     */
    public void disConnect() {
        stopRequest();
    }

}
