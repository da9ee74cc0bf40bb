/*
 * Sends card-reader lookup requests: the list of brands, a reader by its serial number, and the
 * readers of one brand. Each method fills RequestParams with the login id and token plus its own
 * key, uses request method code 1, builds the URL from a UrlManager constant, and starts the
 * request through LeJrBaseLogic. The typed callback then receives the parsed result. disConnect
 * stops requests this object has started.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BrandResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Storage_snRuselt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Storage_typeResult;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

public class Bringyourown_internet extends LeJrBaseLogic {
    //品牌
    public void Brand(String id, String token, HttpSaiCallBack<BrandResult> httpSaiCallBack) {
        // Needs only the login id and token. The reply is parsed as a BrandResult.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.storage_brand).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    //根据sn查询刷卡器
    public void Storage_sn(String id, String token,String partnerid,String p_sn, HttpSaiCallBack<Storage_snRuselt> httpSaiCallBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        // The partnerid argument goes out under the key "g_id", next to the serial number "p_sn".
        params.put("g_id", partnerid);
        params.put("p_sn", p_sn);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.storage_sn).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    //根据品牌查询刷卡器
    public void Storage_type(String id, String token,String partnerid, HttpSaiCallBack<Storage_typeResult> httpSaiCallBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        // Despite its name, the partnerid argument is sent as "type_id", so callers pass the brand
        // or type id here.
        params.put("type_id", partnerid);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.storagetype).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    public void disConnect() {
        // Hands off to the base class so the pending lookups started here are stopped.
        stopRequest();
    }
}
