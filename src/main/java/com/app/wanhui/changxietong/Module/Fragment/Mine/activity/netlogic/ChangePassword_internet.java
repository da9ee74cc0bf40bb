/*
 * Sends account requests over the network. Each public method packs its arguments into
 * RequestParams, sets the request method on RequestOptions to 1, and builds the endpoint URL from
 * a UrlManager constant with RestfulUrlBuilder. It then combines these with a typed
 * HttpSaiCallBack into an HttpRequest and hands it to startRequest from LeJrBaseLogic. No method
 * returns anything, so every result reaches the caller only through its callback. The class keeps
 * no fields, each call builds fresh params and options, and disConnect leaves stopping to the base
 * class.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.netlogic;

import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BalancedetailsResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BankcardResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BillingDetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.CashinterfaceResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ChangePasswordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.GettingabankResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.Personal_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ResetpasswordResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.SecuritycodeResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.WithdrawalsrecordResult;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

public class ChangePassword_internet extends LeJrBaseLogic {
    /**
     * Sends id, name, idcode, both idimage fields, safetycode and token to
     * UrlManager.Identification, with the callback typed for ChangePasswordResult.
     */
    public void Clienttion(String id,String name,String idcode,String idimage1, String idimage2,
                           String safetycode,String token,
                           HttpSaiCallBack<ChangePasswordResult> callBack) {
        // The keys are the exact parameter names sent, so renaming one here changes the request
        // field the server sees.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", name);
        params.put("idcode", idcode);
        params.put("idimage1", idimage1);
        params.put("idimage2", idimage2);
        params.put("safetycode", safetycode);
        params.put("token", token);

        RequestOptions options = new RequestOptions();
        // Every method in this class sets method to 1. The options object is new for each call, so
        // changing it here affects only this request.
        options.method = 1;

        // The URL comes straight from the UrlManager constant, with no path segments added.
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.Identification).build();

        // The callback's type argument names the result entity this call expects; build yields the
        // HttpRequest passed on next.
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        // Hands the request to LeJrBaseLogic; the method returns no value, so the outcome reaches
        // the caller only through callBack.
        startRequest(request);

    }

    /**
     * Sends telephone, code and the new password to UrlManager.Forgetpassword, and needs no id or
     * token, unlike the other requests here.
     */
    public void resetpassword(String telephone,String code,String password,
                           HttpSaiCallBack<ResetpasswordResuit> callBack) {
        RequestParams params = new RequestParams();
        params.put("telephone", telephone);
        params.put("code", code);
        params.put("password", password);

        RequestOptions options = new RequestOptions();
        options.method = 1;

        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.Forgetpassword).build();

        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);

    }

    /**
     * Sends id, type and token to UrlManager.Safety; type is passed through unchanged, so its
     * values are decided by the caller.
     */
    public void Securitycode(String id,String type, String token,
                             HttpSaiCallBack<SecuritycodeResult> callBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);

        params.put("token", token);

        RequestOptions options = new RequestOptions();
        options.method = 1;

        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.Safety).build();

        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);

    }
    /**
     * Requests UrlManager.Cardlist with only id and token.
     */
    public void Bankcard(String id, String token,
                         HttpSaiCallBack<BankcardResult> callBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);

        RequestOptions options = new RequestOptions();
        options.method = 1;

        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.Cardlist).build();

        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);

    }
    /**
     * Uses the same id and token shape as Bankcard, but sends to UrlManager.Detail with the
     * callback typed for GettingabankResult.
     */
    public void Gettingabank(String id, String token,
                             HttpSaiCallBack<GettingabankResult> callBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.Detail).build();
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);

    }
    /**
     * Sends bank, cardnumber, name and idnumber with safetycode to UrlManager.Card; its result
     * type is GettingabankResult, the same as Gettingabank.
     */
    public void Card(String id, String bank,String token,String cardnumber,String safetycode,String name,String idnumber,
                     HttpSaiCallBack<GettingabankResult> callBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("bank", bank);
        params.put("token", token);
        params.put("cardnumber", cardnumber);
        params.put("safetycode", safetycode);
        params.put("name", name);
        params.put("idnumber", idnumber);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.Card).build();
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);

    }
    /**
     * Sends id, token and safetycode to UrlManager.cashinterface, typed for CashinterfaceResult
     * like Withdrawal.
     */
    public void Withdrawaldata(String id,String safetycode,String token,
                             HttpSaiCallBack<CashinterfaceResult> callBack) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("safetycode", safetycode);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.cashinterface).build();
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);


    }

    /**
     * Sends cardnumber, price, password, safetycode and type with id and token to UrlManager.cash.
     * price is a string, so its format is sent exactly as the caller gives it.
     */
    public void Withdrawal(String id,String token,String cardnumber,String price,String password,String safetycode,String type,
                           HttpSaiCallBack<CashinterfaceResult> callBack) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("cardnumber", cardnumber);
        params.put("price", price);
        params.put("password", password);
        params.put("safetycode", safetycode);
        params.put("type", type);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.cash).build();
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);


    }
    /**
     * Sends a paged request to UrlManager.institutionslog, with keyword, type and time passed as
     * given.
     */
    public void Balancedetails(String id,String token,int page,int pagesize,
                               String keyword,String type,String time,
                               HttpSaiCallBack<BalancedetailsResuit> callBack) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        // The ints become decimal strings by concatenation: page 2 and pagesize 10 are sent as "2"
        // and "10", and a negative page is sent as is, for example "-1".
        params.put("page", page + "");
        params.put("pagesize", pagesize + "");
        params.put("keyword", keyword);
        params.put("type", type);
        params.put("time", time);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.institutionslog).build();
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);


    }

    /**
     * Sends a paged request to UrlManager.cashlog with only id, token, page and pagesize.
     */
    public void Withdrawalsrecord(String id,String token,int page,int pagesize,
            HttpSaiCallBack<WithdrawalsrecordResult> callBack) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        // Uses the same conversion as Balancedetails, so page and pagesize are sent as decimal
        // strings.
        params.put("page", page + "");
        params.put("pagesize", pagesize + "");

        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.cashlog).build();
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);


    }

    /**
     * Sends a paged request to UrlManager.agentlog; pos_sn, start, end and type are passed as
     * strings with no format check.
     */
    public void BillingDetails(String id,String token,int page,int pagesize,
                               String pos_sn,String start,String end,
                               String type, HttpSaiCallBack<BillingDetailsResult> callBack) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("page", page + "");
        params.put("pagesize", pagesize + "");
        params.put("pos_sn", pos_sn);
        params.put("start", start);
        params.put("end", end);
        params.put("type", type);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.agentlog).build();
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);

    }

    /**
     * Sends only id and token to UrlManager.personal_index.
     */
    public void Personal_index(String id, String token,
                               HttpSaiCallBack<Personal_indexResult> callBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.personal_index).build();
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);

    }

    /**
     * Sends the old and new telephone, idcode, name, name_background and code to
     * UrlManager.partner_modify, with the callback typed for Personal_indexResult, the same as
     * Personal_index.
     */
    public void Partner_modify(String id, String token,String name_background,String old_telephone,String new_telephone
              ,String idcode,String name,String code, HttpSaiCallBack<Personal_indexResult> callBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("name_background", name_background);
        params.put("old_telephone", old_telephone);
        params.put("new_telephone", new_telephone);
        params.put("idcode", idcode);
        params.put("name", name);
        params.put("code", code);
        RequestOptions options = new RequestOptions();
        options.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder()
                .url(UrlManager.partner_modify).build();
        HttpRequest request = new RequestBuilder()
                .options(options).params(params).url(url)
                .callBack(callBack).build();
        startRequest(request);

    }


    /**
     * Delegates to stopRequest in LeJrBaseLogic; this class holds no request references of its
     * own, so stopping is left entirely to the base class.
     */
    @Override
    public void disConnect() {
        stopRequest();
    }





}
