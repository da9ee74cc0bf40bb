/*
 * Presenter for the bring-your-own device flow. Each contract method forwards its arguments to a
 * Bringyourown_internet request and passes a context-bound HttpSaiCallBack. That callback hands
 * the parsed result to the same-named method of the attached view. onViewAttached must come first,
 * because it creates the network object that every other method uses.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Bringyourown_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BrandResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Storage_snRuselt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Storage_typeResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic.Bringyourown_internet;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

public class Bringyourown_control extends Bringyourown_customer.Information {
    /**
     * Holds a Bringyourown_internet despite its name. It is null until onViewAttached runs and is
     * replaced on every attach.
     */
    private Bringyourown_internet agentmanagement_internet;
    /**
     * Read when each response arrives, so results go to whichever view was attached most recently.
     */
    private Bringyourown_customer.CView modify;

    @Override
    public void onViewAttached(Bringyourown_customer.CView view) {
        agentmanagement_internet = new Bringyourown_internet();
        modify = view;
    }

    /**
     * Stops requests through disConnect without clearing the view reference.
     */
    @Override
    public void onViewDetached() {
        agentmanagement_internet.disConnect();
    }

    /**
     * Requests the brand list for the id and token pair. The BrandResult goes to the view's Brand.
     */
    @Override
    public void Brand(Context context, String id, String token) {
        agentmanagement_internet.Brand(id, token, new HttpSaiCallBack<BrandResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(BrandResult toObj) {
                super.onSuccess(toObj);
                modify.Brand(toObj);
            }

            // Errors stop at the base callback; the view is not told about a failure.
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }

        });
    }

    /**
     * Sends g_id and p_sn unchanged. The view's Storage_sn receives the Storage_snRuselt.
     */
    @Override
    public void Storage_sn(Context context, String id, String token, String g_id, String p_sn) {
        agentmanagement_internet.Storage_sn(id, token, g_id, p_sn, new HttpSaiCallBack<Storage_snRuselt>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Storage_snRuselt toObj) {
                super.onSuccess(toObj);
                modify.Storage_sn(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Queries by type_id and passes the Storage_typeResult to the view's Storage_type.
     */
    @Override
    public void Storage_type(Context context, String id, String token, String type_id) {
        agentmanagement_internet.Storage_type(id, token, type_id, new HttpSaiCallBack<Storage_typeResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Storage_typeResult toObj) {
                super.onSuccess(toObj);
                modify.Storage_type(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

}
