/*
 * Holds the FCM push state as a lazily created singleton: the device token, the login cookie
 * captured with it, and whether push is registered. init must run first, because it supplies the
 * payload parser, the event listener and the push client used by later calls. Server registration
 * of the token waits for both a user account (setUserAccount) and a token (setDeviceToken);
 * whichever arrives last starts the background upload. unRegisterPush stops the client and
 * withdraws the token in the background.
 */
package com.netease.cloudmusic.core.fcm;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.asynctask.DialogAsyncTask;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.push.IPushService;
import com.netease.cloudmusic.push.PushConfig;
import com.netease.cloudmusic.push.PushMeta;
import com.netease.cloudmusic.utils.MemoryStorageUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.StringUtils;

import unnamed.AbstractContextHandler;
import unnamed.PushEventListener;
import unnamed.PushMetaProvider;
import unnamed.PushRegistrationUtils;
import unnamed.ServiceFacade;
import unnamed.ToggleListener;

/**
 * 负责接收push数据并上报。
 *
 */
public class FcmPushManager implements IPushService {

    private static final String TAG = "FcmPushManager";
    private PushEventListener mListener;
    private PushMetaProvider mPushParser;
    private PushConfig mConfiguration;
    private String mDeviceToken;
    /**
     * The login cookie read when the token was set. Unregistration sends this cookie rather than
     * the current login.
     */
    private String originalCookie;
    private AbstractContextHandler mPushClient;
    /**
     * Set when setUserAccount runs before any token exists; setDeviceToken clears it and performs
     * the deferred registration.
     */
    private boolean mDelayToRegistDeviceToken;
    /**
     * Starts true, so calling unRegisterPush before any registerPush only calls the listener back.
     */
    private boolean isUnRegistered = true;
    /**
     * Read once in init; that same value is sent with every later register and unregister request.
     */
    private boolean isPushSwitchOn;
    private static FcmPushManager mPushManager;


    private FcmPushManager() {
    }

    public synchronized static FcmPushManager getInstance() {
        if (mPushManager == null) {
            mPushManager = new FcmPushManager();
        }
        return mPushManager;
    }

    @Override
    public void clearBadgeForEMUI8AndUp() {
        if (mListener != null && isSupportHuaweiBadge()) {
            mListener.onPushStopped();
        }
    }

    @Override
    public boolean isSupportHuaweiBadge() {
        return false;
    }

    /**
     * Returns null until init has set a parser.
     */
    public PushMeta decodePushMeta(String payload) {
        if (mPushParser != null) {
            return mPushParser.getPushMeta(payload);
        }
        return null;
    }

    public void init(@NonNull Application application, @NonNull PushConfig configuration, AbstractContextHandler pushClient) {
        mConfiguration = configuration;
        mListener = mConfiguration.getStrategy();
        mPushParser = mConfiguration.getHandler();
        isPushSwitchOn = NeteaseMusicUtils.isNotificationEnabled(application);
        mPushClient = pushClient;
        Log.i(TAG, "use pushclient:" + mPushClient);
        // Needs an IStatistic service already registered in ServiceFacade, because the lookup
        // result is used without a null check.
        ServiceFacade.getService(IStatistic.class).logDevBI(getDeviceTokenType(), "target", "pushAnalyze", "isMainThread", Looper.getMainLooper() == Looper.myLooper(), "type", getDeviceTokenType());
    }

    /**
     * The three payload handlers share one shape: parse the payload, and only if init has run and
     * the payload decodes, log a statistic and call the matching listener method. Otherwise the
     * payload is dropped with no signal.
     */
    public void onNotificationMessageArrived(String payload) {
        if (mPushParser != null) {
            PushMeta meta = mPushParser.getPushMeta(payload);
            if (mListener != null && meta != null) {
                logForPush(meta, "sysaction", "5e3fe54e472609dd09688b13", "pushimpress");
                mListener.onPushShown(meta);
            }
        }
    }

    public void onNotificationMessageClicked(String payload) {
        if (mPushParser != null) {
            PushMeta meta = mPushParser.getPushMeta(payload);
            if (mListener != null && meta != null) {
                logForPush(meta, "click", "5e3fe42b2eab8edd0f94c079", "push");
                mListener.onPushDismissed(meta);
            }
        }
    }

    public void onReceivePassThroughMessage(String payload) {
        if (mPushParser != null) {
            PushMeta meta = mPushParser.getPushMeta(payload);
            if (mListener != null && meta != null) {
                logForPush(meta, "sysaction", "5e3fe54e472609dd09688b13", "pushpassthrough");
                mListener.onPushReceived(meta);
            }
        }
    }

    private void logForPush(PushMeta meta, String type, String mspm, String logType) {
        PushRegistrationUtils.logStatistic(type, "mspm", mspm,
                "url", meta.resUrl, "channel",
                getDeviceTokenType(), "pushid", meta.pushId, "optype",
                meta.opType, "type", logType, "data_source", "client", "devicetoken", getDeviceToken(),
                "device", Build.MODEL, "device_type", Build.BRAND, "manufacturer", Build.MANUFACTURER);
    }

