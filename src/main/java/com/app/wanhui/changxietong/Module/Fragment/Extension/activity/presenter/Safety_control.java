/*
 * Presenter for Safety_customer. When a view attaches it creates a fresh Safety_internet and keeps
 * the view, and on detach it stops that object's requests. Each request method forwards its
 * arguments to Safety_internet with an HttpSaiCallBack bound to the given Context. On success that
 * callback passes the OpenResult to the CView method of the same name. Request methods must be
 * called after onViewAttached, since both fields are null before it.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity.presenter;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.contract.Safety_customer;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.netlogic.Safety_internet;
import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.OpenResult;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

/**
 * 我要扩展
 */

public class Safety_control extends Safety_customer.Information{
    private Safety_customer.CView modify;
    private Safety_internet agentmanagement_internet;

    @Override
    public void onViewAttached(Safety_customer.CView view) {
        // A new network object is made on every attach, so attaching again replaces the earlier
        // one.
        agentmanagement_internet = new Safety_internet();
        modify = view;
    }

    @Override
    public void onViewDetached() {
        // Only the requests are stopped; modify keeps its view reference.
        agentmanagement_internet.disConnect();
    }

    @Override
    public void Safety(Context mContext, String id, String token, String type, String receive_type) {
        agentmanagement_internet.Safety(id, token, type, receive_type, new HttpSaiCallBack<OpenResult>(mContext) {
            @Override
            public void onPerStart() {
                super.onPerStart();

            }

            @Override
            public void onSuccess(OpenResult toObj) {
                super.onSuccess(toObj);
                // super.onSuccess runs before the view is told, so the base callback's handling
                // comes first.
                modify.Safety(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                // Failures go only to the base callback; the view gets no call on error.
                super.onError(code, msg);

            }
        });
    }

    @Override
    public void Partne_registered(Context mContext, String id, String token, String name_background, String telephone, String idcode, String name, String password, String cpassword) {
        agentmanagement_internet.Partne_registered(id, token, name_background, telephone, idcode, name, password,cpassword, new HttpSaiCallBack<OpenResult>(mContext) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(OpenResult toObj) {
                super.onSuccess(toObj);
                // Same flow as Safety: base handling first, then the result goes to the view.
                modify.Partne_registered(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

}
