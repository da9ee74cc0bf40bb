/*
 * Gives Butter Knife its entry point for New_MyFragment: bind builds a New_MyFragment_ViewBinding
 * and returns it as the Unbinder the caller keeps for releasing the views.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class New_MyFragment_ViewBinder implements ViewBinder<New_MyFragment> {
  @Override public Unbinder bind(Finder finder, New_MyFragment target, Object source) {
    return new New_MyFragment_ViewBinding<>(target, finder, source);
  }
}
