// Stand-in for the FastBle library (com.clj.fastble, not available from a registry); see BleManager.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** Data the device sent on the notify characteristic. */
    public abstract void onCharacteristicChanged(byte[] data);
}
