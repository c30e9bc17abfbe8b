/*
 * Binds MessageActivity's views. Each of the five tab icons and tab rows is looked up and stored
 * in the activity's fields, and so is the pager. Every tab row and the back row get a debounced
 * click listener that calls the activity's onClick with the clicked view. unbind nulls those
 * fields and detaches the listeners, and it can run only once.
 */
package com.vallavel.jinhuismart.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Each row is also kept here so unbind can detach its listener.
   */
  private View lySystemView;

  private View lyDeviceView;

  private View lyFamilyView;

  private View lyPropertyView;

  private View lyOtherView;

  /**
   * The back row is referenced only here, because the activity has no field for it.
   */
  private View lyGoBackView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Looks up views from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_System, "field 'ivSystem'", ImageView.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // LinearLayout. Both errors carry the description that names the field.
    view = Utils.findRequiredView(source, R.id.ly_System, "field 'lySystem' and method 'onClick'");
    target.lySystem = Utils.castView(view, R.id.ly_System, "field 'lySystem'", LinearLayout.class);
    lySystemView = view;
    // After one click, DebouncingOnClickListener ignores further debounced clicks until a
    // re-enable it posts to the view has run. A quick double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so onClick can pick the page by its id.
        target.onClick(p0);
      }
    });
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_Device, "field 'ivDevice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_Device, "field 'lyDevice' and method 'onClick'");
    target.lyDevice = Utils.castView(view, R.id.ly_Device, "field 'lyDevice'", LinearLayout.class);
    lyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFamily = Utils.findRequiredViewAsType(source, R.id.iv_Family, "field 'ivFamily'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_Family, "field 'lyFamily' and method 'onClick'");
    target.lyFamily = Utils.castView(view, R.id.ly_Family, "field 'lyFamily'", LinearLayout.class);
    lyFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivProperty = Utils.findRequiredViewAsType(source, R.id.iv_Property, "field 'ivProperty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_Property, "field 'lyProperty' and method 'onClick'");
    target.lyProperty = Utils.castView(view, R.id.ly_Property, "field 'lyProperty'", LinearLayout.class);
    lyPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.iv_Other, "field 'ivOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_Other, "field 'lyOther' and method 'onClick'");
    target.lyOther = Utils.castView(view, R.id.ly_Other, "field 'lyOther'", LinearLayout.class);
    lyOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_Message, "field 'vpMessage'", ViewPager.class);
    // Binds a method only, with no field, so a missing back row makes the lookup fail.
    view = Utils.findRequiredView(source, R.id.ly_Go_Back, "method 'onClick'");
    lyGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSystem = null;
    target.lySystem = null;
    target.ivDevice = null;
    target.lyDevice = null;
    target.ivFamily = null;
    target.lyFamily = null;
    target.ivProperty = null;
    target.lyProperty = null;
    target.ivOther = null;
    target.lyOther = null;
    target.vpMessage = null;

    // Removes the listeners, whose anonymous classes capture the activity, so the rows no longer
    // refer to it.
    lySystemView.setOnClickListener(null);
    lySystemView = null;
    lyDeviceView.setOnClickListener(null);
    lyDeviceView = null;
    lyFamilyView.setOnClickListener(null);
    lyFamilyView = null;
    lyPropertyView.setOnClickListener(null);
    lyPropertyView = null;
    lyOtherView.setOnClickListener(null);
    lyOtherView = null;
    lyGoBackView.setOnClickListener(null);
    lyGoBackView = null;
  }
}
