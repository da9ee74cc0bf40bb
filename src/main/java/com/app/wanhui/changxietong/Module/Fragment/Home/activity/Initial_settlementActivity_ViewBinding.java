/*
 * ButterKnife binding that assigns eight views of Initial_settlementActivity from the source and
 * clears them again on unbind.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.wanhui.changxietong.R;

public class Initial_settlementActivity_ViewBinding<T extends Initial_settlementActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the id in source through the finder and casts it to the given class. The
   * quoted text names the field in the error raised when the view is absent or of another type.
   */
  public Initial_settlementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.platformNameOne = finder.findRequiredViewAsType(source, R.id.a, "field 'platformNameOne'", TextView.class);
    target.LiPTBACKA = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_A, "field 'LiPTBACKA'", LinearLayout.class);
    target.platformNameTwo = finder.findRequiredViewAsType(source, R.id.aa, "field 'platformNameTwo'", TextView.class);
    target.LiPTBACKB = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_B, "field 'LiPTBACKB'", LinearLayout.class);
    target.platformNameThree = finder.findRequiredViewAsType(source, R.id.aaa, "field 'platformNameThree'", TextView.class);
    target.LiPTBACKC = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_C, "field 'LiPTBACKC'", LinearLayout.class);
    target.platformNameFour = finder.findRequiredViewAsType(source, R.id.aaaa, "field 'platformNameFour'", TextView.class);
    target.LiPTBACKD = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_D, "field 'LiPTBACKD'", LinearLayout.class);
  }

  /**
   * Nulls every bound field and drops the target, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.platformNameOne = null;
    target.LiPTBACKA = null;
    target.platformNameTwo = null;
    target.LiPTBACKB = null;
    target.platformNameThree = null;
    target.LiPTBACKC = null;
    target.platformNameFour = null;
    target.LiPTBACKD = null;

    this.target = null;
  }
}
