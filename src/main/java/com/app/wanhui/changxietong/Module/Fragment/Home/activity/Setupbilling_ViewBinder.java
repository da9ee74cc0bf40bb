/*
 * Gives ButterKnife a factory that binds a Setupbilling target by building a
 * Setupbilling_ViewBinding for it.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Setupbilling_ViewBinder implements ViewBinder<Setupbilling> {
  @Override public Unbinder bind(Finder finder, Setupbilling target, Object source) {
    return new Setupbilling_ViewBinding<>(target, finder, source);
  }
}
