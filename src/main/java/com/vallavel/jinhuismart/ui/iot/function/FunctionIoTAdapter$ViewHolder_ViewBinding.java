/*
 * Wires one list row's views into FunctionIoTAdapter.ViewHolder and releases them again. The
 * constructor looks up each view in the row layout by id, checks its type and stores it in the
 * matching holder field. unbind clears those fields and the stored target. Calling unbind a second
 * time throws.
 */
package com.vallavel.jinhuismart.ui.iot.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class FunctionIoTAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FunctionIoTAdapter.ViewHolder target;

  /**
   * Each lookup is required: if a view id is absent from the source view, or has another type,
   * Utils throws with the quoted field name, so construction fails rather than leaving a null
   * field.
   */
  public FunctionIoTAdapter$ViewHolder_ViewBinding(FunctionIoTAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_Icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", SingleLineTextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_Floor, "field 'tvFloor'", SingleLineTextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_Room_Name, "field 'tvRoomName'", SingleLineTextView.class);
    target.ivCurtainOpen = Utils.findRequiredViewAsType(source, R.id.iv_Curtain_Open, "field 'ivCurtainOpen'", ImageView.class);
    target.ivCurtainClose = Utils.findRequiredViewAsType(source, R.id.iv_Curtain_Close, "field 'ivCurtainClose'", ImageView.class);
    target.lyCurtain = Utils.findRequiredViewAsType(source, R.id.ly_Curtain, "field 'lyCurtain'", LinearLayout.class);
    target.ivSwitchControl = Utils.findRequiredViewAsType(source, R.id.iv_Switch_Control, "field 'ivSwitchControl'", ImageView.class);
  }

  @Override
  public void unbind() {
    FunctionIoTAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so unbind works only once even if a later step
    // throws.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvFloor = null;
    target.tvRoomName = null;
    target.ivCurtainOpen = null;
    target.ivCurtainClose = null;
    target.lyCurtain = null;
    target.ivSwitchControl = null;
  }
}
