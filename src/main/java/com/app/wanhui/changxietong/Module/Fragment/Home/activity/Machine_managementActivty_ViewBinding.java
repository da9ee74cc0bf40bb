/*
 * Fills the eight @BindView fields of Machine_managementActivty (four tab labels and four tab
 * containers) by looking up their ids in source, and clears them again on unbind. The constructor
 * does all lookups at once, so the views must already be inflated, which is why the activity binds
 * after setContentView. One binding instance serves one bind/unbind cycle.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.wanhui.changxietong.R;

@SuppressWarnings("all")
public class Machine_managementActivty_ViewBinding<T extends Machine_managementActivty> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType call looks up one id and casts it to the given type; the string
   * names the field, so an error can point to it.
   */
  public Machine_managementActivty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.platformTab1 = finder.findRequiredViewAsType(source, R.id.a, "field 'a'", TextView.class);
    target.LiPTBACKA = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_A, "field 'LiPTBACKA'", LinearLayout.class);
    target.platformTab2 = finder.findRequiredViewAsType(source, R.id.aa, "field 'aa'", TextView.class);
    target.LiPTBACKB = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_B, "field 'LiPTBACKB'", LinearLayout.class);
    target.platformTab3 = finder.findRequiredViewAsType(source, R.id.aaa, "field 'aaa'", TextView.class);
    target.LiPTBACKC = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_C, "field 'LiPTBACKC'", LinearLayout.class);
    target.platformTab4 = finder.findRequiredViewAsType(source, R.id.aaaa, "field 'aaaa'", TextView.class);
    target.LiPTBACKD = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_D, "field 'LiPTBACKD'", LinearLayout.class);
  }

  /**
   * Sets each bound field to null so the activity no longer holds its views; the target is cleared
   * last.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.platformTab1 = null;
    target.LiPTBACKA = null;
    target.platformTab2 = null;
    target.LiPTBACKB = null;
    target.platformTab3 = null;
    target.LiPTBACKC = null;
    target.platformTab4 = null;
    target.LiPTBACKD = null;

    this.target = null;
  }
}
