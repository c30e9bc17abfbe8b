/*
 * Binds everything once, in the constructor. Each field is looked up in the source view and cast.
 * Each tab layout gets a debouncing listener that forwards to the fragment. unbind undoes all of
 * this in one pass: it nulls the fields, detaches the listeners and drops the views it kept. A
 * second call to unbind throws.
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

/**
 * Connects MessageFragment's annotated fields to its views and routes all tab clicks to its single
 * onClick(View).
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;
  /**
   * The five tab views are kept only so that unbind can detach their listeners.
   */
  private View lySystemView;
  private View lyDeviceView;
  private View lyFamilyView;
  private View lyPropertyView;
  private View lyOtherView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type. The string names the field in
    // that error.
    target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_System, "field 'ivSystem'", ImageView.class);
    // The description names both the field and onClick, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.ly_System, "field 'lySystem' and method 'onClick'");
    target.lySystem = Utils.castView(view, R.id.ly_System, "field 'lySystem'", LinearLayout.class);
    lySystemView = view;
    // After one click, the debouncing listener ignores further clicks until a re-enable posted to
    // the main thread runs. This keeps a quick double tap from switching pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked layout, so the switch on view.getId() in onClick picks the page.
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
    // The pager has no click binding, so no view reference is kept for it.
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_Message, "field 'vpMessage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    // Nulling the fragment's fields lets the destroyed views be collected while the fragment
    // object lives on.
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

    // Listeners are removed before the references are dropped, so the detached views can no longer
    // call into the fragment.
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
  }
}
