/*
 * Binds the three text views of an other-notice row holder by id from the row root and sets them
 * to null on unbind. Unlike the family row, there is no dot view to look up.
 */
package com.vallavel.jinhuismart.ui.message.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class OtherMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherMessageAdapter.ViewHolder target;

  public OtherMessageAdapter$ViewHolder_ViewBinding(OtherMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", SingleLineTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherMessageAdapter.ViewHolder target = this.target;
    // target is read and cleared before the fields are set to null, so calling unbind twice throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
