/*
 * Binds the house name text and the choose icon of a UserHouseItemAdapter row into its holder, and
 * clears both fields on unbind.
 */
package com.vallavel.jinhuismart.view.popview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class UserHouseItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserHouseItemAdapter.ViewHolder target;

  public UserHouseItemAdapter$ViewHolder_ViewBinding(UserHouseItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_House_Name, "field 'tvHouseName'", TextView.class);
    target.ivHouseChoose = Utils.findRequiredViewAsType(source, R.id.iv_House_Choose, "field 'ivHouseChoose'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserHouseItemAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, and a second
    // unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseName = null;
    target.ivHouseChoose = null;
  }
}
