/*
 * Sends requests for device lists, device transfers, merchant lists, transfer logs and merchant
 * details. Each method creates a new RequestParams with id and token plus call-specific keys, sets
 * option value 1, builds a URL from a UrlManager constant and starts the request through the
 * inherited startRequest. Each response reaches the caller only through the typed HttpSaiCallBack.
 * Some methods put int paging values into the params directly while others use strings, and some
 * argument names do not match the keys they fill, so check each mapping before reusing a method.
 * No fields exist, and disConnect stops requests.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BusinessstatsdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DistributelogResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineResilt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MerchantsIndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.logdetailResult;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

/**
 * 设备
 */
public class Machinemanagement_internet extends LeJrBaseLogic {

    //设备管理列表
    public void Managementlist(String id, String token, String partnerid, String type, String pingtai, HttpSaiCallBack<MachineResilt> callBack) {

        // Arguments map to keys by position, not by name: partnerid is sent as page, type as
        // pagesize, and pingtai as type.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("page", partnerid);
        requestParams.put("pagesize", type);
        requestParams.put("type", pingtai);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.machine_index).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    //设备管理:换货返回
    public void Transfer(String id, String token, String partnerid, String arylist, String type, HttpSaiCallBack<TransferResult> callBack) {

        // Sends the same keys as Cashnack_internet.Transfer except goods_name, and targets
        // UrlManager.distribute instead of machine_distribute.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("partnerid", partnerid);
        requestParams.put("arylist", arylist);
        requestParams.put("type", type);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.distribute).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }


    //商户管理
    public void MerchantsIndex(String id, String token, int page,int pagesize,String keyword, HttpSaiCallBack<MerchantsIndexResult> callBack) {

        // page and pagesize are ints passed to put directly, unlike the string paging used
        // elsewhere; how they are encoded is left to RequestParams.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("page", page);
        requestParams.put("pagesize", pagesize);
        requestParams.put("keyword", keyword);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.merchantsIndex).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
//流水列表
    public void Distributelog(String id, String token, int page,int pagesize,String keyword,String type, HttpSaiCallBack<DistributelogResult> callBack) {

        // Paged, filtered list sent to UrlManager.distributelog with keyword and type filters;
        // paging ints go in as ints.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("page", page);
        requestParams.put("pagesize", pagesize);
        requestParams.put("keyword", keyword);
        requestParams.put("type", type);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.distributelog).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
//流水详情
    public void Logdetail(String id, String token, int page,int pagesize,String running_id, HttpSaiCallBack<logdetailResult> callBack) {

        // Fetches one transfer log by running_id, with paging ints for the entries inside it.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("page", page);
        requestParams.put("pagesize", pagesize);
        requestParams.put("running_id", running_id);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.logdetail).build();

        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    /**
     * The sid argument is sent as pos_id and partnerid as partner_id to
     * UrlManager.merchants_detail.
     */
    public void Businessdetails(String id, String token, String sid, String partnerid, HttpSaiCallBack<BusinessstatsdetailsResult> callBack){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("pos_id", sid);
        requestParams.put("partner_id", partnerid);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url( UrlManager.merchants_detail).build();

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
