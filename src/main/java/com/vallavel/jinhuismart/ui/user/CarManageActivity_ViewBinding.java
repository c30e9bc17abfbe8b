/*
 * Binds CarManageActivity's back button and list view by id and routes back-button clicks to the
 * activity's onClick. unbind clears the fields and the click listener.
 */
package com.vallavel.jinhuismart.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class CarManageActivity_ViewBinding implements Unbinder {
  private CarManageActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View lyGoBackView;

  public CarManageActivity_ViewBinding(CarManageActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CarManageActivity_ViewBinding(final CarManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_Go_Back, "field 'lyGoBack' and method 'onClick'");
    target.lyGoBack = Utils.castView(view, R.id.ly_Go_Back, "field 'lyGoBack'", LinearLayout.class);
    lyGoBackView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so finish is not triggered repeatedly by one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyGoBack = null;
    target.recyclerView = null;

    // Removing the listener stops the view from calling back into the activity after unbind.
    lyGoBackView.setOnClickListener(null);
    lyGoBackView = null;
  }
}
