/*
 * Builds and sends one transaction-list query. Activatecashback packs the caller's filters and
 * paging values into request parameters and resolves the transaction endpoint from UrlManager. It
 * then builds an HttpRequest that carries the caller's callback and passes it to the base logic's
 * startRequest. disConnect calls the base stopRequest to end requests started through this object.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransactionResult;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

public class Transactiondetails_internet  extends LeJrBaseLogic {
    public void Activatecashback(String id,String token,String start_time,String end_time,String name,String pos_sn,
                                   int page,int pagesize,String card_type,String transaction_type, HttpSaiCallBack<TransactionResult> callBack) {
        // Each value is stored exactly as received, with no null or empty check here. The keys are
        // the field names sent with the request.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("name", name);
        params.put("pos_sn", pos_sn);
        // page and pagesize are the only int parameters; every other filter is passed as a String.
        params.put("page", page);
        params.put("pagesize", pagesize);
        params.put("card_type", card_type);
        params.put("transaction_type", transaction_type);
        final RequestOptions options = new RequestOptions();
        options.method = 1;
        String So = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.transaction).build();
        // The caller's callback is attached to the request, so the TransactionResult reaches that
        // callback rather than being returned from this void method.
        HttpRequest request = new RequestBuilder().options(options).params(params).url(So).callBack(callBack).build();
        startRequest(request);
    }
    /**
     * Delegates to stopRequest from the base logic, so stopping works through the same object that
     * started the request.
     */
    public void disConnect() {
        stopRequest();
    }
}
