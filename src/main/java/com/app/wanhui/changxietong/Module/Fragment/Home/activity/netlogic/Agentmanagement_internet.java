/*
 * Sends agent-management requests to the server: agent details, plan list, rates, settlement
 * modes, the withdrawal switch, optimal settings and surcharges. Every method follows one pattern.
 * It puts the login id and token and the method's own fields into RequestParams, sets request
 * method code 1, builds the URL from a UrlManager constant with RestfulUrlBuilder, and hands the
 * request with the caller's typed callback to startRequest from LeJrBaseLogic. The reply is
 * delivered only through that callback. disConnect calls stopRequest for requests this object has
 * started.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AgentdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.PlaylistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SetplayResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SettlementResult;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

public class Agentmanagement_internet extends LeJrBaseLogic {
    //查询代理商信息
    public void Clienttion(String id, String token,String partnerid,String type, HttpSaiCallBack<AgentdetailsResult> httpSaiCallBack) {
        // The agent is sent under the key "partnerid". The last four methods in this class use
        // "partner_id" for the same argument.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("partnerid", partnerid);
        params.put("type", type);
        RequestOptions options = new RequestOptions();
        // Every request in this class uses the same code 1.
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.detail).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        // Returns at once, and the result reaches httpSaiCallBack as an AgentdetailsResult.
        startRequest(httpRequest);
    }

    //查询代理商计划信息
    public void Playlist(String id, String token,String partnerid, HttpSaiCallBack<PlaylistResult> httpSaiCallBack) {
        // Sends only id, token and partnerid, with no type, to the playlist endpoint. The reply is
        // parsed as a PlaylistResult.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("partnerid", partnerid);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.playlist).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    //设置费率
    public void Setplay(String id, String token,String partnerid,int type,String freeze,String act_money,String standard,String standard_cash,String day_numbers, HttpSaiCallBack<SetplayResult> httpSaiCallBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("partnerid", partnerid);
        // The only parameter here passed as an int, so it is turned into a string first. For
        // example, 2 is sent as "2".
        params.put("type", ""+type);
        params.put("freeze", freeze);
        params.put("act_money", act_money);
        params.put("standard", standard);
        params.put("standard_cash", standard_cash);
        params.put("day_numbers", day_numbers);

        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.setplay).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    //设置结算模式模式
    public void Setsettlement(String id, String token,String partnerid,String sweep,String credit_card,String cloud,String debit_card,String cap_values,String type, HttpSaiCallBack<SetplayResult> httpSaiCallBack) {
        // Sends the four rate fields, the cap value and a type to the setsettlement endpoint.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("partnerid", partnerid);
        params.put("sweep", sweep);
        params.put("credit_card", credit_card);
        params.put("cloud", cloud);
        params.put("debit_card", debit_card);
        params.put("cap_values", cap_values);
        params.put("type", type);

        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.setsettlement).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    //设置结算模式模式
    public void Activatecashback(String id, String token,String partnerid,String sweep,String credit_card,String cloud,String debit_card,String cap_values, HttpSaiCallBack<SetplayResult> httpSaiCallBack) {
        // Uses the same setsettlement URL and the same fields as Setsettlement, but sends no
        // "type" key. The server can only tell the two calls apart by that missing key.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("partnerid", partnerid);
        params.put("sweep", sweep);
        params.put("credit_card", credit_card);
        params.put("cloud", cloud);
        params.put("debit_card", debit_card);
        params.put("cap_values", cap_values);

        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.setsettlement).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    //查询默认结算模式模式
    public void Settlement(String id, String token,String partnerid, HttpSaiCallBack<SettlementResult> httpSaiCallBack) {
        // A read request for the current settlement mode, answered with a SettlementResult.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("partnerid", partnerid);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.settlement).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    //开启关闭代理商提现
    public void Switchwithdrawal(String id, String token,String partnerid,String type, HttpSaiCallBack<SetplayResult> httpSaiCallBack) {
        // From here on the agent id is sent under "partner_id", not "partnerid". Switching to the
        // other key would send the server a field it does not read under that name.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("partner_id", partnerid);
        params.put("type", type);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.partner_switchwithdrawal).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    public void Setoptimal(String id, String token,String partnerid,String optimal_cloud,String optimal_credit, HttpSaiCallBack<SetplayResult> httpSaiCallBack) {
        // Sends the two optimal values as given, with no conversion, and reuses SetplayResult for
        // the reply.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("partner_id", partnerid);
        params.put("optimal_cloud", optimal_cloud);
        params.put("optimal_credit", optimal_credit);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.partner_setoptimal).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    //设置最低手续费和手续费点
    public void Setsurcharge(String id, String token,String partnerid,String poundage,String point, HttpSaiCallBack<SetplayResult> httpSaiCallBack) {
        // Sends the minimum fee as "poundage" and the fee rate as "point", both as the strings the
        // caller passes.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("partner_id", partnerid);
        params.put("poundage", poundage);
        params.put("point", point);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.partner_setsurcharge).build();
        HttpRequest httpRequest = new RequestBuilder()
                .options(options)
                .params(params)
                .url(url)
                .callBack(httpSaiCallBack)
                .build();
        startRequest(httpRequest);
    }

    public void disConnect() {
        // Stops requests through the base class. Callers invoke this when they no longer want
        // callbacks from this object.
        stopRequest();
    }
}
