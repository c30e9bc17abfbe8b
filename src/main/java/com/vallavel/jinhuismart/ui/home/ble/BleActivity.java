/*
 * Runs a Bluetooth door-unlock screen. On start, getAksk fetches the community's access keys and
 * then calls getDeivceList, which loads the user's authorized devices into a three-column grid
 * where a tap selects one pid. Pressing the lock goes through checkPermission, getData,
 * scanDevice, connectDevice, getMDData and sendMsg in that order: each step starts the next from
 * its success callback. A notification that matches the expected reply reports success, uploads an
 * open record and tears down BleManager. Every step shares state through the fields below, so
 * mdInfo must be loaded before any scan or connect callback reads it.
 */
package com.vallavel.jinhuismart.ui.home.ble;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.BlueDeviceInfo;
import com.vallavel.jinhuismart.bean.MDAkskInfo;
import com.vallavel.jinhuismart.bean.MDInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.impl.PermissionCallBack;
import com.vallavel.jinhuismart.impl.PermissionErrorCallBack;
import com.vallavel.jinhuismart.tools.CheckPermissionUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.HexUtil;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.view.MaxHeightRecyclerView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 蓝牙门禁设备
 */
public class BleActivity extends BaseActivity {

    @BindView(R.id.ly_Go_Back)
    LinearLayout lyGoBack;
    @BindView(R.id.iv_Lock)
    ImageView ivLock;
    @BindView(R.id.ly_Root)
    LinearLayout lyRoot;
    @BindView(R.id.recycler_view)
    MaxHeightRecyclerView recyclerView;

