/*
 * Connects push registration to Firebase messaging tokens. start fetches a token through FcmHelper
 * and stores it as the device token in FcmPushManager, stop deletes the current messaging token,
 * and incoming messages are ignored.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.cloudmusic.core.fcm.FcmHelper;
import com.netease.cloudmusic.core.fcm.FcmPushManager;

public class FcmPushRegistrar extends AbstractContextHandler {

    public FcmPushRegistrar(Context context) {
        super(context);
    }

    private static void setPushToken(final String token) {
        FcmPushManager.getInstance().setDeviceToken(token);
    }

    @Override
    public void start() {
        FcmHelper.fetchToken(FcmPushRegistrar::setPushToken);
    }

    @Override
    public void stop() {
        FirebaseMessaging.getInstance().deleteToken();
    }

    @Override
    public void dispatchMessage(String msg) {

    }
}
