/*
 * Holds one video view; setDisplay replaces it, null included, with no checks.
 */
package com.cynonex.voip.sdk;

/**
 * 呼叫参数：EVVoipManager.call/monitor 取出 videoView 作为通话的视频显示
 */
public class EVVoipCallParams {

	protected EVVideoView videoView;

	public void setDisplay(EVVideoView videoView) {
		this.videoView = videoView;
	}
}
