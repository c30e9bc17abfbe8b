/*
 * Binds the three views of a HomeItemAdapter row into its holder's fields and clears them again.
 * The constructor looks each view up by id inside the given row view, and unbind may run only once
 * per instance.
 */
package com.vallavel.jinhuismart.view.popview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class HomeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeItemAdapter.ViewHolder target;

  public HomeItemAdapter$ViewHolder_ViewBinding(HomeItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivItemDot = Utils.findRequiredViewAsType(source, R.id.iv_item_dot, "field 'ivItemDot'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_Choose, "field 'ivChoose'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeItemAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemDot = null;
    target.tvItemName = null;
    target.ivChoose = null;
  }
}
