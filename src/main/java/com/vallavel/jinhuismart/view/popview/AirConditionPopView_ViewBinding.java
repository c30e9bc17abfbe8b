/*
 * Binds the widgets of an air-conditioner popup layout to the fields of an AirConditionPopView and
 * routes their clicks to that view. The constructor looks up each widget in the source hierarchy
 * by resource id, stores it on the target and, for the thirteen tappable views, also keeps a
 * private reference and attaches a click listener. Every listener forwards to the same
 * target.onClick, so that method must tell the views apart, for example by id. unbind reverses
 * this once: it clears the target's fields, detaches the listeners and drops the private
 * references, and any later call throws.
 */
package com.vallavel.jinhuismart.view.popview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

/**
 * Instances live from construction until unbind; the constructor must run against a hierarchy that
 * already contains every id listed, or binding stops with an exception partway through.
 */
public class AirConditionPopView_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null only between construction and the first unbind,
   * which nulls it so a second unbind fails fast.
   */
  private AirConditionPopView target;

  /**
   * These thirteen fields hold the clickable views themselves, so unbind can remove their
   * listeners after the target's own fields have already been set to null.
   */
  private View lyCloudView;
  private View lyHotView;
  private View lyWindView;
  private View lyWetView;
  private View lyAutoView;
  private View lyNoView;
  private View lyUpDownView;
  private View lyLeftRightView;
  private View lyHighWindView;
  private View lyMidWindView;
  private View lyLowWindView;
  private View lyAutoWindView;
  private View ivOpenCloseView;

  /**
   * Steps run strictly in layout order, and a lookup for a missing id throws at once, so the
   * target may be left with some fields set and others still null.
   */
  public AirConditionPopView_ViewBinding(AirConditionPopView target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception message that explains which field could not be
    // bound or cast.
    target.skChangzhuSeekBar = Utils.findRequiredViewAsType(source, R.id.sk_Changzhu_SeekBar, "field 'skChangzhuSeekBar'", SeekBar.class);
    target.tvCurrentValue = Utils.findRequiredViewAsType(source, R.id.tv_Current_Value, "field 'tvCurrentValue'", TextView.class);
    target.lyCurrentValue = Utils.findRequiredViewAsType(source, R.id.ly_Current_Value, "field 'lyCurrentValue'", LinearLayout.class);
    target.tvMinValue = Utils.findRequiredViewAsType(source, R.id.tv_Min_Value, "field 'tvMinValue'", TextView.class);
    target.tvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_Max_Value, "field 'tvMaxValue'", TextView.class);
    target.tvRoomTemp = Utils.findRequiredViewAsType(source, R.id.tv_Room_Temp, "field 'tvRoomTemp'", TextView.class);
    target.ivCloud = Utils.findRequiredViewAsType(source, R.id.iv_Cloud, "field 'ivCloud'", ImageView.class);
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_Cloud, "field 'tvCloud'", TextView.class);
    // Clickable views are fetched once as a plain View, then cast for the field, so the same
    // object serves the field, the private reference and the listener.
    view = Utils.findRequiredView(source, R.id.ly_Cloud, "field 'lyCloud' and method 'onClick'");
    target.lyCloud = Utils.castView(view, R.id.ly_Cloud, "field 'lyCloud'", LinearLayout.class);
    lyCloudView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, which keeps a quick double tap from running onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view holds the popup alive until unbind
        // clears the listener.
        target.onClick(v);
      }
    });
    // The heat row follows the same three-part pattern as the cloud row: icon, label, then the
    // clickable container.
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_Hot, "field 'ivHot'", ImageView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_Hot, "field 'tvHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Hot, "field 'lyHot' and method 'onClick'");
    target.lyHot = Utils.castView(view, R.id.ly_Hot, "field 'lyHot'", LinearLayout.class);
    lyHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWind = Utils.findRequiredViewAsType(source, R.id.iv_Wind, "field 'ivWind'", ImageView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_Wind, "field 'tvWind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Wind, "field 'lyWind' and method 'onClick'");
    target.lyWind = Utils.castView(view, R.id.ly_Wind, "field 'lyWind'", LinearLayout.class);
    lyWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The wet row is bound the same way as the cloud, heat and wind rows above it.
    target.ivWet = Utils.findRequiredViewAsType(source, R.id.iv_Wet, "field 'ivWet'", ImageView.class);
    target.tvWet = Utils.findRequiredViewAsType(source, R.id.tv_Wet, "field 'tvWet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Wet, "field 'lyWet' and method 'onClick'");
    target.lyWet = Utils.castView(view, R.id.ly_Wet, "field 'lyWet'", LinearLayout.class);
    lyWetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAuto = Utils.findRequiredViewAsType(source, R.id.iv_Auto, "field 'ivAuto'", ImageView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_Auto, "field 'tvAuto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Auto, "field 'lyAuto' and method 'onClick'");
    target.lyAuto = Utils.castView(view, R.id.ly_Auto, "field 'lyAuto'", LinearLayout.class);
    lyAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From the no row onward, each entry binds only a label and its clickable container, with no
    // icon field.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_No, "field 'tvNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_No, "field 'lyNo' and method 'onClick'");
    target.lyNo = Utils.castView(view, R.id.ly_No, "field 'lyNo'", LinearLayout.class);
    lyNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The up-down and left-right rows follow the same label-plus-container pattern as the no row.
    target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tv_Up_Down, "field 'tvUpDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Up_Down, "field 'lyUpDown' and method 'onClick'");
    target.lyUpDown = Utils.castView(view, R.id.ly_Up_Down, "field 'lyUpDown'", LinearLayout.class);
    lyUpDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLeftRight = Utils.findRequiredViewAsType(source, R.id.tv_Left_Right, "field 'tvLeftRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Left_Right, "field 'lyLeftRight' and method 'onClick'");
    target.lyLeftRight = Utils.castView(view, R.id.ly_Left_Right, "field 'lyLeftRight'", LinearLayout.class);
    lyLeftRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The high, mid, low and automatic wind rows each bind a label and a clickable container, so
    // four more views share the one onClick handler.
    target.tvHighWind = Utils.findRequiredViewAsType(source, R.id.tv_High_Wind, "field 'tvHighWind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_High_Wind, "field 'lyHighWind' and method 'onClick'");
    target.lyHighWind = Utils.castView(view, R.id.ly_High_Wind, "field 'lyHighWind'", LinearLayout.class);
    lyHighWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMidWind = Utils.findRequiredViewAsType(source, R.id.tv_Mid_Wind, "field 'tvMidWind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Mid_Wind, "field 'lyMidWind' and method 'onClick'");
    target.lyMidWind = Utils.castView(view, R.id.ly_Mid_Wind, "field 'lyMidWind'", LinearLayout.class);
    lyMidWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLowWind = Utils.findRequiredViewAsType(source, R.id.tv_Low_Wind, "field 'tvLowWind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Low_Wind, "field 'lyLowWind' and method 'onClick'");
    target.lyLowWind = Utils.castView(view, R.id.ly_Low_Wind, "field 'lyLowWind'", LinearLayout.class);
    lyLowWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAutoWind = Utils.findRequiredViewAsType(source, R.id.tv_Auto_Wind, "field 'tvAutoWind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Auto_Wind, "field 'lyAutoWind' and method 'onClick'");
    target.lyAutoWind = Utils.castView(view, R.id.ly_Auto_Wind, "field 'lyAutoWind'", LinearLayout.class);
    lyAutoWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the clickable view is the ImageView itself, so the cast targets ImageView rather than
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_Open_Close, "field 'ivOpenClose' and method 'onClick'");
    target.ivOpenClose = Utils.castView(view, R.id.iv_Open_Close, "field 'ivOpenClose'", ImageView.class);
    ivOpenCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any cleanup, so a repeated call hits the
    // null check and throws instead of clearing twice.
    AirConditionPopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the bound widgets be collected once the popup drops its
    // layout, even while the popup object lives on.
    target.skChangzhuSeekBar = null;
    target.tvCurrentValue = null;
    target.lyCurrentValue = null;
    target.tvMinValue = null;
    target.tvMaxValue = null;
    target.tvRoomTemp = null;
    target.ivCloud = null;
    target.tvCloud = null;
    target.lyCloud = null;
    target.ivHot = null;
    target.tvHot = null;
    target.lyHot = null;
    target.ivWind = null;
    target.tvWind = null;
    target.lyWind = null;
    target.ivWet = null;
    target.tvWet = null;
    target.lyWet = null;
    target.ivAuto = null;
    target.tvAuto = null;
    target.lyAuto = null;
    target.tvNo = null;
    target.lyNo = null;
    target.tvUpDown = null;
    target.lyUpDown = null;
    target.tvLeftRight = null;
    target.lyLeftRight = null;
    target.tvHighWind = null;
    target.lyHighWind = null;
    target.tvMidWind = null;
    target.lyMidWind = null;
    target.tvLowWind = null;
    target.lyLowWind = null;
    target.tvAutoWind = null;
    target.lyAutoWind = null;
    target.ivOpenClose = null;

    // Each listener holds a reference to the target, so it is removed before the view reference is
    // dropped; otherwise the view would keep the popup reachable.
    lyCloudView.setOnClickListener(null);
    lyCloudView = null;
    lyHotView.setOnClickListener(null);
    lyHotView = null;
    lyWindView.setOnClickListener(null);
    lyWindView = null;
    lyWetView.setOnClickListener(null);
    lyWetView = null;
    lyAutoView.setOnClickListener(null);
    lyAutoView = null;
    lyNoView.setOnClickListener(null);
    lyNoView = null;
    lyUpDownView.setOnClickListener(null);
    lyUpDownView = null;
    // The left-right, high, mid, low and automatic wind containers are released in the same order
    // they were bound.
    lyLeftRightView.setOnClickListener(null);
    lyLeftRightView = null;
    lyHighWindView.setOnClickListener(null);
    lyHighWindView = null;
    lyMidWindView.setOnClickListener(null);
    lyMidWindView = null;
    lyLowWindView.setOnClickListener(null);
    lyLowWindView = null;
    lyAutoWindView.setOnClickListener(null);
    lyAutoWindView = null;
    // The open-close image is released last, matching its place as the last view bound in the
    // constructor.
    ivOpenCloseView.setOnClickListener(null);
    ivOpenCloseView = null;
  }
}
