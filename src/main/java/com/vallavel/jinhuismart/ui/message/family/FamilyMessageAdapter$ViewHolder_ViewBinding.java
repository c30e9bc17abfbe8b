/*
 * Binds the four row views of a family-message holder by id from the row's root view and releases
 * them later. The constructor fills the holder's fields and unbind clears them, and the binding
 * keeps the holder only until unbind runs.
 */
package com.vallavel.jinhuismart.ui.message.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class FamilyMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyMessageAdapter.ViewHolder target;

  public FamilyMessageAdapter$ViewHolder_ViewBinding(FamilyMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the row layout must contain all four ids.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", SingleLineTextView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_Dot, "field 'ivDot'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.ivDot = null;
    target.tvContent = null;
  }
}
