/*
 * Fills the list row holder's three text views from the row view by id, and nulls them again in
 * unbind. Each binding can be unbound only once.
 */
package com.vallavel.jinhuismart.view.popview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class HomeBindItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeBindItemAdapter.ViewHolder target;

  public HomeBindItemAdapter$ViewHolder_ViewBinding(HomeBindItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row view or the view is not of
    // the given class, so the row layout and the field types must agree.
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_Community, "field 'tvCommunity'", SingleLineTextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_House, "field 'tvHouse'", SingleLineTextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_Line, "field 'tvLine'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeBindItemAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommunity = null;
    target.tvHouse = null;
    target.tvLine = null;
  }
}
