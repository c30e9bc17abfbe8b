/*
 * Android fragment that hosts the call's remote video and local camera preview and hands their
 * surfaces to LeeManager. onCreateView inflates the video layout into a FrameLayout and wraps both
 * SurfaceViews in a LeeVideoWindowImpl. That window's listener registers the rendering and preview
 * surfaces with LeeManager as they become ready and clears them when they are destroyed. The
 * mIsSet flag is shared by those callbacks and by onResume and onPause, and records whether the
 * window is currently LeeManager's display window, so each side sets or clears it at most once per
 * transition. onDestroy releases the window.
 */
package com.cynonex.voip.sdk;

import android.app.Fragment;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lee.phone.R;
import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.contract.LeeContract;
import com.lee.phone.jni.sdk.mediastream.video.LeeVideoWindowImpl;
import com.lee.phone.jni.sdk.utils.LeeVideoHelper;

public final class EVVideoView extends Fragment {

  private FrameLayout contentView;
  private View divider;
  private SurfaceView displayView;
  private SurfaceView captureView;
  private LeeVideoWindowImpl leeVideoWindowImpl;
  private boolean mIsSet = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = new FrameLayout(getActivity());
    // a recreated view replaces the window of the previous one
    if (leeVideoWindowImpl != null) leeVideoWindowImpl.destroy();
    leeVideoWindowImpl = newAndroidVideoWindow();

    return contentView;
  }

  public LeeVideoWindowImpl newAndroidVideoWindow() {
    // Clears any earlier inflated layout so that repeated calls leave one copy of the video views
    // in contentView.
    contentView.removeAllViews();
    View v = LayoutInflater.from(getActivity()).inflate(R.layout.video_layout, null);
    displayView = v.findViewById(R.id.display_view);
    divider = v.findViewById(R.id.divider);
    captureView = v.findViewById(R.id.capture_view);
    // The preview is drawn as a media overlay above the remote video, so the capture view stays
    // visible over the display view.
    captureView.setZOrderOnTop(true);
    displayView.setZOrderOnTop(false);
    captureView.setZOrderMediaOverlay(true);
    displayView.setVisibility(View.VISIBLE);
    divider.setVisibility(View.VISIBLE);
    captureView.setVisibility(View.VISIBLE);
    contentView.addView(v);
    contentView.requestLayout();
    LeeVideoWindowImpl leeVideoWindowImpl = new LeeVideoWindowImpl(displayView, captureView);
    leeVideoWindowImpl.setListener(new LeeContract.LeeVideoWindowListener() {
      @Override
      public void onVideoRenderingSurfaceReady(LeeVideoWindowImpl leeVideoWindow, SurfaceView surfaceView) {
        // Keeps displayView pointing at the surface actually used for rendering, which onResume
        // and onPause later cast to GLSurfaceView.
        displayView = surfaceView;
        if(!mIsSet) {
          mIsSet = true;
          LeeManager.getInstance().setDisplayWindows(leeVideoWindow);
        }
      }

      @Override
      public void onVideoRenderingSurfaceDestroyed(LeeVideoWindowImpl leeVideoWindow) {
        if(mIsSet) {
          mIsSet = false;
          LeeManager.getInstance().setDisplayWindows(null);
        }
      }

      @Override
      public void onVideoPreviewSurfaceReady(LeeVideoWindowImpl leeVideoWindow, SurfaceView surfaceView) {
        captureView = surfaceView;

        LeeManager.getInstance().setPreviewWindows(captureView);
      }

      @Override
      public void onVideoPreviewSurfaceDestroyed(LeeVideoWindowImpl leeVideoWindow) {
        LeeManager.getInstance().setPreviewWindows(null);
      }
    });
    leeVideoWindowImpl.init();

    return leeVideoWindowImpl;
  }

  @Override
  public void onResume() {
    // register the active video window with LeeVideoHelper
    LeeVideoHelper.setLeeVideoWindowImpl(leeVideoWindowImpl);

    // The cast requires the display view, or the surface the window reported, to be a
    // GLSurfaceView; otherwise it throws ClassCastException.
    if (displayView != null)
        ((GLSurfaceView) displayView).onResume();

    if (leeVideoWindowImpl != null) {
        synchronized(leeVideoWindowImpl) {
            if(!mIsSet) {
                mIsSet = true;
                LeeManager.getInstance().setDisplayWindows(this.leeVideoWindowImpl);
            }
        }
    }

    super.onResume();
  }

  @Override
  public void onPause() {
    if (leeVideoWindowImpl != null) {
      synchronized(leeVideoWindowImpl) {
          if(mIsSet) {
              mIsSet = false;
              LeeManager.getInstance().setDisplayWindows(null);
              // Clearing the helper here is paired with the registration in onResume and happens
              // only when the window was set.
              LeeVideoHelper.setLeeVideoWindowImpl(null);
          }
      }
    }

    if (displayView != null)
        ((GLSurfaceView) displayView).onPause();
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (leeVideoWindowImpl != null) {
      leeVideoWindowImpl.destroy();
      leeVideoWindowImpl = null;
    }
  }

  /**
   * These visibility setters use views created in onCreateView and must not be called before it
   * has run.
   */
  public void setVisibility(int visibility){
    contentView.setVisibility(visibility);
  }

  public void setPreviewVisibility(int visibility){
    // The divider is shared, so hiding either the preview or the remote view also hides it.
    divider.setVisibility(visibility);
    captureView.setVisibility(visibility);
  }

  public void setRemoteVisibility(int visibility){
    divider.setVisibility(visibility);
    displayView.setVisibility(visibility);
  }
}
