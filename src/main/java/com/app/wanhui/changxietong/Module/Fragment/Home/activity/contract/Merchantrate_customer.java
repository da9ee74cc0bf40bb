/*
 * Declares the view/presenter contract for merchant and terminal screens: Information has six
 * requests and CView six same-named callbacks. Payment_chooseagent, Terminal_unbundling and
 * Terminal_transfer all report through Patment_chooseagentResult.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexlistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.choosemerchat;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.saveMerchat;
import com.app.wanhui.changxietong.http.base.BasePresenter;

public interface Merchantrate_customer<V> {
    interface CView {
        void Indexlist(IndexlistResult bean);
        void SaveMerchat(saveMerchat bean);
        void Payment_chooseagent(Patment_chooseagentResult bean);
        void Terminal_unbundling(Patment_chooseagentResult bean);
        void Terminal_transfer(Patment_chooseagentResult bean);
        void Choosemerchat(choosemerchat bean);
    }

    abstract class Information extends BasePresenter<CView> {
        /**
         * mid and type are ints; pager, pageId and agentId are Strings.
         */
        public abstract void Indexlist(Context context, String token, String pager, String pageId, String agentId, int mid, int type);
        public abstract void SaveMerchat(Context context,String token,String questionId,String reachFix,String saleType,String x,String y,String address,String text);
        /**
         * Unlike the other requests, this one takes key before token, so the token is the third
         * argument, not the second.
         */
        public abstract void Payment_chooseagent(Context context,String key,String token,String deviceId,String oldAgentId);//转单项代理商
        public abstract void Terminal_unbundling(Context context,String pageType, String pa,String token);
        /**
         * Terminal_transfer takes the same first three Strings as Terminal_unbundling, plus
         * mer_id.
         */
        public abstract void Terminal_transfer(Context context,String pageType, String pa,String token,String mer_id);//绑定转账商户
        public abstract void Choosemerchat(Context context,String token,String Mid,String phone);
    }
}
