/*
 * Presenter that sends a Merchantrate_customer.CView's requests through a Merchantrate_internet
 * object and forwards each successful parsed reply to the view method named like the presenter
 * method. onViewAttached must run first, because it creates the network object and stores the
 * view. onViewDetached then calls disConnect on that object. Some presenter methods call network
 * methods with a different name, and three of them parse into the same result class. What tells
 * those three results apart for the view is which view method receives them.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Merchantrate_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexlistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.choosemerchat;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.saveMerchat;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic.Merchantrate_internet;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

public class Merchantrate_control extends Merchantrate_customer.Information {
    /**
     * Holds the Merchantrate_internet instance created on attach; every request below is sent
     * through it.
     */
    private Merchantrate_internet agentmanagement_internet;
    /**
     * Target for successful results; set only in onViewAttached.
     */
    private Merchantrate_customer.CView modify;



    @Override
    public void onViewAttached(Merchantrate_customer.CView view) {
        // Replaced on every attach, so a later attach points all future requests at a new network
        // object.
        agentmanagement_internet=new Merchantrate_internet();
        modify=view;
    }

    @Override
    public void onViewDetached() {
        agentmanagement_internet.disConnect();
    }

    @Override
    public void Indexlist(Context context, String id, String token, String keywordsn, String keywordname,int page,int pagesize) {
        agentmanagement_internet.Clienttion(id, token, keywordsn, keywordname,page,pagesize,
                new HttpSaiCallBack<IndexlistResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(IndexlistResult toObj) {
                        // The base class runs first, then the view receives the IndexlistResult.
                        super.onSuccess(toObj);
                        modify.Indexlist(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // The view gets nothing on failure; only the base class sees the code and
                        // message.
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void Choosemerchat(Context context, String id, String token, String pos_sn) {
        agentmanagement_internet.Choosemerchat(id, token, pos_sn,
                new HttpSaiCallBack<choosemerchat>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(choosemerchat toObj) {
                        super.onSuccess(toObj);
                        modify.Choosemerchat(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void SaveMerchat(Context context, String id, String token, String pos_sn, String creditcard,String debitcard,String debitmoney,String cloudpay,String codepay) {
        agentmanagement_internet.SaveMercha(id, token, pos_sn, creditcard,debitcard,debitmoney,cloudpay,codepay,
                new HttpSaiCallBack<saveMerchat>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(saveMerchat toObj) {
                        super.onSuccess(toObj);
                        modify.SaveMerchat(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void Payment_chooseagent(Context context, String id, String token, String name, String elephone) {
        agentmanagement_internet.Payment_chooseagent(id, token, name,elephone,
                new HttpSaiCallBack<Patment_chooseagentResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(Patment_chooseagentResult toObj) {
                        super.onSuccess(toObj);
                        modify.Payment_chooseagent(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void Terminal_unbundling(Context context, String id, String token, String pos_sn) {
        agentmanagement_internet.Terminal_unbundling(id, token, pos_sn,
                new HttpSaiCallBack<Patment_chooseagentResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(Patment_chooseagentResult toObj) {
                        super.onSuccess(toObj);
                        modify.Terminal_unbundling(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void Terminal_transfer(Context context, String id, String token, String partnerid, String pos_sn) {
        agentmanagement_internet.Terminal_transfer(id, token, partnerid,pos_sn,
                new HttpSaiCallBack<Patment_chooseagentResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(Patment_chooseagentResult toObj) {
                        super.onSuccess(toObj);
                        modify.Terminal_transfer(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }
}
