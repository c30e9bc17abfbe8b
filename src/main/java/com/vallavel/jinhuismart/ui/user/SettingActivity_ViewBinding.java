/*
 * Binds SettingActivity's five view fields by id. Clicks on the back button, the support row and
 * the logout text all go to the activity's single onClick(View). unbind nulls the fields and
 * removes all three click listeners.
 */
package com.vallavel.jinhuismart.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each clickable view is kept so unbind can remove the listener set on it.
   */
  private View lyGoBackView;

  private View lyCallSupportView;

  private View tvLogoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.ly_Go_Back, "field 'lyGoBack' and method 'onClick'");
    target.lyGoBack = Utils.castView(view, R.id.ly_Go_Back, "field 'lyGoBack'", LinearLayout.class);
    lyGoBackView = view;
    // The debouncing listener ignores clicks that arrive too soon after the last one, which guards
    // against double logout or double dialing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because onClick switches on its id.
        target.onClick(p0);
      }
    });
    // These two views get no listener and are only assigned.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_Version, "field 'tvVersion'", TextView.class);
    target.tvTechnicalSupport = Utils.findRequiredViewAsType(source, R.id.tv_Technical_Support, "field 'tvTechnicalSupport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Call_Support, "field 'lyCallSupport' and method 'onClick'");
    target.lyCallSupport = Utils.castView(view, R.id.ly_Call_Support, "field 'lyCallSupport'", LinearLayout.class);
    lyCallSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_Logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyGoBack = null;
    target.tvVersion = null;
    target.tvTechnicalSupport = null;
    target.lyCallSupport = null;
    target.tvLogout = null;

    // The listeners are cleared after the fields, and each view reference is then dropped.
    lyGoBackView.setOnClickListener(null);
    lyGoBackView = null;
    lyCallSupportView.setOnClickListener(null);
    lyCallSupportView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
