/*
 * Declares a one-request contract: Information's Activatecashback pairs with the CView callback of
 * the same name, which takes a TransactionResult.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransactionResult;
import com.app.wanhui.changxietong.http.base.BasePresenter;

public interface Transactiondetails_customer<V> {
    interface CView {
        void Activatecashback(TransactionResult bean);
    }
    abstract class Information extends BasePresenter<CView> {
        /**
         * Pager1 and pageSzie are ints; every other argument, the dates included, is a String.
         */
        public abstract void Activatecashback (Context context,String startDate1,String token,String endDate2,String keyword,String time,String time2,int Pager1,int pageSzie,String beid,String status);
    }
}
