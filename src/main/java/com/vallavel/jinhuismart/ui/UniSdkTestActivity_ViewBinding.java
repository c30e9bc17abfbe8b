/*
 * Looks up eight buttons by id in UniSdkTestActivity's view tree and assigns them to its fields,
 * then clears those fields again on unbind. No click listeners are installed by this binding.
 */
package com.vallavel.jinhuismart.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class UniSdkTestActivity_ViewBinding implements Unbinder {
  private UniSdkTestActivity target;

  public UniSdkTestActivity_ViewBinding(UniSdkTestActivity target) {
    // Searches from the window's decor view, which requires the activity's layout to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public UniSdkTestActivity_ViewBinding(UniSdkTestActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not a
    // Button.
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", Button.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", Button.class);
    target.button5 = Utils.findRequiredViewAsType(source, R.id.button5, "field 'button5'", Button.class);
    target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", Button.class);
    target.button7 = Utils.findRequiredViewAsType(source, R.id.button7, "field 'button7'", Button.class);
    target.button8 = Utils.findRequiredViewAsType(source, R.id.button8, "field 'button8'", Button.class);
  }

  @Override
  public void unbind() {
    UniSdkTestActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.button7 = null;
    target.button8 = null;
  }
}
