/*
 * Connects a scene card holder's image, edit button, name, countdown and area views to their ids
 * in one item view, and clears them on unbind. Each lookup fails if the view is missing or has
 * another type.
 */
package com.vallavel.jinhuismart.ui.iot.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class SceneIoTAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneIoTAdapter.ViewHolder target;

  public SceneIoTAdapter$ViewHolder_ViewBinding(SceneIoTAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_Bg, "field 'ivBg'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_Setting, "field 'ivSetting'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", SingleLineTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_Count, "field 'tvCount'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_Floor, "field 'tvFloor'", SingleLineTextView.class);
  }

  @Override
  public void unbind() {
    SceneIoTAdapter.ViewHolder target = this.target;
    // Throws on a second call, because the target is already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivSetting = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvFloor = null;
  }
}
