/*
 * Service whose creation starts the app-wide MQTT receiver. Each message is decrypted with the
 * stored houseId as key, parsed from JSON into an EventDeviceChangeInfo and posted on EventBus's
 * default bus. MqttRecvClient.init starts this service, so that call leads to the client being
 * built here.
 */
package com.vallavel.jinhuismart.tools.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.bean.event.EventDeviceChangeInfo;
import com.vallavel.jinhuismart.tools.AesUtil;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * 做全局的服务
 */
public class MQTTService extends Service {

    public MQTTService() {
    }

    // 服务被创建的时候调用
    @Override
    public void onCreate() {
        super.onCreate();
        // create builds the client only once per process, so if the service is created again this
        // new listener is ignored.
        MqttRecvClient.create(new MqttRecvClient.MessageListener() {
            @Override
            public void onMessageArrived(String topics, MqttMessage mqttMessage) {
                // houseId is read on every message, so the current stored value is the decryption
                // key; init also uses it to build the subscribed topic.
                String houseId = SharedPreferencesUtils.getInstance().getStringParam("houseId");
                String message = AesUtil.jiemi(mqttMessage.getPayload(), houseId);
                LogUtils.i("MQTTService", "----》来自服务器的消息，topic=" + topics + ",message=" + message);
                EventDeviceChangeInfo eventDeviceChangeInfo = JSONObject.parseObject(message, EventDeviceChangeInfo.class);
                // Posted from the MQTT client's callback thread, so subscribers run there unless
                // their thread mode says otherwise.
                EventBus.getDefault().post(eventDeviceChangeInfo);
            }
        });
    }

    // 服务被销毁的时候调用
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lets a bound component reach the running service instance directly.
     */
    class MyBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }
}
