/*
 * Sends trading-statistics requests whose endpoint is always supplied by the caller as a URL
 * string rather than taken from UrlManager. Each method fills a fresh RequestParams with id and
 * token plus month, keyword or type keys, sets option value 1, builds the URL through
 * RestfulUrlBuilder and passes the request to the inherited startRequest. Responses come back only
 * through the typed HttpSaiCallBack. No fields are declared, so one call never affects another's
 * parameters, and disConnect delegates to stopRequest.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Accumulatives;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amount_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AmountbasicdayResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AmountbasicmonthResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BasicdataResult;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

/**
 * All five request methods take the target URL as an argument, so the same method can drive
 * different statistics endpoints, and the callback type fixes how the reply is parsed.
 */
public class Homesubordinate_internet extends LeJrBaseLogic {
    //下级合作商交易
    public void Transaction_statistics(String id, String token,String urls,String type,String types, HttpSaiCallBack<Amount_indexResult> callBack){

        // Only id and token are always sent; the extra type key depends on the check below.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        // type is compared with "2"; when it matches, types is sent under the key type, otherwise
        // nothing else is added. For example type "2" and types "1" sends type=1, and type "1"
        // sends only id and token. A null type throws NullPointerException here before any request
        // is built.
        if (type.equals("2")) {
            requestParams.put("type",types);
        }

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        // urls comes straight from the caller; nothing here checks that it is a valid endpoint.
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(urls).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
    //切换
    public void Switchdata( String id, String token,String count,String urls,String type,String types, HttpSaiCallBack<Accumulatives> callBack){
        // The count argument is sent as month and the type argument as keyword.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("month", count);
        requestParams.put("keyword",type);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(urls).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
    //交易基础下级消费数据
    public void Basicdata( String id,String token,String count,String name,String urls,String type,HttpSaiCallBack<BasicdataResult> callBack){
        // Adds a refresh key taken from the type argument on top of the month and keyword keys the
        // other methods send.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",id);
        requestParams.put("token",token);
        requestParams.put("month",count);
        requestParams.put("keyword",name);
        requestParams.put("refresh",type);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(urls).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    public void Amountbasicday( String id,String token,String count,String name,String urls,String type, HttpSaiCallBack<AmountbasicdayResult> callBack){

        // Builds exactly the same four keys as Amountbasicmonth; the two differ only in the
        // callback result type, so the URL the caller passes must match the response shape
        // expected.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",id);
        requestParams.put("token",token);
        requestParams.put("month",count);
        requestParams.put("keyword",name);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(urls).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    public void Amountbasicmonth(String id,String token,String count,String name,String urls,String type,HttpSaiCallBack<AmountbasicmonthResult> callBack){
        // Same parameters as Amountbasicday, parsed into AmountbasicmonthResult instead.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",id);
        requestParams.put("token",token);
        requestParams.put("month",count);
        requestParams.put("keyword",name);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(urls).build();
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
