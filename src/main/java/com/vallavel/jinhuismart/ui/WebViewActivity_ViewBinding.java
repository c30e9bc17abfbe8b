/*
 * Binds WebViewActivity's back row, web view and title text from a view tree, and sends taps on
 * the back row to the activity's no-argument onClick, which finishes it. unbind clears the three
 * fields, detaches the back row's listener, and throws if called again.
 */
package com.vallavel.jinhuismart.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field has been cleared.
   */
  private View lyGoBackView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_Go_Back, "field 'lyGoBack' and method 'onClick'");
    target.lyGoBack = Utils.castView(view, R.id.ly_Go_Back, "field 'lyGoBack'", LinearLayout.class);
    lyGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's handler takes no view, so the tapped view is not passed on.
        target.onClick();
      }
    });
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyGoBack = null;
    target.wvWebView = null;
    target.tvTitle = null;

    lyGoBackView.setOnClickListener(null);
    lyGoBackView = null;
  }
}
