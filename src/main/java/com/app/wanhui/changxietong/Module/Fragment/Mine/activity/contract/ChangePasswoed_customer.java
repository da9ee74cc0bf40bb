/*
 * Declares the contract between a screen and its presenter for account operations. CView holds one
 * callback per result entity. The abstract Information presenter, built on BasePresenter typed to
 * CView, declares one request method per operation, each taking a Context plus the request fields
 * as strings or page numbers. A caller invokes an Information method, and the result is meant to
 * come back through the CView callback with the matching name. A few callbacks share an entity
 * type, so only the callback name, not the type, tells the view which operation finished.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.contract;

import android.content.Context;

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
import com.app.wanhui.changxietong.http.base.BasePresenter;

public interface ChangePasswoed_customer<V> {
    /**
     * Implemented by the view; each callback receives the parsed result entity of one operation.
     */
    interface CView {
        void ChangePasswoed(ChangePasswordResult result);

        void resetpassword(ResetpasswordResuit result);

        void Bankcard(BankcardResult result);

        void safety(SecuritycodeResult result);

        void Gettingabank(GettingabankResult result);

        /**
         * Card receives the same GettingabankResult type as Gettingabank, so a view must tell the
         * two apart by which callback was called.
         */
        void Card(GettingabankResult result);

        void Withdrawaldata(CashinterfaceResult result);

        /**
         * Pairs with the presenter's Withdrawal and shares CashinterfaceResult with
         * Withdrawaldata.
         */
        void withdraw(CashinterfaceResult result);

        void Balancedetails(BalancedetailsResuit result);

        void Withdrawalsrecord(WithdrawalsrecordResult result);

        void BillingDetails(BillingDetailsResult result);

        void Personal_index(Personal_indexResult result);

        /**
         * Shares Personal_indexResult with Personal_index.
         */
        void Partner_modify(Personal_indexResult result);
    }

    /**
     * Abstract presenter: concrete subclasses supply each request and are bound to a CView through
     * BasePresenter.
     */
    public static abstract class Information extends BasePresenter<CView> {
        public abstract void ChangePasswoed(Context context, String id, String name, String idcode, String idimage1, String idimage2, String safetycode, String token);

        public abstract void resetpassword(Context context, String telephone, String code, String password);

        public abstract void Bankcard(Context context, String id, String token);

        public abstract void safety(Context context, String id, String type, String token);

        public abstract void Gettingabank(Context context, String id, String token);

        public abstract void Card(Context context, String id, String bank, String token, String cardnumber, String safetycode, String name, String idnumber);

        public abstract void Withdrawaldata(Context context, String id, String safetycode, String token);

        public abstract void Withdrawal(Context context, String id, String token, String cardnumber, String price, String password, String safetycode, String type);

        /**
         * page and pagesize are ints here, while keyword, type and time are passed alongside them
         * as strings.
         */
        public abstract void Balancedetails(Context context, String id, String token, int page, int pagesize, String keyword, String type, String time);

        public abstract void Withdrawalsrecord(Context context, String id, String token, int page, int pagesize);

        public abstract void BillingDetails(Context context, String id, String token, int page, int pagesize, String pos_sn, String start, String end, String type);


        public abstract void Personal_index(Context context, String id, String token);

        public abstract void Partner_modify(Context context, String id, String token, String name_background, String old_telephone, String new_telephone, String idcode, String name, String code);
    }


}
