/*
 * Wraps one Paho async MQTT client that subscribes to a per-house property topic and hands each
 * incoming message to a MessageListener. The order is: init stores broker, client id and
 * credentials in statics, builds the topic and starts MQTTService. The service then calls create,
 * whose constructor starts a thread that connects. Every completed connection, first or automatic
 * reconnect, subscribes again. stop disconnects and closes the client held by the static instance.
 */
package com.vallavel.jinhuismart.tools.mqtt;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttRecvClient {

    /**
     * The single instance set by create; getInstance returns null until then.
     */
    private static MqttRecvClient mqttRecvClient;
    private static String mBroker; // 地址 协议+HOST+端口
    private static String mClientId;
    private static String mUserName; // 用户名
    private static String mPassWord; // 密码
    /**
     * Holds one topic; subscribeAllTopics reads it at each connect, so a later init changes the
     * topic used on the next subscribe.
     */
    private static String[] topicFilters; // 主题名称

    /**
     * Keeps in-flight message state in memory only, so nothing survives a process restart.
     */
    private MemoryPersistence persistence = new MemoryPersistence();
    private MqttAsyncClient sampleClient;
    private MqttConnectOptions connOpts = new MqttConnectOptions();
    /**
     * One QoS per topic filter, matched by index; it must have as many entries as topicFilters.
     */
    private final int[] qos = {0};
    private MqttThread mqttThread;
    private MessageListener messageListener;


    private MqttRecvClient(MessageListener messageListener) {
        // mqttThread is an instance field and is always null here, so each construction starts a
        // new thread.
        if (mqttThread == null) {
            mqttThread = new MqttThread();
        }
        this.messageListener = messageListener;
        // connect only starts an asynchronous connect, so this thread ends soon after.
        mqttThread.start();

    }

    class MqttThread extends Thread {
        @Override
        public void run() {
            super.run();
            connect();
        }
    }

    /**
     * Must run before create, because connect reads these statics; context is used only to start
     * the service.
     */
    public static void init(Context context, String mBroker, String mClientId, String mUserName, String mPassWord) {
        MqttRecvClient.mClientId = mClientId;
        MqttRecvClient.mBroker = mBroker;
        MqttRecvClient.mUserName = mUserName;
        MqttRecvClient.mPassWord = mPassWord;

        // houseId is read once here, so the topic follows the value stored at init time.
        topicFilters = new String[]{"/user/" + SharedPreferencesUtils.getInstance().getStringParam("houseId") + "/app/thing/property/send"};

        context.startService(new Intent(context, MQTTService.class));
    }

    /**
     * A later call with a different listener is ignored once the instance exists.
     */
    public static void create(MessageListener messageListener) {
        if (mqttRecvClient == null) {
            mqttRecvClient = new MqttRecvClient(messageListener);
        }
    }

    public static MqttRecvClient getInstance() {
        return mqttRecvClient;
    }

    private void connect() {
        try {
            // An invalid broker URI, or a null password two lines below, throws into the outer
            // catch, leaving no client connected.
            sampleClient = new MqttAsyncClient(mBroker, mClientId, persistence);

            connOpts.setUserName(mUserName);
            connOpts.setPassword(mPassWord.toCharArray());
            connOpts.setCleanSession(true);     // 清除缓存
            connOpts.setKeepAliveInterval(90);  // 时间间隔，单位：秒
            connOpts.setAutomaticReconnect(true);
            connOpts.setConnectionTimeout(90);
            connOpts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);//3.1.1
            sampleClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean b, String s) {
                    LogUtils.i("MQTTService", "connect success");
                    subscribeAllTopics();
                }

                @Override
                public void connectionLost(Throwable cause) {
                    LogUtils.i("MQTTService", "connect lost====" + cause.getMessage());
                    // Automatic reconnect starts once this returns and connects again with
                    // connOpts; connectComplete then subscribes again.
                }

                @Override
                public void messageArrived(String topics, MqttMessage mqttMessage) throws Exception {
                    LogUtils.i("MQTTService", "mqttMessage:");
                    // Runs on Paho's callback thread.
                    messageListener.onMessageArrived(topics, mqttMessage);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                    LogUtils.i("MQTTService", "deliveryComplete:" + iMqttDeliveryToken.getMessageId());
                }
            });
            sampleClient.connect(connOpts, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // Automatic reconnect covers only a connection that was once made, so a
                    // failed first connect starts the client's reconnect cycle itself.
                    LogUtils.i("MQTTService", "connect failed====" + exception.getMessage());
                    try {
                        sampleClient.reconnect();
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When not connected nothing is subscribed, and nothing retries until the next
     * connectComplete.
     */
    private void subscribeAllTopics() {
        if (sampleClient.isConnected()) {
            try {
                Log.e("MQTTService", "topicFilters==" + JSON.toJSONString(topicFilters));
                sampleClient.subscribe(topicFilters, qos);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts on the static instance's client, not necessarily this object's. Closes it even when it
     * is not connected, which also ends a pending reconnect cycle.
     */
    public void stop() {
        try {
            // Disconnect and close have separate try blocks, so close is still attempted when
            // disconnect throws.
            mqttRecvClient.sampleClient.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        try {
            mqttRecvClient.sampleClient.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on Paho's callback thread for every message on a subscribed topic.
     */
    public interface MessageListener {
        void onMessageArrived(String topics, MqttMessage mqttMessage);
    }

}
