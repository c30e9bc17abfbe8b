/*
 * Fills the pop-up's list view and confirm label from the content view by id, and nulls both again
 * in unbind.
 */
package com.vallavel.jinhuismart.view.popview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class HomeBindItemPopView_ViewBinding implements Unbinder {
  private HomeBindItemPopView target;

  public HomeBindItemPopView_ViewBinding(HomeBindItemPopView target, View source) {
    this.target = target;

    target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_Recycler, "field 'rvRecycler'", RecyclerView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_Check, "field 'tvCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeBindItemPopView target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecycler = null;
    target.tvCheck = null;
  }
}
