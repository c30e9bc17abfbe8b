/*
 * Pairs an int code with a text label; only subclasses can create instances, and toString returns
 * the label.
 */
package com.cynonex.voip.sdk;

/**
 * 状态基类：AccountState、CallState、EndReason、CallDirection 都是它的固定实例，
 * 按实例本身（==）比较；toString 给出描述文字，便于日志。
 */
public class EVVoipState {

	private final int mValue;
	private final String mStringValue;

	protected EVVoipState(int value, String stringValue) {
		this.mValue = value;
		this.mStringValue = stringValue;
	}

	@Override
	public String toString() {
		return mStringValue;
	}
}
