/*
 * Assigns eight views of ModelanalysisActivity, four tab titles and four background containers, by
 * resource id through the Butter Knife finder, and clears them again in unbind.
 * findRequiredViewAsType fails when a view is absent or of another type, so the layout must
 * contain all eight ids.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.wanhui.changxietong.R;

public class ModelanalysisActivity_ViewBinding<T extends ModelanalysisActivity> implements Unbinder {
  protected T target;

  public ModelanalysisActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name serves only in the failure message when the lookup fails.
    target.platformTabOne = finder.findRequiredViewAsType(source, R.id.a, "field 'platformTabOne'", TextView.class);
    target.LiPTBACKA = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_A, "field 'LiPTBACKA'", LinearLayout.class);
    target.platformTabTwo = finder.findRequiredViewAsType(source, R.id.aa, "field 'platformTabTwo'", TextView.class);
    target.LiPTBACKB = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_B, "field 'LiPTBACKB'", LinearLayout.class);
    target.platformTabThree = finder.findRequiredViewAsType(source, R.id.aaa, "field 'platformTabThree'", TextView.class);
    target.LiPTBACKC = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_C, "field 'LiPTBACKC'", LinearLayout.class);
    target.platformTabFour = finder.findRequiredViewAsType(source, R.id.aaaa, "field 'platformTabFour'", TextView.class);
    target.LiPTBACKD = finder.findRequiredViewAsType(source, R.id.Li_PT_BACK_D, "field 'LiPTBACKD'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once: target is nulled at the end, so a second call throws instead of
    // touching an activity whose fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.platformTabOne = null;
    target.LiPTBACKA = null;
    target.platformTabTwo = null;
    target.LiPTBACKB = null;
    target.platformTabThree = null;
    target.LiPTBACKC = null;
    target.platformTabFour = null;
    target.LiPTBACKD = null;

    this.target = null;
  }
}
