/*
 * Connects ivIcon and tvName of MiddleServiceAdapter.ViewHolder to their views for ButterKnife.
 * unbind() clears both so the holder drops the view references.
 */
package com.vallavel.jinhuismart.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class MiddleServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MiddleServiceAdapter.ViewHolder target;

  @UiThread
  public MiddleServiceAdapter$ViewHolder_ViewBinding(MiddleServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_Icon or tv_Name is missing from the item layout or has the wrong type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_Icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddleServiceAdapter.ViewHolder target = this.target;
    // unbind() may run once; the next call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
