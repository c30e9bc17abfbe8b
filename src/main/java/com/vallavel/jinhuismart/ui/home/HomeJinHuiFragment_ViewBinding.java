/*
 * Binds this home fragment's views from a root view into the fragment's fields by resource id and
 * wires ten of them to the fragment's one onClick method. The constructor resolves every view at
 * once, in the order written. unbind undoes the binding: it nulls the fragment's eighteen view
 * fields, detaches each of the ten listeners, and refuses to run a second time.
 */
package com.vallavel.jinhuismart.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

public class HomeJinHuiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses this to detect a repeated call.
   */
  private HomeJinHuiFragment target;

  /**
   * These ten fields hold the clickable views outside the fragment, so unbind can still reach each
   * one to clear its listener after the fragment's matching field has been nulled.
   */
  private View lyChooseItemView;

  private View ivNoticeView;

  private View tvSceneMoreView;

  private View ivVisitorView;

  private View ivLockView;

  private View ivVideoView;

  private View ivFamilyView;

  private View lySportView;

  private View ivSportDetailView;

  private View ivHeaderBgView;

  /**
   * Lookups run top to bottom and stop at the first required id that is absent or of the wrong
   * class, which throws with the quoted field description in the message. Fields set before that
   * point remain assigned, and since the constructor throws, no binding object exists to clear
   * them.
   */
  public HomeJinHuiFragment_ViewBinding(final HomeJinHuiFragment target, View source) {
    this.target = target;

    View view;
    // Views that only need a field are found and cast in one typed call.
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_Home_Name, "field 'tvHomeName'", SingleLineTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_Arrow, "field 'ivArrow'", ImageView.class);
    // Clickable views use a two-step find-then-cast so the untyped view can also be kept for the
    // listener below.
    view = Utils.findRequiredView(source, R.id.ly_Choose_Item, "field 'lyChooseItem' and method 'onClick'");
    target.lyChooseItem = Utils.castView(view, R.id.ly_Choose_Item, "field 'lyChooseItem'", LinearLayout.class);
    lyChooseItemView = view;
    // Each listener captures target, so the view keeps the fragment reachable until unbind; the
    // debouncing base class ignores taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners forward to the same onClick and pass the tapped view, so the handler
        // must branch on which view it received.
        target.onClick(clicked);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf_Refresh, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_Notice, "field 'ivNotice' and method 'onClick'");
    target.ivNotice = Utils.castView(view, R.id.iv_Notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Scene_More, "field 'tvSceneMore' and method 'onClick'");
    target.tvSceneMore = Utils.castView(view, R.id.tv_Scene_More, "field 'tvSceneMore'", TextView.class);
    tvSceneMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Visitor, "field 'ivVisitor' and method 'onClick'");
    target.ivVisitor = Utils.castView(view, R.id.iv_Visitor, "field 'ivVisitor'", ImageView.class);
    ivVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Lock, "field 'ivLock' and method 'onClick'");
    target.ivLock = Utils.castView(view, R.id.iv_Lock, "field 'ivLock'", ImageView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_Video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Family, "field 'ivFamily' and method 'onClick'");
    target.ivFamily = Utils.castView(view, R.id.iv_Family, "field 'ivFamily'", ImageView.class);
    ivFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_Sport, "field 'lySport' and method 'onClick'");
    target.lySport = Utils.castView(view, R.id.ly_Sport, "field 'lySport'", LinearLayout.class);
    lySportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Sport_Detail, "field 'ivSportDetail' and method 'onClick'");
    target.ivSportDetail = Utils.castView(view, R.id.iv_Sport_Detail, "field 'ivSportDetail'", ImageView.class);
    ivSportDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The header background image is clickable too and routes to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_Header_Bg, "field 'ivHeaderBg' and method 'onClick'");
    target.ivHeaderBg = Utils.castView(view, R.id.iv_Header_Bg, "field 'ivHeaderBg'", ImageView.class);
    ivHeaderBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last four views get fields only, with no listener, so unbind has no stored view to
    // release for them.
    target.lyRunning = Utils.findRequiredViewAsType(source, R.id.ly_Running, "field 'lyRunning'", LinearLayout.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_Speed, "field 'tvSpeed'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", TextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_Heat, "field 'tvHeat'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeJinHuiFragment target = this.target;
    // Without this guard a second call would reach the listener fields already nulled below and
    // fail on a null reference instead of with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; this order works only because the
    // binding keeps its own references to the clickable views.
    target.tvHomeName = null;
    target.ivArrow = null;
    target.lyChooseItem = null;
    target.swipeRefreshLayout = null;
    target.lyRoot = null;
    target.ivNotice = null;
    target.tvSceneMore = null;
    target.ivVisitor = null;
    target.ivLock = null;
    target.ivVideo = null;
    target.ivFamily = null;
    target.lySport = null;
    target.ivSportDetail = null;
    target.ivHeaderBg = null;
    target.lyRunning = null;
    target.tvSpeed = null;
    target.tvTime = null;
    target.tvHeat = null;

    // Clearing each listener breaks the reference from the view to the anonymous listener and so
    // to the fragment; the stored view is then dropped as well.
    lyChooseItemView.setOnClickListener(null);
    lyChooseItemView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    tvSceneMoreView.setOnClickListener(null);
    tvSceneMoreView = null;
    ivVisitorView.setOnClickListener(null);
    ivVisitorView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivFamilyView.setOnClickListener(null);
    ivFamilyView = null;
    lySportView.setOnClickListener(null);
    lySportView = null;
    ivSportDetailView.setOnClickListener(null);
    ivSportDetailView = null;
    ivHeaderBgView.setOnClickListener(null);
    ivHeaderBgView = null;
  }
}
