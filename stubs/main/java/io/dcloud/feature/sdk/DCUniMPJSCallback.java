// Stand-in for the DCloud uni-app SDK's io.dcloud.feature.sdk.DCUniMPJSCallback (not available
// from a registry): the answer channel back to the mini program's JS; keeps what it was given.
package io.dcloud.feature.sdk;

public class DCUniMPJSCallback {
    private Object invokedData;

    /** Returns data to the JS side of the mini program. */
    public void invoke(Object data) {
        invokedData = data;
    }

    /** Test hook: what the host answered through invoke, or null. */
    public Object getInvokedData() {
        return invokedData;
    }
}
