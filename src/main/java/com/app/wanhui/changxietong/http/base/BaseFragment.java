/*
 * Subclasses supply the layout id, a view-binding step and createPresenter, which must assign
 * mPresenter. onViewCreated runs these in that order, so the presenter is attached before
 * bindContentViewId sees the views. The presenter is paired with the view, not the fragment:
 * onDestroyView detaches it, and a rebuilt view calls createPresenter again.
 */
package com.app.wanhui.changxietong.http.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：视图创建后创建 Presenter、attach 界面，再绑定视图
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;

    protected abstract int bindContentLayout();

    protected abstract void bindContentViewId(@NonNull View view);

    protected abstract void createPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(bindContentLayout(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter();
        if (mPresenter != null) {
            mPresenter.onViewAttached(this);
        }
        bindContentViewId(view);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onViewDetached();
        }
        super.onDestroyView();
    }
}
