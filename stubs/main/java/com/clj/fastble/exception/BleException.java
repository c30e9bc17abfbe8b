// Stand-in for the FastBle library (com.clj.fastble, not available from a registry); see BleManager.
package com.clj.fastble.exception;

public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
