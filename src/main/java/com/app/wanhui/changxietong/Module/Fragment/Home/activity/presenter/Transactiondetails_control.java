/*
 * Presenter that sends one filtered, paged transaction query through a Transactiondetails_internet
 * object and passes the parsed TransactionResult to the view's Activatecashback method.
 * onViewAttached creates the network object and stores the view, so it must run before the query
 * and before onViewDetached.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Transactiondetails_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransactionResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic.Transactiondetails_internet;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

public class Transactiondetails_control extends Transactiondetails_customer.Information {
    private Transactiondetails_internet agentmanagement_internet;
    private Transactiondetails_customer.CView modify;



    @Override
    public void onViewAttached(Transactiondetails_customer.CView view) {
        agentmanagement_internet=new Transactiondetails_internet();
        modify=view;
    }

    @Override
    public void onViewDetached() {
        agentmanagement_internet.disConnect();
    }

    @Override
    public void Activatecashback(Context context, String id, String token, String start_time, String end_time, String name, String pos_sn,int page,int pagesize,String card_type,String transaction_type) {
        agentmanagement_internet.Activatecashback(id, token, start_time, end_time,
                name, pos_sn,page,pagesize,card_type,transaction_type, new HttpSaiCallBack<TransactionResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(TransactionResult toObj) {
                        super.onSuccess(toObj);
                        modify.Activatecashback(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }
}