    private void registDeviceToken() {
        PushRegistrationUtils.logStatistic("sysdebug", "mspm", getDeviceTokenType(),
                "target", "registDeviceToken", "token", mDeviceToken, "type", getDeviceTokenType());
        DialogAsyncTask.submitTask(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, ">>>registDeviceToken start mDeviceToken = " + mDeviceToken);
                // mDeviceToken is read when the task runs, not when it is submitted, so a token
                // changed in between is the one that gets registered.
                PushRegistrationUtils.registerPushToken(true, mDeviceToken, getDeviceTokenType(), null, isPushSwitchOn);
                Log.d(TAG, ">>>registDeviceToken end");
            }
        });
    }

    @Override
    public void registerPush() {
        IntentFilter intentFilter = new IntentFilter("com.netease.cloudmusic.action.PUSH_PAUSE_ACTION");
        intentFilter.addAction("com.netease.cloudmusic.action.PUSH_RESUME_ACTION");
        // Needs init to have set the push client.
        mPushClient.start();
        PushRegistrationUtils.logStatistic("sysdebug", "mspm", getDeviceTokenType(),
                "target", "registerPushRequest", "type", getDeviceTokenType());
        isUnRegistered = false;
    }

    private void unSetDeviceToken(final ToggleListener listener) {
        PushRegistrationUtils.logStatistic("sysdebug", "mspm", getDeviceTokenType(),
                "target", "unSetDeviceToken", "token", mDeviceToken, "type", getDeviceTokenType());
        // With no token there is nothing to withdraw, so the listener is answered at once.
        if (StringUtils.isBlank(mDeviceToken)) {
            if (listener != null) {
                listener.onToggle("", false);
            }
            return;
        }
        final String token;
        final String cookie;
        // Token and cookie are copied under the lock, so the background request uses one matching
        // pair even if setDeviceToken runs meanwhile.
        synchronized (this) {
            token = mDeviceToken;
            cookie = originalCookie;
        }
        DialogAsyncTask.submitTask(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, ">>>unSetDeviceToken start mDeviceToken = " + token
                            + ", hasOriginalCookie = " + (cookie != null));
                    PushRegistrationUtils.registerPushToken(false, token, getDeviceTokenType(), cookie, isPushSwitchOn);
                } finally {
                    synchronized (FcmPushManager.this) {
                        // Reference comparison: the fields are cleared only if they still hold the
                        // same token object copied earlier, so a newer token set meanwhile is
                        // kept.
                        if (mDeviceToken == token) {
                            mDeviceToken = null;
                            originalCookie = null;
                        }
                    }
                    Log.d(TAG, ">>>unSetDeviceToken end");
                    // Inside finally, so the listener is called back even when the request throws.
                    if (listener != null) {
                        listener.onToggle("", false);
                    }
                }
            }
        });
    }

    @Override
    public void unRegisterPush(final ToggleListener listener) {
        if (isUnRegistered) {
            if (listener != null) {
                listener.onToggle("", false);
            }
            return;
        }
        // The client is stopped first; the token withdrawal may finish on a background task after
        // this method returns.
        mPushClient.stop();
        unSetDeviceToken(listener);

        PushRegistrationUtils.logStatistic("sysdebug", "mspm", getDeviceTokenType(),
                "target", "unRegisterPushRequest", "token", mDeviceToken, "type", getDeviceTokenType());
        isUnRegistered = true;
    }

    public void setDeviceToken(String deviceToken) {
        synchronized (this) {
            mDeviceToken = deviceToken;
            MemoryStorageUtils.setPushManagerToken(mDeviceToken, getDeviceTokenType());
            // The cookie is captured under the same lock as the token, pairing the two for a later
            // unSetDeviceToken.
            originalCookie = PushRegistrationUtils.getLoginCookie2();
        }
        Log.d(TAG, "setDeviceToken->mDelayToRegistDeviceToken = " + mDelayToRegistDeviceToken
                + ", token = " + mDeviceToken);
        // Example: setUserAccount("") with no token sets the flag; when setDeviceToken("abc")
        // arrives, the flag is cleared and abc is registered. If the token came first,
        // setUserAccount registers directly instead.
        if (mDelayToRegistDeviceToken) {
            mDelayToRegistDeviceToken = false;
            registDeviceToken();
        }
    }

    @Override
    public String getDeviceToken() {
        return mDeviceToken;
    }

    @Override
    public void setUserAccount(String userId) {
        // The user id goes to the push client first, whether or not a token exists yet.
        mPushClient.dispatchMessage(userId);
        Log.d(TAG, "setUserAccount->userId = " + userId + ", token = " + mDeviceToken);
        if (StringUtils.isBlank(mDeviceToken)) {
            mDelayToRegistDeviceToken = true;
        } else {
            registDeviceToken();
        }
    }

    @Override
    public String getDeviceTokenType() {
        return "fcm";
    }

    public PushEventListener getListener() {
        return mListener;
    }

}
