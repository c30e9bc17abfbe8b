/*
 * Looks up the four row views of a property-message item by id and stores them in the view
 * holder's fields. A lookup throws with the field's name if a view is missing or has another type.
 * unbind nulls the fields again and throws if it is called a second time.
 */
package com.vallavel.jinhuismart.ui.message.property;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class PropertyMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PropertyMessageAdapter.ViewHolder target;

  public PropertyMessageAdapter$ViewHolder_ViewBinding(PropertyMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", SingleLineTextView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_Dot, "field 'ivDot'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the null check instead of
    // clearing twice.
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.ivDot = null;
    target.tvContent = null;
  }
}
