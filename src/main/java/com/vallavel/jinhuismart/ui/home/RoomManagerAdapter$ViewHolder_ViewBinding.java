/*
 * Fills the five view fields of a room row holder from that row's view, and nulls them again on
 * unbind. Each lookup throws when its id is missing from the row or the view has another type.
 */
package com.vallavel.jinhuismart.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class RoomManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomManagerAdapter.ViewHolder target;

  @UiThread
  public RoomManagerAdapter$ViewHolder_ViewBinding(RoomManagerAdapter.ViewHolder target,
      View source) {
    // Kept so unbind can reach the holder. Nulling it afterwards is what marks the binding as
    // cleared.
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_Bg, "field 'ivBg'", ImageView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_Room, "field 'tvRoom'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_Floor, "field 'tvFloor'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_Close, "field 'ivClose'", ImageView.class);
    target.lyRoom = Utils.findRequiredViewAsType(source, R.id.ly_Room, "field 'lyRoom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared. The row views themselves are left as they are.
    target.ivBg = null;
    target.tvRoom = null;
    target.tvFloor = null;
    target.ivClose = null;
    target.lyRoom = null;
  }
}
