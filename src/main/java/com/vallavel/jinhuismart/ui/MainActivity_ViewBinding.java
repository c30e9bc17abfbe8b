/*
 * Attaches MainActivity's view pager and bottom-bar views from a view tree onto the activity's
 * fields, and sends clicks on four tab rows and one more view to MainActivity.onClick. The
 * constructor looks up every view by id and installs the click listeners, keeping its own
 * reference to each clickable view. unbind later clears the activity's fields and detaches those
 * listeners. Binding needs a view tree that already contains all these ids, and unbind may be
 * called only once per binding.
 */
package com.vallavel.jinhuismart.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners even after the activity's
   * fields have been cleared.
   */
  private View llHomeView;
  private View llIoTView;
  private View llMessageView;
  private View llUserView;
  private View ivGlide1View;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_Viewpager, "field 'vpViewpager'", NoScrollViewPager.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_Home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_Home, "field 'tvHome'", TextView.class);
    // Looked up as a plain View first because the same reference serves both the field and the
    // listener; a missing id fails here with an exception that names the field and method.
    view = Utils.findRequiredView(source, R.id.ll_Home, "field 'llHome' and method 'onClick'");
    target.llHome = Utils.castView(view, R.id.ll_Home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once; onClick receives the tapped view and can tell
    // the tabs apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivIoT = Utils.findRequiredViewAsType(source, R.id.iv_IoT, "field 'ivIoT'", ImageView.class);
    target.tvIoT = Utils.findRequiredViewAsType(source, R.id.tv_IoT, "field 'tvIoT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_IoT, "field 'llIoT' and method 'onClick'");
    target.llIoT = Utils.castView(view, R.id.ll_IoT, "field 'llIoT'", LinearLayout.class);
    llIoTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_Message, "field 'ivMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_Message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Message, "field 'llMessage' and method 'onClick'");
    target.llMessage = Utils.castView(view, R.id.ll_Message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_User, "field 'ivUser'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_User, "field 'tvUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_User, "field 'llUser' and method 'onClick'");
    target.llUser = Utils.castView(view, R.id.ll_User, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Glide1, "field 'ivGlide1' and method 'onClick'");
    // The cast throws an exception if the view with this id is not a LinearLayout.
    target.ivGlide1 = Utils.castView(view, R.id.iv_Glide1, "field 'ivGlide1'", LinearLayout.class);
    ivGlide1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call throws instead of nulling the fields a
    // second time.
    this.target = null;

    target.vpViewpager = null;
    target.ivHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.ivIoT = null;
    target.tvIoT = null;
    target.llIoT = null;
    target.ivMessage = null;
    target.tvMessage = null;
    target.llMessage = null;
    target.ivUser = null;
    target.tvUser = null;
    target.llUser = null;
    target.ivGlide1 = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // these views no longer keep it reachable.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llIoTView.setOnClickListener(null);
    llIoTView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    ivGlide1View.setOnClickListener(null);
    ivGlide1View = null;
  }
}
