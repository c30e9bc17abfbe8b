// Stand-in for the DCloud uni-app SDK's io.dcloud.common.DHInterface.ICallBack (not available
// from a registry): the result callback of DCUniMPSDK.releaseWgtToRunPathFromePath.
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object pData);
}
