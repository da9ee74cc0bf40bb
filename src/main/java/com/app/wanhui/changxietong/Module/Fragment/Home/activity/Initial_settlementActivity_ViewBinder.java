/*
 * ButterKnife binder for Initial_settlementActivity: bind passes target, finder and source to a
 * new Initial_settlementActivity_ViewBinding, which does the lookups.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Initial_settlementActivity_ViewBinder implements ViewBinder<Initial_settlementActivity> {
  @Override public Unbinder bind(Finder finder, Initial_settlementActivity target, Object source) {
    return new Initial_settlementActivity_ViewBinding<>(target, finder, source);
  }
}
