/*
 * Logs what classic Bluetooth discovery reports: each found device's name and address, and the
 * start and end of a scan. Nothing is stored or passed on, and any other action is ignored.
 */
package com.vallavel.jinhuismart.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallavel.jinhuismart.tools.LogUtils;

/**
 * Classic Bluetooth discovery receiver registered by HomeJinHuiFragment for ACTION_FOUND and the
 * discovery start/finish actions. It only logs what discovery reports.
 */
public class BlueToothFoundReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // The device extra may be absent, which is why it is null-checked. getName can still
            // be null, and string concatenation then prints it as "null".
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                LogUtils.d("发现蓝牙设备：" + device.getName() + " " + device.getAddress());
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            LogUtils.d("蓝牙搜索开始");
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            LogUtils.d("蓝牙搜索结束");
        }
    }
}
