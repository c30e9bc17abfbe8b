/*
 * Assigns the six view fields of FamilyFragment from views found by id under the given root, and
 * makes a click on tv_Read_All call the fragment's onClick. The clicked view is also kept
 * separately so that unbind can remove its listener as well as null every field. unbind may be
 * called only once.
 */
package com.vallavel.jinhuismart.ui.message.family;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

public class FamilyFragment_ViewBinding implements Unbinder {
  private FamilyFragment target;

  /**
   * Kept only so that unbind can detach the click listener after the fields are cleared.
   */
  private View tvReadAllView;

  public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
    this.target = target;

    View view;
    target.tvCountAll = Utils.findRequiredViewAsType(source, R.id.tv_Count_All, "field 'tvCountAll'", TextView.class);
    target.tvCountUnRead = Utils.findRequiredViewAsType(source, R.id.tv_Count_UnRead, "field 'tvCountUnRead'", TextView.class);
    // The view is first looked up without a type because it serves both as the field and as the
    // click source. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_Read_All, "field 'tvReadAll' and method 'onClick'");
    target.tvReadAll = Utils.castView(view, R.id.tv_Read_All, "field 'tvReadAll'", TextView.class);
    tvReadAllView = view;
    // DebouncingOnClickListener ignores clicks that arrive immediately after an accepted one, so
    // rapid taps do not start several read-all requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.rvSystem = Utils.findRequiredViewAsType(source, R.id.rv_System, "field 'rvSystem'", RecyclerView.class);
    target.sfRefresh = Utils.findRequiredViewAsType(source, R.id.sf_Refresh, "field 'sfRefresh'", VerticalSwipeRefreshLayout.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_Empty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountAll = null;
    target.tvCountUnRead = null;
    target.tvReadAll = null;
    target.rvSystem = null;
    target.sfRefresh = null;
    target.lyEmpty = null;

    // Removing the listener drops its reference to the fragment, which the field clearing alone
    // would leave in place.
    tvReadAllView.setOnClickListener(null);
    tvReadAllView = null;
  }
}
