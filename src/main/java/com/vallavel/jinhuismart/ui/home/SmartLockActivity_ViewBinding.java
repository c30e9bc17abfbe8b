/*
 * Wires SmartLockActivity's views. Each required view is found under the given root and stored in
 * the activity's field. The seven clickable ones also get a DebouncingOnClickListener that
 * forwards to the activity's onClick, which switches on the view id. unbind first nulls the
 * activity's fields, then removes those listeners through references kept here.
 */
package com.vallavel.jinhuismart.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class SmartLockActivity_ViewBinding implements Unbinder {
  private SmartLockActivity target;

  /**
   * These references are needed because unbind nulls the activity's fields before detaching the
   * listeners.
   */
  private View lyGoBackView;
  private View tvInputFaceView;
  private View ivCloseView;
  private View tvChangeFaceView;
  private View ivOpenView;
  private View lyQrView;
  private View lyBleView;

  @UiThread
  public SmartLockActivity_ViewBinding(SmartLockActivity target) {
    // Defaults the search root to the window decor view, so setContentView must have happened
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLockActivity_ViewBinding(SmartLockActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so the same View can fill the field and also receive the
    // listener. The description names both uses for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ly_Go_Back, "field 'lyGoBack' and method 'onClick'");
    target.lyGoBack = Utils.castView(view, R.id.ly_Go_Back, "field 'lyGoBack'", LinearLayout.class);
    lyGoBackView = view;
    // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs on
    // the main thread. This limits rapid repeat taps before onClick is even reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The constructor's target parameter is captured here, not this.target. The listener keeps
        // reaching the activity after unbind clears the field, until unbind also removes the
        // listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Input_Face, "field 'tvInputFace' and method 'onClick'");
    target.tvInputFace = Utils.castView(view, R.id.tv_Input_Face, "field 'tvInputFace'", TextView.class);
    tvInputFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views only need a typed lookup, with no listener and no stored reference.
    target.lyNoFace = Utils.findRequiredViewAsType(source, R.id.ly_No_Face, "field 'lyNoFace'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_Close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_Close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyCloseFace = Utils.findRequiredViewAsType(source, R.id.ly_Close_Face, "field 'lyCloseFace'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Change_Face, "field 'tvChangeFace' and method 'onClick'");
    target.tvChangeFace = Utils.castView(view, R.id.tv_Change_Face, "field 'tvChangeFace'", TextView.class);
    tvChangeFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Open, "field 'ivOpen' and method 'onClick'");
    target.ivOpen = Utils.castView(view, R.id.iv_Open, "field 'ivOpen'", ImageView.class);
    ivOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyOpenFace = Utils.findRequiredViewAsType(source, R.id.ly_Open_Face, "field 'lyOpenFace'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_Qr, "field 'lyQr' and method 'onClick'");
    target.lyQr = Utils.castView(view, R.id.ly_Qr, "field 'lyQr'", LinearLayout.class);
    lyQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_Ble, "field 'lyBle' and method 'onClick'");
    target.lyBle = Utils.castView(view, R.id.ly_Ble, "field 'lyBle'", LinearLayout.class);
    lyBleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyRoot is the anchor the activity uses when showing the camera/album popup at the bottom.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", FrameLayout.class);
    target.lyFace = Utils.findRequiredViewAsType(source, R.id.ly_Face, "field 'lyFace'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLockActivity target = this.target;
    // A second unbind throws, before any field or listener is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyGoBack = null;
    target.tvInputFace = null;
    target.lyNoFace = null;
    target.ivClose = null;
    target.lyCloseFace = null;
    target.tvChangeFace = null;
    target.ivOpen = null;
    target.lyOpenFace = null;
    target.lyQr = null;
    target.lyBle = null;
    target.lyRoot = null;
    target.lyFace = null;

    // Removing the listeners stops the views from reaching the activity through the forwarding
    // listeners after unbinding.
    lyGoBackView.setOnClickListener(null);
    lyGoBackView = null;
    tvInputFaceView.setOnClickListener(null);
    tvInputFaceView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvChangeFaceView.setOnClickListener(null);
    tvChangeFaceView = null;
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    lyQrView.setOnClickListener(null);
    lyQrView = null;
    lyBleView.setOnClickListener(null);
    lyBleView = null;
  }
}
