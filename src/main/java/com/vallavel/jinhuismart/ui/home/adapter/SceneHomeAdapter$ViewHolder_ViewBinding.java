/*
 * Attaches ivBg and tvName of SceneHomeAdapter.ViewHolder to their views for ButterKnife and
 * releases them in unbind(), which may be called only once.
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

public class SceneHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneHomeAdapter.ViewHolder target;

  @UiThread
  public SceneHomeAdapter$ViewHolder_ViewBinding(SceneHomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Requires iv_Bg to be an ImageView and tv_Name a TextView in the scene item layout, and
    // throws otherwise.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_Bg, "field 'ivBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneHomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() hit the check above.
    this.target = null;

    target.ivBg = null;
    target.tvName = null;
  }
}
