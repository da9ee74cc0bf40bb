/*
 * Presenter for the login screen. Attaching a view creates the network layer and stores the view,
 * and LoginApp sends the credentials through that layer. A successful reply is passed to the
 * view's LoginApp. Both fields are set only in onViewAttached, so it must run before LoginApp and
 * before onViewDetached, which stops the request.
 */
package com.app.wanhui.changxietong.Module.Activity.presenter;

import android.content.Context;
import android.util.Log;

import com.app.wanhui.changxietong.Module.Activity.contract.LoginApp_customer;
import com.app.wanhui.changxietong.Module.Activity.entities.LoginAppResult;
import com.app.wanhui.changxietong.Module.Activity.netlogic.LoginApp_internet;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

public class LoginApp_control extends LoginApp_customer.Information {
    private LoginApp_internet information_internet;
    private LoginApp_customer.CView modify;

    @Override
    public void onViewAttached(LoginApp_customer.CView view) {
        information_internet = new LoginApp_internet();
        modify = view;
    }

    @Override
    public void onViewDetached() {
        information_internet.disConnect();
    }

    @Override
    public void LoginApp(final Context context, String telephone, String password) {
        // A new callback is built for each call and given the caller's context through the
        // HttpSaiCallBack constructor.
        HttpSaiCallBack<LoginAppResult> callBacks = new HttpSaiCallBack<LoginAppResult>(context){
            @Override
            public void onPerStart() {
                super.onPerStart();

            }

            @Override
            public void onSuccess(LoginAppResult toObj) {
                super.onSuccess(toObj);
                // modify is the view stored by onViewAttached; onError only logs, so the view gets
                // no call when the login fails.
                modify.LoginApp(toObj);
            }

            @Override
            public void onError(final String code, final String msg) {
                super.onError(code,msg);
                Log.e("msg","msg");
            }
        };
        information_internet.Clienttion(telephone,password,callBacks);
    }
}
