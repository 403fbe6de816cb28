/*
 * Firebase messaging service that turns incoming notification intents and data messages into
 * FcmPushManager events. handleIntent lets the base class run, then reports any payload extra as
 * shown and rebroadcasts it as receive_notification_event. onMessageReceived forwards the payload
 * key of a data message as a pass-through message. onNewToken only logs, in addition to the base
 * behaviour.
 */
package com.netease.cloudmusic.core.fcm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.netease.nis.bugrpt.CrashHandler;

import java.util.Map;

import unnamed.Logger3;

public class FcmNotificationService extends FirebaseMessagingService {
    private final String tag = FcmNotificationService.class.getSimpleName();

    @Override
    public void handleIntent(Intent intent) {
        // super.handleIntent may throw; report the exception and go on
        try {
            super.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashHandler.uploadCatchedException(new RuntimeException("fcm exception:", e));
        }
        // This line is reached even when super.handleIntent threw, so the payload is still
        // reported and rebroadcast.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String data = bundle.getString("payload");
            Logger3.logError(tag, "receive payload is " + data);
            if (!TextUtils.isEmpty(data)) {
                // Arrival is reported before the broadcast goes out, so the impression statistic
                // does not depend on any receiver.
                FcmPushManager.getInstance().onNotificationMessageArrived(data);
                // 发广播通知收到推送，由接收方处理通知的路由
                Intent intentMsg = new Intent("receive_notification_event");
                intentMsg.putExtra("payload", data);
                sendBroadcast(intentMsg);
            }
        }
    }

    @Override

    public void onMessageReceived(@NonNull RemoteMessage message) {
        Logger3.logError(tag, "receive message " + message.getData());
        Map<String, String> data = message.getData();
        // Messages without data, or whose data has no payload key, are ignored.
        if (!data.isEmpty()) {
            String payload = data.get("payload");
            if (payload!=null) {
                FcmPushManager.getInstance().onReceivePassThroughMessage(payload);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String newToken) {
        super.onNewToken(newToken);
        Logger3.logError(tag,"onNewToken " + newToken);
    }

}
