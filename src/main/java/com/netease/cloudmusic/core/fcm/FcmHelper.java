/*
 * Links the app to Firebase Cloud Messaging for two jobs: deciding whether an intent is a push
 * click, and fetching the registration token. handleClickIntent decodes the payload extra with
 * FcmPushManager's parser and passes it on as a click only when the push carries a URL. fetchToken
 * asks FirebaseMessaging for the token and handles the finished task in a Runnable posted through
 * MainThread2. The callback receives only a non-empty token, and only on success.
 */
package com.netease.cloudmusic.core.fcm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.cloudmusic.push.PushMeta;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.ToastHelper;

import unnamed.MainThread2;
import unnamed.Logger3;
import unnamed.PushRegistrationUtils;

public class FcmHelper {

    /**
     * Returns false for a null intent, missing extras, an empty payload, a payload the parser
     * cannot decode (including when FcmPushManager has no parser yet) or a push with no URL. A
     * true result means the click was passed to FcmPushManager.
     */
    public static boolean handleClickIntent(Intent intent) {
        boolean handled = false;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String data = bundle.getString("payload");
                Logger3.logError("FcmHelper", "receive payload is " + data);
                if (!TextUtils.isEmpty(data)) {
                    PushMeta pushMeta = FcmPushManager.getInstance().decodePushMeta(data);
                    if (pushMeta!=null&& hasResolvableUrl(pushMeta)) {
                        FcmPushManager.getInstance().onNotificationMessageClicked(data);
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    private static boolean hasResolvableUrl(PushMeta pushMeta){
        // A blank resUrl is still accepted when resUrls has at least one entry. For example, an
        // empty resUrl with a resUrls array of length 2 gives true.
        if (TextUtils.isEmpty(pushMeta.resUrl)){
            String[] resUrls = pushMeta.resUrls;
            return resUrls!=null && resUrls.length > 0;
        }
        return true;
    }

    private static void reportFetchResult(final TokenCallback callback, final Task<String> task) {
        MainThread2.post(new Runnable() {
            @Override
            public void run() {
                if (!task.isSuccessful()) {
                    Logger3.logError("FcmHelper", "Fetching FCM registration token failed " + task.getException());
                    if (AppUtils.isAppDebug()) {
                        ToastHelper.showToast("fail get fcm token " + task.getException());
                    }
                    //增加fcm打点
                    PushRegistrationUtils.logStatistic("sysdebug", "mspm", "fcm",
                            "target", "registerFireBaseTokenError", "exception",task.getException()+"");
                    // On failure the callback is not called, so callers get no failure signal
                    // through TokenCallback.
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                if (AppUtils.isAppDebug()) {
                    Logger3.logError("FcmHelper", "fetch fcm token is " + token);
                    ToastHelper.showToast("success get fcm token and ready to report " + token);
                }
                if (!TextUtils.isEmpty(token)) {
                    callback.onTokenReceived(token);
                }
            }
        });
    }

    public static void fetchToken(final TokenCallback callback) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> reportFetchResult(callback, task));
    }
}
