/*
 * Connects the fragment's four view fields to views found by id in its inflated layout, and clears
 * them again when unbind is called.
 */
package com.vallavel.jinhuismart.ui.message.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

public class OtherFragment_ViewBinding implements Unbinder {
  private OtherFragment target;

  public OtherFragment_ViewBinding(OtherFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, stops binding with an error that names the field,
    // for example 'tvCountAll'.
    target.tvCountAll = Utils.findRequiredViewAsType(source, R.id.tv_Count_All, "field 'tvCountAll'", TextView.class);
    target.rvSystem = Utils.findRequiredViewAsType(source, R.id.rv_System, "field 'rvSystem'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_Empty, "field 'lyEmpty'", LinearLayout.class);
    target.sfRefresh = Utils.findRequiredViewAsType(source, R.id.sf_Refresh, "field 'sfRefresh'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherFragment target = this.target;
    // A second unbind call throws, because the first call already dropped the fragment reference
    // on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountAll = null;
    target.rvSystem = null;
    target.lyEmpty = null;
    target.sfRefresh = null;
  }
}
