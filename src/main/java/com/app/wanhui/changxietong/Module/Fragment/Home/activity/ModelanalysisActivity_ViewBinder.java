/*
 * Butter Knife binder for ModelanalysisActivity: bind only creates a
 * ModelanalysisActivity_ViewBinding, whose constructor does all the view lookups at once.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModelanalysisActivity_ViewBinder
    implements ViewBinder<ModelanalysisActivity> {
  @Override
  public Unbinder bind(Finder finder, final ModelanalysisActivity target, Object source) {
    return new ModelanalysisActivity_ViewBinding<>(target, finder, source);
  }
}
