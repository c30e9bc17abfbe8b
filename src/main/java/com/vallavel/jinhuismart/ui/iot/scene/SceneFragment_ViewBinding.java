/*
 * Connects SceneFragment's view fields to views found by id in the given root view, and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, which fails if the view is
 * missing or has another type.
 */
package com.vallavel.jinhuismart.ui.iot.scene;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

public class SceneFragment_ViewBinding implements Unbinder {
  private SceneFragment target;

  /**
   * Assigns all seven fields at construction time, so the fragment's views can be used as soon as
   * this object exists.
   */
  public SceneFragment_ViewBinding(SceneFragment target, View source) {
    this.target = target;

    target.tvTemper = Utils.findRequiredViewAsType(source, R.id.tv_temper, "field 'tvTemper'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.tvAir = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tvAir'", TextView.class);
    target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_Recycler, "field 'rvRecycler'", RecyclerView.class);
    target.sfRefresh = Utils.findRequiredViewAsType(source, R.id.sf_Refresh, "field 'sfRefresh'", VerticalSwipeRefreshLayout.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_Empty, "field 'lyEmpty'", LinearLayout.class);
    target.lyEnv = Utils.findRequiredViewAsType(source, R.id.ly_Env, "field 'lyEnv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SceneFragment target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTemper = null;
    target.tvHumidity = null;
    target.tvAir = null;
    target.rvRecycler = null;
    target.sfRefresh = null;
    target.lyEmpty = null;
    target.lyEnv = null;
  }
}
