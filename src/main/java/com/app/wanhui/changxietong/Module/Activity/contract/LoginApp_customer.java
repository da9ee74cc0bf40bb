/*
 * Contract of the login screen: CView receives the parsed LoginAppResult. Information is the
 * presenter base, typed to CView, and its LoginApp takes a context, a telephone and a password and
 * starts the login.
 */
package com.app.wanhui.changxietong.Module.Activity.contract;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Activity.entities.LoginAppResult;
import com.app.wanhui.changxietong.http.base.BasePresenter;

/**
 * 登录界面接口
 */
public interface LoginApp_customer<V> {

    interface CView {
        void LoginApp(LoginAppResult result);
    }

    abstract class Information extends BasePresenter<CView> {

        /**
         * 登录
         *
         * @param context
         * @param telephone
         * @param password
         */
        public abstract void LoginApp(Context context, String telephone, String password);
    }


}
