/*
 * Puts the views of New_MyFragment's layout into that fragment's fields and later releases them,
 * in the Butter Knife binding pattern. The constructor looks up each of 36 view ids in the given
 * source through the Finder, checks its type, and stores it directly into a field of the target.
 * unbind sets the same 36 fields back to null. The binding holds the target between those two
 * calls, so unbind must run at most once and only after construction. Any field added to one list
 * has to be added to the other as well.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.RoundImageView;

/**
 * T is bounded by New_MyFragment so the binding can write that class's fields directly. Because
 * this class in the same package assigns them, those fields cannot be private.
 */
public class New_MyFragment_ViewBinding<T extends New_MyFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * source is whatever the Finder searches, such as the fragment's inflated root view. Every
   * lookup is required, so if any id is absent from the layout Butter Knife throws, and the fields
   * assigned before the missing one stay set.
   */
  public New_MyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string names the field only for the error message when the view is missing or has
    // the wrong type. findRequiredViewAsType casts the found view to the class passed last, so a
    // layout that swaps a TextView for a LinearLayout fails here instead of at first use.
    target.MyImAvatar = finder.findRequiredViewAsType(source, R.id.My_Im_Avatar, "field 'MyImAvatar'", RoundImageView.class);
    target.MyTvName = finder.findRequiredViewAsType(source, R.id.My_Tv_name, "field 'MyTvName'", TextView.class);
    target.imageView8 = finder.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    target.MyTvLevel = finder.findRequiredViewAsType(source, R.id.My_Tv_level, "field 'MyTvLevel'", TextView.class);
    target.MyTvJigouDaifu = finder.findRequiredViewAsType(source, R.id.My_Tv_Jigou_Daifu, "field 'MyTvJigouDaifu'", TextView.class);
    target.MyTvJigouDaifuClick = finder.findRequiredViewAsType(source, R.id.My_Tv_Jigou_Daifu_Click, "field 'MyTvJigouDaifuClick'", LinearLayout.class);
    target.MyTvJigouZoufenyun = finder.findRequiredViewAsType(source, R.id.My_Tv_Jigou_Zoufenyun, "field 'MyTvJigouZoufenyun'", TextView.class);
    target.MyTvJigouZoufenyunTixian = finder.findRequiredViewAsType(source, R.id.My_Tv_Jigou_Zoufenyun_tixian, "field 'MyTvJigouZoufenyunTixian'", TextView.class);
    target.MyTvJigouZoufanxian = finder.findRequiredViewAsType(source, R.id.My_Tv_Jigou_Zoufanxian, "field 'MyTvJigouZoufanxian'", TextView.class);
    target.MyTvJigouZoufanxianTixian = finder.findRequiredViewAsType(source, R.id.My_Tv_Jigou_Zoufanxian_tixian, "field 'MyTvJigouZoufanxianTixian'", TextView.class);
    target.MyLiMechanismJigou = finder.findRequiredViewAsType(source, R.id.My_Li_Mechanism_Jigou, "field 'MyLiMechanismJigou'", LinearLayout.class);
    target.MyTvDailiYue = finder.findRequiredViewAsType(source, R.id.My_Tv_Daili_Yue, "field 'MyTvDailiYue'", TextView.class);
    target.MyLiBalanceDailiClick = finder.findRequiredViewAsType(source, R.id.My_Li_Balance_Daili_Click, "field 'MyLiBalanceDailiClick'", LinearLayout.class);
    target.MyTvDailiFenyun = finder.findRequiredViewAsType(source, R.id.My_Tv_Daili_fenyun, "field 'MyTvDailiFenyun'", TextView.class);
    target.MyLiDailiFenyunTixian = finder.findRequiredViewAsType(source, R.id.My_Li_Daili_fenyun_tixian, "field 'MyLiDailiFenyunTixian'", LinearLayout.class);
    target.MyTvDailiFenxian = finder.findRequiredViewAsType(source, R.id.My_Tv_Daili_fenxian, "field 'MyTvDailiFenxian'", TextView.class);
    target.MyLiDailiFenxianTixian = finder.findRequiredViewAsType(source, R.id.My_Li_Daili_fenxian_tixian, "field 'MyLiDailiFenxianTixian'", LinearLayout.class);
    target.MyLiProxyDaili = finder.findRequiredViewAsType(source, R.id.My_Li_Proxy_Daili, "field 'MyLiProxyDaili'", LinearLayout.class);
    target.MyLiQiehuanjuese = finder.findRequiredViewAsType(source, R.id.My_Li_Qiehuanjuese, "field 'MyLiQiehuanjuese'", LinearLayout.class);
    target.MyLiShimingrenzheng = finder.findRequiredViewAsType(source, R.id.My_Li_Shimingrenzheng, "field 'MyLiShimingrenzheng'", LinearLayout.class);
    target.MyLiJiesuanzhanghu = finder.findRequiredViewAsType(source, R.id.My_Li_Jiesuanzhanghu, "field 'MyLiJiesuanzhanghu'", LinearLayout.class);
    target.MyLiTixianjilu = finder.findRequiredViewAsType(source, R.id.My_Li_Tixianjilu, "field 'MyLiTixianjilu'", LinearLayout.class);
    target.MyLiWodechengben = finder.findRequiredViewAsType(source, R.id.My_Li_Wodechengben, "field 'MyLiWodechengben'", LinearLayout.class);
    target.MyLiZhanghuxiugai = finder.findRequiredViewAsType(source, R.id.My_Li_Zhanghuxiugai, "field 'MyLiZhanghuxiugai'", LinearLayout.class);
    target.MyLiWentifankui = finder.findRequiredViewAsType(source, R.id.My_Li_Wentifankui, "field 'MyLiWentifankui'", LinearLayout.class);
    target.MyLiXitongbanben = finder.findRequiredViewAsType(source, R.id.My_Li_Xitongbanben, "field 'MyLiXitongbanben'", LinearLayout.class);
    target.MyLiTuichudenglu = finder.findRequiredViewAsType(source, R.id.My_Li_Tuichudenglu, "field 'MyLiTuichudenglu'", LinearLayout.class);
    // fourSwipe is cast to the support-library SwipeRefreshLayout, so the layout has to use that
    // same class for the lookup to succeed.
    target.fourSwipe = finder.findRequiredViewAsType(source, R.id.four_swipe, "field 'fourSwipe'", SwipeRefreshLayout.class);
    target.liBanben = finder.findRequiredViewAsType(source, R.id.li_banben, "field 'liBanben'", TextView.class);
    target.MyTvDatuanYue = finder.findRequiredViewAsType(source, R.id.My_Tv_Datuan_Yue, "field 'MyTvDatuanYue'", TextView.class);
    target.MyLiBalanceDatuanClick = finder.findRequiredViewAsType(source, R.id.My_Li_Balance_Datuan_Click, "field 'MyLiBalanceDatuanClick'", LinearLayout.class);
    target.MyTvDatuanFenyun = finder.findRequiredViewAsType(source, R.id.My_Tv_Datuan_fenyun, "field 'MyTvDatuanFenyun'", TextView.class);
    target.MyLiDatuanFenyunTixian = finder.findRequiredViewAsType(source, R.id.My_Li_Datuan_fenyun_tixian, "field 'MyLiDatuanFenyunTixian'", LinearLayout.class);
    target.MyTvDatuanFenxian = finder.findRequiredViewAsType(source, R.id.My_Tv_Datuan_fenxian, "field 'MyTvDatuanFenxian'", TextView.class);
    target.MyLiDatuanFenxianTixian = finder.findRequiredViewAsType(source, R.id.My_Li_Datuan_fenxian_tixian, "field 'MyLiDatuanFenxianTixian'", LinearLayout.class);
    target.MyLiDatuanDaili = finder.findRequiredViewAsType(source, R.id.My_Li_Datuan_Daili, "field 'MyLiDatuanDaili'", LinearLayout.class);
  }

  /**
   * Drops every view reference the constructor set, so the fragment keeps no views after this
   * call.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so a repeated unbind is not silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.MyImAvatar = null;
    target.MyTvName = null;
    target.imageView8 = null;
    target.MyTvLevel = null;
    target.MyTvJigouDaifu = null;
    target.MyTvJigouDaifuClick = null;
    target.MyTvJigouZoufenyun = null;
    target.MyTvJigouZoufenyunTixian = null;
    target.MyTvJigouZoufanxian = null;
    target.MyTvJigouZoufanxianTixian = null;
    target.MyLiMechanismJigou = null;
    target.MyTvDailiYue = null;
    target.MyLiBalanceDailiClick = null;
    target.MyTvDailiFenyun = null;
    target.MyLiDailiFenyunTixian = null;
    target.MyTvDailiFenxian = null;
    target.MyLiDailiFenxianTixian = null;
    target.MyLiProxyDaili = null;
    target.MyLiQiehuanjuese = null;
    target.MyLiShimingrenzheng = null;
    target.MyLiJiesuanzhanghu = null;
    target.MyLiTixianjilu = null;
    target.MyLiWodechengben = null;
    target.MyLiZhanghuxiugai = null;
    target.MyLiWentifankui = null;
    target.MyLiXitongbanben = null;
    target.MyLiTuichudenglu = null;
    target.fourSwipe = null;
    target.liBanben = null;
    target.MyTvDatuanYue = null;
    target.MyLiBalanceDatuanClick = null;
    target.MyTvDatuanFenyun = null;
    target.MyLiDatuanFenyunTixian = null;
    target.MyTvDatuanFenxian = null;
    target.MyLiDatuanFenxianTixian = null;
    target.MyLiDatuanDaili = null;

    // target is cleared last, after the fields are nulled, so the check above rejects every later
    // call.
    this.target = null;
  }
}
