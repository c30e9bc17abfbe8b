/*
 * Wires the three views of HeadServiceAdapter.ViewHolder for ButterKnife. The constructor finds
 * ivIcon, tvName and lyRoot by id in the item view, and unbind() sets them back to null so the
 * holder no longer keeps the views.
 */
package com.vallavel.jinhuismart.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class HeadServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeadServiceAdapter.ViewHolder target;

  @UiThread
  public HeadServiceAdapter$ViewHolder_ViewBinding(HeadServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // item layout must define all three ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_Icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadServiceAdapter.ViewHolder target = this.target;
    // Guards against a second unbind(), since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.lyRoot = null;
  }
}
