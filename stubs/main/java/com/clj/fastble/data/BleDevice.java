// Stand-in for the FastBle library (com.clj.fastble, not available from a registry); see BleManager.
package com.clj.fastble.data;

/** A device seen by a scan: its advertised name and MAC ("AA:BB:CC:DD:EE:FF"). */
public class BleDevice {
    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
