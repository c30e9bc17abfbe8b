/*
 * Binds the three views of a RoomItemAdapter row into its holder's fields and clears them again;
 * the name view is fetched as a SingleLineTextView to match the holder's field type.
 */
package com.vallavel.jinhuismart.view.popview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class RoomItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomItemAdapter.ViewHolder target;

  public RoomItemAdapter$ViewHolder_ViewBinding(RoomItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivItemDot = Utils.findRequiredViewAsType(source, R.id.iv_item_dot, "field 'ivItemDot'", TextView.class);
    // findRequiredViewAsType checks that the view exists and has the given type, so a layout
    // change that drops or retypes one of these ids fails here.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", SingleLineTextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_Choose, "field 'ivChoose'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemDot = null;
    target.tvItemName = null;
    target.ivChoose = null;
  }
}
