/*
 * Binds BleAgreementActivity's back row, submit text, root layout and WebView by id, and routes
 * clicks on the back row and submit text to its onClick. The one-argument constructor searches
 * from the window's decor view. unbind clears the fields and listeners once, and a second call
 * throws IllegalStateException.
 */
package com.vallavel.jinhuismart.ui.home.ble;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class BleAgreementActivity_ViewBinding implements Unbinder {
  private BleAgreementActivity target;

  private View lyGoBackView;

  /**
   * Kept so that unbind can detach the submit listener.
   */
  private View tvSubmitView;

  public BleAgreementActivity_ViewBinding(BleAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleAgreementActivity_ViewBinding(final BleAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_Go_Back, "field 'lyGoBack' and method 'onClick'");
    target.lyGoBack = Utils.castView(view, R.id.ly_Go_Back, "field 'lyGoBack'", LinearLayout.class);
    lyGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_Submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap does not start
    // BleActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BleAgreementActivity target = this.target;
    // Catches a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyGoBack = null;
    target.tvSubmit = null;
    target.lyRoot = null;
    target.wvWebView = null;

    lyGoBackView.setOnClickListener(null);
    lyGoBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
