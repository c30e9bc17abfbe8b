/*
 * Assigns SystemFragment's four view fields from views found by id under the given root, and nulls
 * them again in unbind.
 */
package com.vallavel.jinhuismart.ui.message.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

public class SystemFragment_ViewBinding implements Unbinder {
  private SystemFragment target;

  public SystemFragment_ViewBinding(SystemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.tvCountAll = Utils.findRequiredViewAsType(source, R.id.tv_Count_All, "field 'tvCountAll'", TextView.class);
    target.rvSystem = Utils.findRequiredViewAsType(source, R.id.rv_System, "field 'rvSystem'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_Empty, "field 'lyEmpty'", LinearLayout.class);
    target.sfRefresh = Utils.findRequiredViewAsType(source, R.id.sf_Refresh, "field 'sfRefresh'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SystemFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountAll = null;
    target.rvSystem = null;
    target.lyEmpty = null;
    target.sfRefresh = null;
  }
}
