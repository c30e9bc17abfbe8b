// Stand-in for the FastBle library (com.clj.fastble, not available from a registry); see BleManager.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
