/*
 * Keeps no state; subclasses hold the view between attach and detach.
 */
package com.app.wanhui.changxietong.http.base;

/**
 * 界面的 Presenter：界面创建后 attach，销毁时 detach
 */
public abstract class BasePresenter<V> {

    public abstract void onViewAttached(V view);

    public abstract void onViewDetached();
}
