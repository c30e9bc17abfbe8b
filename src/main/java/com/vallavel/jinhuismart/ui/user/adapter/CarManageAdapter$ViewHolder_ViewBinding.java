/*
 * Binds the holder's tvName field to the tv_Name view in the item layout and clears it again on
 * unbind.
 */
package com.vallavel.jinhuismart.ui.user.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class CarManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarManageAdapter.ViewHolder target;

  public CarManageAdapter$ViewHolder_ViewBinding(CarManageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no tv_Name view or it is not a
    // SingleLineTextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", SingleLineTextView.class);
  }

  @Override
  public void unbind() {
    CarManageAdapter.ViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
