/*
 * Pairs a presenter base and a view interface for two requests, Safety and Partne_registered.
 * Information binds BasePresenter to CView and takes a Context plus form fields, and CView gets
 * each call's OpenResult under the same method name.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity.contract;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.OpenResult;
import com.app.wanhui.changxietong.http.base.BasePresenter;

/**
 * 我要扩展
 */

public interface Safety_customer<V> {
    abstract class Information extends BasePresenter<CView> {
        public abstract void Safety(Context mContext, String id, String token, String type, String receive_type);
        public abstract void Partne_registered(Context mContext, String id, String token, String name_background, String telephone, String idcode, String name, String password, String cpassword);
    }

    interface CView {
        void Safety(OpenResult toObj);
        void Partne_registered(OpenResult toObj);
    }
}
