// Stand-in for the FastBle library (com.clj.fastble, not available from a registry); see BleManager.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    /** Every scan result. */
    public abstract void onLeScan(BleDevice bleDevice);

    /** Each device the first time this scan sees it. */
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
