/*
 * Wires UserFragment's annotated fields to views found by id inside the given root view. It routes
 * clicks on nine of those views to UserFragment.onClick through ButterKnife debouncing listeners.
 * The constructor does every lookup and keeps its own reference to each clickable view, so that
 * unbind can detach the listeners later. unbind clears every fragment field and every listener,
 * and it works only once; a second call throws.
 */
package com.vallavel.jinhuismart.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.CircleImageView;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UserFragment target;

  /**
   * Clickable views kept apart from the fragment's fields, because unbind nulls those fields
   * before it removes the listeners.
   */
  private View ivSettingView;
  private View tvUserFaceView;
  private View ivChangeHouseView;
  private View lyHouseView;
  private View lyFamilyView;
  private View lyRoomView;
  private View lyTravelView;
  private View lyVisitorView;
  private View lySecurityView;

  /**
   * findRequiredView fails when an id is missing from source, and its description string names the
   * field and method in the error. castView and findRequiredViewAsType check that the view has the
   * declared type. Every field the fragment uses in initView, such as tvPhone, is set here before
   * that method runs.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same steps: find it, cast it into the field, keep the
    // view, and attach a listener that passes the clicked view to onClick. onClick then switches
    // on the view id to pick the action.
    view = Utils.findRequiredView(source, R.id.iv_Setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_Setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are found and cast in a single call, and no listener or extra
    // reference is kept for them.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_User_Name, "field 'tvUserName'", SingleLineTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_User_Face, "field 'tvUserFace' and method 'onClick'");
    target.tvUserFace = Utils.castView(view, R.id.tv_User_Face, "field 'tvUserFace'", TextView.class);
    tvUserFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'tvPhone'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_House_Name, "field 'tvHouseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Change_House, "field 'ivChangeHouse' and method 'onClick'");
    target.ivChangeHouse = Utils.castView(view, R.id.iv_Change_House, "field 'ivChangeHouse'", ImageView.class);
    ivChangeHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHouseDesc = Utils.findRequiredViewAsType(source, R.id.tv_House_Desc, "field 'tvHouseDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_House, "field 'lyHouse' and method 'onClick'");
    target.lyHouse = Utils.castView(view, R.id.ly_House, "field 'lyHouse'", LinearLayout.class);
    lyHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFamilyDesc = Utils.findRequiredViewAsType(source, R.id.tv_Family_Desc, "field 'tvFamilyDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Family, "field 'lyFamily' and method 'onClick'");
    target.lyFamily = Utils.castView(view, R.id.ly_Family, "field 'lyFamily'", LinearLayout.class);
    lyFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_Room_Desc, "field 'tvRoomDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Room, "field 'lyRoom' and method 'onClick'");
    target.lyRoom = Utils.castView(view, R.id.ly_Room, "field 'lyRoom'", LinearLayout.class);
    lyRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTravelDesc = Utils.findRequiredViewAsType(source, R.id.tv_Travel_Desc, "field 'tvTravelDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Travel, "field 'lyTravel' and method 'onClick'");
    target.lyTravel = Utils.castView(view, R.id.ly_Travel, "field 'lyTravel'", LinearLayout.class);
    lyTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVisitorDesc = Utils.findRequiredViewAsType(source, R.id.tv_Visitor_Desc, "field 'tvVisitorDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Visitor, "field 'lyVisitor' and method 'onClick'");
    target.lyVisitor = Utils.castView(view, R.id.ly_Visitor, "field 'lyVisitor'", LinearLayout.class);
    lyVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSecurityDesc = Utils.findRequiredViewAsType(source, R.id.tv_Security_Desc, "field 'tvSecurityDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_Security, "field 'lySecurity' and method 'onClick'");
    target.lySecurity = Utils.castView(view, R.id.ly_Security, "field 'lySecurity'", LinearLayout.class);
    lySecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyRoot is the anchor that both popups use for showAtLocation. ivHeader is bound here, but
    // UserFragment does not read it.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_Header, "field 'ivHeader'", CircleImageView.class);
  }

  /**
   * Copies target into a local before nulling the field, so the fragment's fields can still be
   * cleared through it. The null check makes a second call throw instead of doing nothing.
   */
  @Override
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetting = null;
    target.tvUserName = null;
    target.tvUserFace = null;
    target.tvPhone = null;
    target.tvHouseName = null;
    target.ivChangeHouse = null;
    target.tvHouseDesc = null;
    target.lyHouse = null;
    target.tvFamilyDesc = null;
    target.lyFamily = null;
    target.tvRoomDesc = null;
    target.lyRoom = null;
    target.tvTravelDesc = null;
    target.lyTravel = null;
    target.tvVisitorDesc = null;
    target.lyVisitor = null;
    target.tvSecurityDesc = null;
    target.lySecurity = null;
    target.lyRoot = null;
    target.ivHeader = null;

    // Listener removal goes through the views kept by this class, since the fragment's fields are
    // already null at this point. The views are nulled afterwards so this class no longer holds
    // them.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvUserFaceView.setOnClickListener(null);
    tvUserFaceView = null;
    ivChangeHouseView.setOnClickListener(null);
    ivChangeHouseView = null;
    lyHouseView.setOnClickListener(null);
    lyHouseView = null;
    lyFamilyView.setOnClickListener(null);
    lyFamilyView = null;
    lyRoomView.setOnClickListener(null);
    lyRoomView = null;
    lyTravelView.setOnClickListener(null);
    lyTravelView = null;
    lyVisitorView.setOnClickListener(null);
    lyVisitorView = null;
    lySecurityView.setOnClickListener(null);
    lySecurityView = null;
  }
}
