/*
 * Declares the view/presenter contract for payment, share and trading screens: Information lists
 * the requests, every one beginning with a Context, a token and a token_sn, and CView lists the
 * typed result callbacks. Three callbacks, Payment_chooseagent, Payment_setpayment and
 * Payment_chargeoffs, share Patment_chooseagentResult, so a view must rely on which callback fires
 * to know the source. Payment_chooseagent is overloaded, and Payment_setpayment has no request of
 * the same name.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract;

import android.content.Context;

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
import com.app.wanhui.changxietong.http.base.BasePresenter;

public interface Cashback_customer<V> {

    interface CView {
        void Amount_junior(Amountjunior bean);
        void Payment_chooseagent(Patment_chooseagentResult bean);
        void Payment_setpayment(Patment_chooseagentResult bean);
        void Payment_chargeoffs(Patment_chooseagentResult bean);
        void Sharedetail(CashbackResult bean);
        void Payment_mynew(Payment_mynewResult bean);
        void Payment_lowerdebt(Payment_lowerdebtResult bean);
        void Paymentmypayment(Payment_mypaymentResult bean);
        void Tradingindex(TradingindexResult bean);
        void Transfer(TransferResult bean);
        void Breakdowndetails(FenrundetailResult bean);
        void Tradingmachine(TradingmachineResult bean);
    }

    abstract class Information extends BasePresenter<CView> {
        /**
         * pageIndex, merType and type are ints while the dates and agentId stay Strings; startDate
         * and endDate are passed through as given, with no format fixed by this contract.
         */
        public abstract void Amount_junior( Context context,String token,String token_sn,String startDate, String endDate, int pageIndex, String agentId, int merType, int type);
        /**
         * The two Payment_chooseagent overloads differ only in arity: a call with token, token_sn
         * and two more Strings binds here, and one with three more Strings binds to the version
         * below.
         */
        public abstract void Payment_chooseagent(Context context,String token,String token_sn, String applyType, String agentId);
        public abstract  void Payment_chooseagent(Context context,String token,String token_sn,String prop,String agentId,String questionId);//修改送货代理商
        public abstract void Paymentmypayment(Context context,String token,String token_sn);//我的货款
        public abstract void Payment_chargeoffs(Context context,String token,String token_sn,String merchantNo,String questionId);//团队自己对账
        /**
         * Sharedetail passes its page index and both charge values as Strings, unlike
         * Amount_junior, which takes pageIndex as an int.
         */
        public abstract void Sharedetail(Context context,String token,String token_sn,String questionId,String pageIndex1,String scCharge1,String skCharge,String year,String month,String type);//分润详情
        public abstract void Payment_mynew(Context context,String token,String token_sn,String questionId,String acDate,String merId);//新我的分润
        public abstract void Payment_lowerdebt(Context context,String token,String token_sn,String questionId,String date);//下级分润
        public abstract void Tradingindex( Context context,String token,String token_sn,String startDate,String endDate);//交易首页
        /**
         * pageSzie is a String here, while Transactiondetails_customer passes its pageSzie as an
         * int.
         */
        public abstract void Transfer(Context context,String token,String token_sn,String keyword,String questionId,String mark,String pageSzie);//转账列表
        public abstract void Breakdowndetails(Context context,String token,String token_sn,String questionId,String pageIndex,String numPerPage,String year,String month,String type,String tranType);//分润明度详情
        public abstract void Tradingmachine(Context context,String token,String token_sn,String questionId,String pActivationCode,String terminalNo);//机获商户账户
    }
}
