/*
 * Declares a view/presenter contract of three requests on Information, each carrying token and
 * versions Strings, and one same-named result callback per request on CView.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BrandResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Storage_snRuselt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Storage_typeResult;
import com.app.wanhui.changxietong.http.base.BasePresenter;

public interface Bringyourown_customer<V> {

    interface CView {
        void Storage_type(Storage_typeResult bean);
        void Brand(BrandResult bean);
        void Storage_sn(Storage_snRuselt bean);
    }

    abstract class Information extends BasePresenter<CView> {
        public abstract void Storage_type(Context context,String storage_type,String token,String versions);
        public abstract void Brand(Context context,String token,String versions);
        /**
         * storage_typeId comes before brandId; both are Strings, so swapping them still compiles.
         */
        public abstract void Storage_sn(Context context,String token,String versions,String storage_typeId,String brandId);
    }
}
