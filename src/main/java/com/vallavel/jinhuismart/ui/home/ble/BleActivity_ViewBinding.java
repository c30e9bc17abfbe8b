/*
 * Binds BleActivity's back row, lock icon, root layout and recycler view by id, and routes clicks
 * on the back row and lock icon to BleActivity.onClick. The one-argument constructor uses the
 * window's decor view as the search root. unbind clears the four fields and both listeners, and a
 * second call throws IllegalStateException.
 */
package com.vallavel.jinhuismart.ui.home.ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.MaxHeightRecyclerView;

public class BleActivity_ViewBinding implements Unbinder {
  private BleActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View lyGoBackView;

  private View ivLockView;

  public BleActivity_ViewBinding(BleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleActivity_ViewBinding(final BleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with the description naming
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.ly_Go_Back, "field 'lyGoBack' and method 'onClick'");
    target.lyGoBack = Utils.castView(view, R.id.ly_Go_Back, "field 'lyGoBack'", LinearLayout.class);
    lyGoBackView = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Lock, "field 'ivLock' and method 'onClick'");
    target.ivLock = Utils.castView(view, R.id.iv_Lock, "field 'ivLock'", ImageView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MaxHeightRecyclerView.class);
  }

  @Override
  public void unbind() {
    BleActivity target = this.target;
    // A null target means unbind has already run, and repeating it is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyGoBack = null;
    target.ivLock = null;
    target.lyRoot = null;
    target.recyclerView = null;

    lyGoBackView.setOnClickListener(null);
    lyGoBackView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
  }
}
