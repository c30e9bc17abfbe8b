/*
 * Finds the back row, the WebView and the title view in an activity's view tree, stores them in
 * its fields and routes clicks on the back row to its onClick. unbind undoes this, and only once.
 */
package com.vallavel.jinhuismart.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class WebViewAgreementActivity_ViewBinding implements Unbinder {
  private WebViewAgreementActivity target;

  private View lyGoBackView;

  /**
   * Searches from the window's decor view, so the layout must already be in the window when this
   * runs or the lookups below throw.
   */
  public WebViewAgreementActivity_ViewBinding(WebViewAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewAgreementActivity_ViewBinding(final WebViewAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and the text names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ly_Go_Back, "field 'lyGoBack' and method 'onClick'");
    target.lyGoBack = Utils.castView(view, R.id.ly_Go_Back, "field 'lyGoBack'", LinearLayout.class);
    lyGoBackView = view;
    // The listener captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewAgreementActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyGoBack = null;
    target.wvWebView = null;
    target.tvTitle = null;

    lyGoBackView.setOnClickListener(null);
    lyGoBackView = null;
  }
}