    /**
     * Set in onConnectSuccess to the service whose UUID matches mdInfo's service UUID; getMDData
     * reads it only for logging.
     */
    private BluetoothGattService doorService;
    private BluetoothGattCharacteristic notifyCharacteristic;// 接收数据
    private BluetoothGattCharacteristic writeCharacteristic; // 发送数据
    private BleDevice mBleDevice;// 目标门禁设备
    /**
     * Kept so that refreshDeviceCache can clear this connection's cached services before
     * BleManager is destroyed.
     */
    private BluetoothGatt mBluetoothGatt;
    private String agt_num = "";// 秒兜机构编号
    private String app_key = "";// 秒兜aksk
    /**
     * Command data for the selected device. Its name, MAC, service, write and notify UUIDs, key
     * bytes and expected reply drive the scan, connect, write and notify steps.
     */
    private MDInfo mdInfo;
    /**
     * An empty value means nothing is selected, and onClick refuses to start an unlock.
     */
    private String pid = ""; //选中的pid
    private BlueDeviceAdapter blueDeviceAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_ble;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initEventAndData() {
        // Three devices per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        blueDeviceAdapter = new BlueDeviceAdapter();
        recyclerView.setAdapter(blueDeviceAdapter);
        // Keeps a single selection: the tapped item becomes pid and is the only item marked
        // checked.
        blueDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pid = blueDeviceAdapter.getData().get(position).getDeviceNo();
                // Walks every item so that the previously checked one is cleared, which leaves
                // exactly one item with check set to true.
                for (int i = 0; i < blueDeviceAdapter.getData().size(); i++) {
                    if (position == i) {
                        blueDeviceAdapter.getData().get(i).setCheck(true);
                    } else {
                        blueDeviceAdapter.getData().get(i).setCheck(false);
                    }
                }
                // The whole list is refreshed because any item's check state may have changed.
                blueDeviceAdapter.notifyDataSetChanged();
            }
        });
        // Starts the load chain: the keys come first, and getAksk's success then loads the device
        // list.
        getAksk();
    }

    /**
     * 获取秒兜设备信息
     */
    private void getData() {
        // The dialog stays up through the scan, connect and write steps. It is stopped only on a
        // request error, when no device is found, on a connect, notify or write failure, or when a
        // notification arrives.
        loadingDialog.start();
        addSubscribe(HttpUtils.mServiceMD
                .getCommand(pid, agt_num, app_key)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<MDInfo>>(mActivity) {
                    @Override
                    public void errorCallBack(int error, String errorMsg) {
                        loadingDialog.stop();
                    }

                    @Override
                    public void successCallBack(BaseInfo<MDInfo> baseInfo) {
                        // The scan can start only after mdInfo is stored, because onLeScan matches
                        // devices against it.
                        mdInfo = baseInfo.getData();
                        scanDevice();
                    }
                }));
    }

    /**
     * 秒兜获取aksk
     */
    private void getAksk() {
        // params is a shared map, so it is cleared first to keep keys from an earlier request out
        // of this signed body.
        params.clear();
        params.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
        addSubscribe(HttpUtils.mService
                .getMiaoDouData(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<MDAkskInfo>>(mActivity) {
                    // On error agt_num and app_key stay empty and getDeivceList is never called,
                    // so the grid stays empty.
                    @Override
                    public void errorCallBack(int error, String errorMsg) {
                    }

                    @Override
                    public void successCallBack(BaseInfo<MDAkskInfo> baseInfo) {
                        // These keys are set before the device list loads, so they are already in
                        // place when a selected device later reaches getData.
                        agt_num = baseInfo.getData().getAgtNum();
                        app_key = baseInfo.getData().getAppKey();
                        getDeivceList();
                    }
                }));
    }

    /**
     * 查询用户已授权的蓝牙设备列表
     */
    private void getDeivceList() {
        params.clear();
        params.put("customerId", SharedPreferencesUtils.getInstance().getStringParam("customerId"));
        params.put("deviceFuncType", 2);

        addSubscribe(HttpUtils.mService
                .getUserAuthDevice(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<List<BlueDeviceInfo>>>(mActivity) {
                    @Override
                    public void errorCallBack(int error, String errorMsg) {
                    }

                    @Override
                    public void successCallBack(BaseInfo<List<BlueDeviceInfo>> baseInfo) {
                        // Every item starts unchecked, so no device is selected until the user
                        // taps one.
                        for (int i = 0; i < baseInfo.getData().size(); i++) {
                            baseInfo.getData().get(i).setCheck(false);
                        }
                        // addData appends to whatever the adapter already holds.
                        blueDeviceAdapter.addData(baseInfo.getData());
                    }
                }));
    }

    /**
     * 上传秒兜开门记录
     */
    private void submitRecord() {
        Date date = new Date();
        // reportTime uses the device's local time, for example "2024-01-31 08:05:09" in the form
        // yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        params.clear();
        params.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
        params.put("pId", pid);
        params.put("customerId", SharedPreferencesUtils.getInstance().getStringParam("customerId"));
        params.put("userType", SharedPreferencesUtils.getInstance().getStringParam("customerType"));
        params.put("reportTime", format.format(date));
        addSubscribe(HttpUtils.mService
                .miaodou(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    // Upload errors are ignored, because the success toast has already been shown.
                    @Override
                    public void errorCallBack(int error, String errorMsg) {
                    }

                    @Override
                    public void successCallBack(BaseInfo baseInfo) {
                    }
                }));
    }

    /**
     * 权限检测
     */
    private void checkPermission() {
        // If Bluetooth is off, the method only asks to enable it and returns, so the user must tap
        // the lock again once it is on.
        if (BleManager.getInstance().isBlueEnable()) {
            // Request code 110 identifies this request when the result is passed back through
            // onRequestPermissionsResult.
            CheckPermissionUtils.getInstance().initPermission(this, 110, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    getData();
                }
            }, new PermissionErrorCallBack() {
                @Override
                public void permissionErrorNext() {
                    ToastUtils.getInstance().showLong("当前无权限，请获取权限！");
                }
            }, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
        } else {
            BleManager.getInstance().enableBluetooth();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed to CheckPermissionUtils so that it can call permissionNext or
        // permissionErrorNext.
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);
    }

    /**
     * Tells onScanFinished whether a matching device was seen, so that the "not found" message is
     * shown only when none matched.
     */
    private boolean findBlue = false;

    /**
     * 扫描设备
     */
    private void scanDevice() {
        // Reset on each scan so that a match from an earlier tap does not hide a failed search.
        findBlue = false;
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                //开始扫描
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                //扫描结果
                LogUtils.i("搜索结果：" + bleDevice.getName() + " : " + bleDevice.getMac().replace(":", ""));
                // The device must match both the name and the MAC with its colons removed. For
                // example, "AA:BB:CC:11:22:33" is compared as "AABBCC112233".
                if (mdInfo.getSsid().equals(bleDevice.getName()) && mdInfo.getMac().equals(bleDevice.getMac().replace(":", ""))) {
                    mBleDevice = bleDevice;
                    findBlue = true;
                    // The scan is cancelled before connecting. onScanFinished then finds findBlue
                    // set to true and shows no error.
                    if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                        BleManager.getInstance().cancelScan();
                    }
                    connectDevice(bleDevice);
                }
            }

            @Override
            public void onScanning(BleDevice result) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                //扫描结束
                if (!findBlue) {
                    loadingDialog.stop();
                    ToastUtils.getInstance().showLong("未找到设备");
                }
            }
        });
    }

    /**
     * 连接设备
     *
     * @param result 扫描到的目标设备
     */
    private void connectDevice(BleDevice result) {
        BleManager.getInstance().connect(result, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtils.i("连接失败");
                loadingDialog.stop();
                ToastUtils.getInstance().showLong("开门失败");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtils.i("连接成功");
                mBluetoothGatt = gatt;
                // requestMtu exists only from API 21, so on older versions the default MTU is
                // kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    gatt.requestMtu(128);
                }
                List<BluetoothGattService> gattServices = gatt.getServices();
                for (BluetoothGattService gattService : gattServices) {
                    // UUIDs are compared without regard to case, against the text form that
                    // UUID.toString gives.
                    if (mdInfo.getServiceUUID().equalsIgnoreCase(gattService.getUuid().toString())) {
                        doorService = gattService;
                        List<BluetoothGattCharacteristic> charas = gattService.getCharacteristics();
                        for (final BluetoothGattCharacteristic prop : charas) {
                            String Udid = prop.getUuid().toString();
                            // The write and notify characteristics are picked from the matched
                            // service. Only a notify match schedules the next step.
                            if (mdInfo.getWriteUUID().equalsIgnoreCase(Udid)) {
                                writeCharacteristic = prop;
                            } else if (mdInfo.getNotifyUUID().equalsIgnoreCase(Udid)) {
                                notifyCharacteristic = prop;
                                // getMDData runs one second later on this thread's Looper, after
                                // the MTU request above has been issued.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //订阅通知并下发开门秘钥
                                        getMDData();
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // A disconnect is only logged, and no other state is reset.
                LogUtils.i("断开连接");
            }
        });
    }

    /**
     * 清除设备缓存
     *
     * @param gatt 连接的你设备
     * @return 刷新结果
     */
    public static boolean refreshDeviceCache(BluetoothGatt gatt) {
        // Calls the hidden refresh method of BluetoothGatt by reflection. It returns false for a
        // null gatt or when the lookup or the call throws.
        boolean result = false;

        if (null != gatt) {
            try {
                Method localMethod = gatt.getClass().getMethod("refresh", new Class[0]);
                if (localMethod != null) {
                    // The Boolean returned by refresh is unboxed into the result.
                    result = (boolean) localMethod.invoke(gatt, new Object[0]);
                }
            } catch (Exception e) {
                LogUtils.d("An exception occured while refreshing device");
            }
        }
        return result;
    }

    /**
     * 下发开门秘钥
     */
    private void sendMsg() {
        // Called only from onNotifySuccess, so notifications are already on before the key is
        // written and the lock's reply can be received.
        LogUtils.d("下发数据-----");
        BleManager.getInstance().write(
                mBleDevice,
                mdInfo.getServiceUUID().toString(),
                mdInfo.getWriteUUID().toString(),
                HexUtil.hexStringToBytes(mdInfo.getKey_content()),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtils.d("发送开始指令成功");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtils.d("发送开始指令失败");
                        // As for a failed subscription: drop the link so the next tap scans again.
                        if (mBleDevice != null) {
                            // The device cache is refreshed before BleManager is destroyed, using
                            // the gatt kept from onConnectSuccess.
                            refreshDeviceCache(mBluetoothGatt);
                            BleManager.getInstance().destroy();
                        }
                        loadingDialog.stop();
                        ToastUtils.getInstance().showLong("开门失败");
                    }
                });
    }

    /**
     * 订阅通知，获取数据
     */
    private void getMDData() {
        // These logs dereference mBleDevice, doorService and notifyCharacteristic, all of which
        // are set during the scan and connect steps.
        LogUtils.d("设备====" + mBleDevice.getName());
        LogUtils.d("服务Udid====" + doorService.getUuid().toString());
        LogUtils.d("特征值Udid====" + notifyCharacteristic.getUuid().toString());
        BleManager.getInstance().notify(
                mBleDevice,
                mdInfo.getServiceUUID().toString(),
                mdInfo.getNotifyUUID().toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        LogUtils.d("打开通知成功: ");
                        sendMsg();
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // The same teardown as a failed write, so that the next tap starts from a
                        // fresh scan.
                        if (mBleDevice != null) {
                            refreshDeviceCache(mBluetoothGatt);
                            BleManager.getInstance().destroy();
                        }
                        loadingDialog.stop();
                        ToastUtils.getInstance().showLong("开门失败");
                        LogUtils.d("打开通知操作失败 " + exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // The reply bytes are turned into a hex string so they can be compared
                        // with mdInfo's expected text.
                        String value = HexUtil.bytesToHexString(data);
                        LogUtils.d("--------回执数据：" + value);
                        // Any notification closes the dialog. A reply that does not match shows no
                        // message.
                        loadingDialog.stop();
                        // The expected value is upper-cased before the comparison, so a match
                        // needs value to be upper-case hex too.
                        if (value.equals(mdInfo.getCallback_success().toUpperCase())) {
                            ToastUtils.getInstance().showLong("开门成功！");
                            submitRecord();
                            if (mBleDevice != null) {
                                refreshDeviceCache(mBluetoothGatt);
                                // After success the link is torn down, so the next unlock scans
                                // and connects again.
                                BleManager.getInstance().destroy();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    boolean isCurrentDevice(BluetoothGatt gatt) {
        // True only when mdInfo is loaded and the device's advertised name equals mdInfo's name.
        boolean result = mdInfo != null && mdInfo.getSsid().equals(gatt.getDevice().getName());
        LogUtils.d("isCurrentDevice: " + result);
        return result;
    }

    @OnClick({R.id.ly_Go_Back, R.id.iv_Lock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Go_Back:
                finish();
                break;
            case R.id.iv_Lock:
                // Stops before any permission or network work when no device has been picked in
                // the grid.
                if ("".equals(pid) || pid == null) {
                    ToastUtils.getInstance().showLong("请选择下方蓝牙门禁");
                    return;
                }
                checkPermission();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown happens only if a device was matched during this activity's life.
        if (mBleDevice != null) {
            refreshDeviceCache(mBluetoothGatt);
            BleManager.getInstance().destroy();
        }
    }
}
