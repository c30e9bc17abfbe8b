/*
 * Fills and clears the lyRoot field of CommunityAdapter.ViewHolder for ButterKnife: the
 * constructor looks the view up by id, and unbind() drops the reference so the holder no longer
 * keeps it.
 */
package com.vallavel.jinhuismart.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class CommunityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityAdapter.ViewHolder target;

  @UiThread
  public CommunityAdapter$ViewHolder_ViewBinding(CommunityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no ly_Root view or that view is not a LinearLayout; the quoted name
    // appears in the error message.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
  }
}
