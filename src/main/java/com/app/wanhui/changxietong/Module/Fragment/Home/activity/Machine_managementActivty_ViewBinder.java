/*
 * Binding entry for Machine_managementActivty: bind passes the target, finder and source to a new
 * Machine_managementActivty_ViewBinding and returns it as the Unbinder.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all")
public final class Machine_managementActivty_ViewBinder implements ViewBinder<Machine_managementActivty> {
  @Override
  public Unbinder bind(Finder finder, Machine_managementActivty target, Object source) {
    return new Machine_managementActivty_ViewBinding<>(target, finder, source);
  }
}
