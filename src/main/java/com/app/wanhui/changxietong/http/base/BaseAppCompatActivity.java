/*
 * Ties the presenter's lifetime to the activity. It is attached right after super.onCreate, so a
 * subclass that calls getPresenter after its own super.onCreate finds it ready. It is detached in
 * onDestroy before super.onDestroy runs, and getPresenter returns null when none was built.
 */
package com.app.wanhui.changxietong.http.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.app.wanhui.changxietong.http.utils.ClassUtil;

/**
 * Activity 基类：按类型参数创建 Presenter 并把界面交给它，销毁时解除
 */
public class BaseAppCompatActivity<P extends BasePresenter> extends AppCompatActivity {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A raw subclass has no type argument, so it gets no presenter.
        mPresenter = ClassUtil.getObjArgsInstance(this, 0);
        if (mPresenter != null) {
            mPresenter.onViewAttached(this);
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onViewDetached();
        }
        super.onDestroy();
    }
}
