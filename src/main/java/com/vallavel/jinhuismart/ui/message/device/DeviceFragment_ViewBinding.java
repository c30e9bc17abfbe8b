/*
 * Assigns the four view fields of DeviceFragment from views found by id under the given root, and
 * clears them again on unbind. Each lookup is required, so a layout without one of these ids fails
 * at bind time.
 */
package com.vallavel.jinhuismart.ui.message.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    // Looks up the id and casts the view to the given class in one step. The quoted text names the
    // field in the failure message.
    target.tvCountAll = Utils.findRequiredViewAsType(source, R.id.tv_Count_All, "field 'tvCountAll'", TextView.class);
    target.rvSystem = Utils.findRequiredViewAsType(source, R.id.rv_System, "field 'rvSystem'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_Empty, "field 'lyEmpty'", LinearLayout.class);
    target.sfRefresh = Utils.findRequiredViewAsType(source, R.id.sf_Refresh, "field 'sfRefresh'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountAll = null;
    target.rvSystem = null;
    target.lyEmpty = null;
    target.sfRefresh = null;
  }
}
