/*
 * Builds and sends one HTTP request per public method for withdrawal, payout-detail,
 * partner-selection and trading-statistics screens. Each method follows the same path: it fills a
 * new RequestParams with the caller's id and token plus call-specific keys, sets option value 1 on
 * a new RequestOptions, and builds the URL from a UrlManager constant or from a URL string the
 * caller passes. It then wraps all of this in an HttpRequest and hands it to the inherited
 * startRequest. Results arrive only through the typed HttpSaiCallBack passed in. The class
 * declares no fields, so calls share no state except what the base class keeps, and disConnect is
 * the only call here that stops requests.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amountjunior;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.CashbackResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.FenrundetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_lowerdebtResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mynewResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mypaymentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingindexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingmachineResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;
import com.app.wanhui.changxietong.http.net.LeJrBaseLogic;
import com.letv.net.request.BaseRequestBuilder;
import com.letv.net.request.RequestBuilder;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.request.http.HttpRequest;

/**
 * 提现
 */
public class Cashnack_internet extends LeJrBaseLogic {

    //换货返回
    public void Transfer(String id, String token, String partnerid, String arylist, String type, String googd_id, HttpSaiCallBack<TransferResult> callBack){

        // Goes to UrlManager.machine_distribute; note that the googd_id argument travels under the
        // key goods_name, so the server receives whatever the caller puts there as a goods name.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("partnerid", partnerid);
        requestParams.put("arylist", arylist);
        requestParams.put("type", type);
        requestParams.put("goods_name", googd_id);
        RequestOptions requestOptions = new RequestOptions();
        // Every method in these files sets the same value 1; the number is interpreted by the
        // request library, so change it per method only if that endpoint needs different handling.
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.machine_distribute).build();

        // Options, params, URL and callback are all attached before build(); the callback's type
        // parameter (TransferResult here) decides how the response is delivered to the caller.
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        // Hands the built request to the base class; this method returns at once and the outcome
        // reaches the caller later through callBack.
        startRequest(request);
    }

    /**
     * Queries UrlManager.share_detail with paging, a terminal serial under pos_sn, a name filter
     * and a date range sent as start and end; all values are passed through as strings without
     * checks.
     */
    public void Clienttion(String id, String token, String type, String page, String pagesize, String sn, String name, String starttime, String endtime, HttpSaiCallBack<CashbackResult> callBack) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("type", type);
        requestParams.put("page", page);
        requestParams.put("pagesize", pagesize);
        requestParams.put("pos_sn", sn);
        requestParams.put("name", name);
        requestParams.put("start", starttime);
        requestParams.put("end", endtime);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.share_detail).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    //获取分润
    public void Breakdowndetails(String id, String token, String type, String page, String pagesize, String sn, String name, String starttime, String endtime, HttpSaiCallBack<FenrundetailResult> callBack) {
        // Takes the same arguments as Clienttion but targets UrlManager.fenrundetail and names the
        // date keys start_time and end_time instead of start and end, so the two cannot share a
        // parameter builder without keeping that difference.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("type", type);
        requestParams.put("page", page);
        requestParams.put("pagesize", pagesize);
        requestParams.put("pos_sn", sn);
        requestParams.put("name", name);
        requestParams.put("start_time", starttime);
        requestParams.put("end_time", endtime);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.fenrundetail).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    //我的支付方式
    public void  Paymentmypayment(String id, String token, HttpSaiCallBack<Payment_mypaymentResult> callBack){
        // The smallest request here: only id and token are sent to UrlManager.payment_mypayment.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.payment_mypayment).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    //实时交易
    public void Amount_junior(String id, String token, String type, String murl, int page, String pagesize, int mType, int month, HttpSaiCallBack<Amountjunior> callBack){
        // Argument names and keys differ here: the String type goes out as month, and the int
        // month goes out as type.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("month", type);
        // page is an int and is turned into text by concatenation, so page 3 is sent as "3";
        // pagesize is already a String and is sent unchanged.
        requestParams.put("page", page + "");
        requestParams.put("pagesize", pagesize);

        // The type key is added only when mType is 2; for example mType 2 with month 5 adds
        // type=5, while mType 1 sends no type key at all.
        if (mType == 2){
             requestParams.put("type",month);
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        // The endpoint comes from the caller's murl rather than UrlManager, so one method serves
        // whichever listing URL the caller chooses.
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(murl).build();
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
        // Sends a name and telephone filter to UrlManager.payment_chooseagent;
        // Merchantrate_internet builds the same request, so a change to the keys here likely needs
        // the same change there.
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
    //检测是否可以提现
    public void Payment_setpayment(String id, String token,String partner_id,String type, String price, HttpSaiCallBack<Patment_chooseagentResult> callBack){
        // Reuses Patment_chooseagentResult as its response type and sends partner_id, type and
        // price to UrlManager.payment_setpayment.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("partner_id", partner_id);
        requestParams.put("type", type);
        requestParams.put("price", price);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.payment_setpayment).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
    //确认支付
    public void Payment_chargeoffs(String id, String token,String partner_id,String price, HttpSaiCallBack<Patment_chooseagentResult> callBack){
        // Sends the same partner_id and price keys as Payment_setpayment, without type, to
        // UrlManager.payment_chargeoffs, and also reports through Patment_chooseagentResult.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("partner_id", partner_id);
        requestParams.put("price", price);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.payment_chargeoffs).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    //提现明细列表
    public void Payment_lowerdebt(String id, String token,String page,String pagesize, HttpSaiCallBack<Payment_lowerdebtResult> callBack){
        // Paged list: page and pagesize are strings the caller formats; only id, token and these
        // two keys go to UrlManager.payment_lowerdebt.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("page", page);
        requestParams.put("pagesize", pagesize);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.payment_lowerdebt).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
    //提现明细
    public void Payment_mynew(String id, String token,String page,String pagesize,String type, HttpSaiCallBack<Payment_mynewResult> callBack){
        // Same paging keys as Payment_lowerdebt plus a type key, sent to UrlManager.payment_mynew.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("page", page);
        requestParams.put("pagesize", pagesize);
        requestParams.put("type", type);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.payment_mynew).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    /**
     * Argument names and keys are crossed: the month argument is sent as keyword and partner_id is
     * sent as month.
     */
    public void Tradingindex(String id, String token,String partner_id,String month, HttpSaiCallBack<TradingindexResult> callBack){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("keyword", month);
        requestParams.put("month", partner_id);
        // goods_id is always sent as an empty string, which is the only difference in parameters
        // from Tradingmachine.
        requestParams.put("goods_id", "");

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.information_tradingindex).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }
    /**
     * Hits the same UrlManager.information_tradingindex endpoint as Tradingindex with the same
     * crossed month/keyword mapping, but sends a caller-given goods_id and parses into
     * TradingmachineResult.
     */
    public void Tradingmachine(String id, String token,String partner_id,String month,String goods_id, HttpSaiCallBack<TradingmachineResult> callBack){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("token", token);
        requestParams.put("month", partner_id);
        requestParams.put("keyword", month);
        requestParams.put("goods_id", goods_id);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.method = 1;
        String url = new BaseRequestBuilder.RestfulUrlBuilder().url(UrlManager.information_tradingindex).build();
        HttpRequest request = new RequestBuilder()
                .options(requestOptions)
                .params(requestParams)
                .url(url)
                .callBack(callBack)
                .build();
        startRequest(request);
    }

    /**
     * Delegates to the inherited stopRequest; it is the only teardown entry point this class
     * offers.
     */
    public void disConnect() {
        stopRequest();
    }

}
