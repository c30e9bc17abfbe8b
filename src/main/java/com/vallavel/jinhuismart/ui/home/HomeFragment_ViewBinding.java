/*
 * Looks up the fragment's home-screen views in the given root view by resource id, stores each in
 * a field of the fragment, and hooks three of them to the fragment's single onClick handler. The
 * constructor does all the binding at once. unbind reverses it by nulling those fields and
 * removing the listeners, and it may run only once per instance.
 */
package com.vallavel.jinhuismart.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Kept apart from target.lyChooseItem because unbind nulls the fragment's fields first and still
   * needs this reference to detach the listener.
   */
  private View lyChooseItemView;

  private View lyNoticeView;

  private View tvSceneMoreView;

  /**
   * If a required id is missing from source, or belongs to a view of another class, the lookup
   * throws and the quoted description names the field and method in the message. Fields assigned
   * before that point stay set.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_Home_Name, "field 'tvHomeName'", SingleLineTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_Arrow, "field 'ivArrow'", ImageView.class);
    // Fetched untyped first so the same view can be cast into the field and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_Choose_Item, "field 'lyChooseItem' and method 'onClick'");
    target.lyChooseItem = Utils.castView(view, R.id.ly_Choose_Item, "field 'lyChooseItem'", LinearLayout.class);
    lyChooseItemView = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind removes
    // it; the debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // One onClick handles all three clickable views; the clicked view is passed in so the
        // handler can tell them apart, for example by id.
        target.onClick(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tvContent'", SingleLineTextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Notice, "field 'lyNotice' and method 'onClick'");
    target.lyNotice = Utils.castView(view, R.id.ly_Notice, "field 'lyNotice'", LinearLayout.class);
    lyNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lyLock = Utils.findRequiredViewAsType(source, R.id.ly_Lock, "field 'lyLock'", FrameLayout.class);
    target.rvHeadService = Utils.findRequiredViewAsType(source, R.id.rv_Head_Service, "field 'rvHeadService'", RecyclerView.class);
    target.rvMiddleService = Utils.findRequiredViewAsType(source, R.id.rv_Middle_Service, "field 'rvMiddleService'", RecyclerView.class);
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_Scene, "field 'rvScene'", RecyclerView.class);
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_Community, "field 'rvCommunity'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf_Refresh, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
    target.tvMainServiceName = Utils.findRequiredViewAsType(source, R.id.tv_Main_Service_Name, "field 'tvMainServiceName'", TextView.class);
    target.ivMainBg = Utils.findRequiredViewAsType(source, R.id.iv_Main_Bg, "field 'ivMainBg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_Scene_More, "field 'tvSceneMore' and method 'onClick'");
    target.tvSceneMore = Utils.castView(view, R.id.tv_Scene_More, "field 'tvSceneMore'", TextView.class);
    tvSceneMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of touching the released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeName = null;
    target.ivArrow = null;
    target.lyChooseItem = null;
    target.tvContent = null;
    target.lyNotice = null;
    target.lyLock = null;
    target.rvHeadService = null;
    target.rvMiddleService = null;
    target.rvScene = null;
    target.rvCommunity = null;
    target.swipeRefreshLayout = null;
    target.lyRoot = null;
    target.tvMainServiceName = null;
    target.ivMainBg = null;
    target.banner = null;
    target.tvSceneMore = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment.
    lyChooseItemView.setOnClickListener(null);
    lyChooseItemView = null;
    lyNoticeView.setOnClickListener(null);
    lyNoticeView = null;
    tvSceneMoreView.setOnClickListener(null);
    tvSceneMoreView = null;
  }
}
