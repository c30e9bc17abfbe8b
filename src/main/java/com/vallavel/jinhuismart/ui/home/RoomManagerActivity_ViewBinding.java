/*
 * Finds the room list's RecyclerView in an activity's view tree and stores it on that activity.
 * Unbinding nulls it again, so the activity stops holding the view.
 */
package com.vallavel.jinhuismart.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target, View source) {
    this.target = target;

    target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_Recycler, "field 'rvRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecycler = null;
  }
}
