/*
 * Connects IoTFragment's view fields to the views of its layout, routes clicks on five of those
 * views to IoTFragment.onClick, and undoes both in unbind. The constructor looks each view up by
 * id in source and keeps the clickable ones so their listeners can be removed later. unbind may
 * run once after the constructor; a second call throws.
 */
package com.vallavel.jinhuismart.ui.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class IoTFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private IoTFragment target;

  /**
   * The five click-view fields keep the views that got listeners, so unbind can detach them after
   * the target's own fields are nulled.
   */
  private View ivAddClickView;

  private View lySceneClickView;

  private View lyFunctionClickView;

  private View lyAutoClickView;

  private View lyRoomChooseClickView;

  public IoTFragment_ViewBinding(IoTFragment target, View source) {
    this.target = target;

    // ButterKnife's Utils lookups throw with the quoted field description when the id is absent or
    // the view has another type, so a layout mismatch fails here rather than leaving a null field.
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_Home_Name, "field 'tvHomeName'", SingleLineTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_Add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_Add, "field 'ivAdd'", ImageView.class);
    ivAddClickView = view;
    // Every clickable view forwards to the same target.onClick, which tells the views apart by id;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_Scene, "field 'tvScene'", TextView.class);
    target.tvSceneDot = Utils.findRequiredViewAsType(source, R.id.tv_Scene_Dot, "field 'tvSceneDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_Scene, "field 'lyScene' and method 'onClick'");
    target.lyScene = Utils.castView(view, R.id.ly_Scene, "field 'lyScene'", LinearLayout.class);
    lySceneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_Function, "field 'tvFunction'", TextView.class);
    target.tvFunctionDot = Utils.findRequiredViewAsType(source, R.id.tv_Function_Dot, "field 'tvFunctionDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_Function, "field 'lyFunction' and method 'onClick'");
    target.lyFunction = Utils.castView(view, R.id.ly_Function, "field 'lyFunction'", LinearLayout.class);
    lyFunctionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_Auto, "field 'tvAuto'", TextView.class);
    target.ivAutoDot = Utils.findRequiredViewAsType(source, R.id.iv_Auto_Dot, "field 'ivAutoDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_Auto, "field 'lyAuto' and method 'onClick'");
    target.lyAuto = Utils.castView(view, R.id.ly_Auto, "field 'lyAuto'", LinearLayout.class);
    lyAutoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_Room_Name, "field 'tvRoomName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_Arrow, "field 'ivArrow'", ImageView.class);
    target.vpIoT = Utils.findRequiredViewAsType(source, R.id.vp_IoT, "field 'vpIoT'", ViewPager.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_Room_Choose, "field 'lyRoomChoose' and method 'onClick'");
    target.lyRoomChoose = Utils.castView(view, R.id.ly_Room_Choose, "field 'lyRoomChoose'", LinearLayout.class);
    lyRoomChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IoTFragment target = this.target;
    // A second call finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views it was bound to.
    target.tvHomeName = null;
    target.ivAdd = null;
    target.tvScene = null;
    target.tvSceneDot = null;
    target.lyScene = null;
    target.tvFunction = null;
    target.tvFunctionDot = null;
    target.lyFunction = null;
    target.tvAuto = null;
    target.ivAutoDot = null;
    target.lyAuto = null;
    target.tvRoomName = null;
    target.ivArrow = null;
    target.vpIoT = null;
    target.lyRoot = null;
    target.lyRoomChoose = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which holds
    // the fragment through the captured target.
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;
    lySceneClickView.setOnClickListener(null);
    lySceneClickView = null;
    lyFunctionClickView.setOnClickListener(null);
    lyFunctionClickView = null;
    lyAutoClickView.setOnClickListener(null);
    lyAutoClickView = null;
    lyRoomChooseClickView.setOnClickListener(null);
    lyRoomChooseClickView = null;
  }
}
