/*
 * Resolves the device OAID through three levels: an in-memory field, a multi-process
 * SharedPreferences entry under KEY_OAID, and finally a request through MiitHelper. getOaid
 * returns the value known at call time and also reports one value to an optional callback. A
 * per-call AtomicBoolean lets only the first reporter reach the callback: the synchronous path,
 * the SDK listener, the failure path or a main-thread timeout. Results, including "" for failure,
 * are written back to memory and to the preference, but only a non-empty value short-circuits a
 * later call.
 */
package com.netease.cloudmusic.utils.oaid;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.CommonPreferenceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import unnamed.Logger3;
import kotlin.Unit;

public class OaidManager {
    /**
     * Set only after MiitHelper.initEntry succeeds; it is volatile so a write from one thread is
     * seen by getOaid on another.
     */
    private volatile boolean mHasInit ;
    /**
     * null before any lookup, "" after a failure or clearOaidCache, otherwise the OAID; only a
     * non-empty value counts as cached.
     */
    private volatile String mOaid;
    private Handler mHandler;
    public static final String KEY_OAID = "launchscreen.oaid";
    /**
     * Delay in milliseconds before the timeout runnable reports whatever mOaid holds; it is armed
     * only when requestOaid returns 1008614.
     */
    private static final long TIME_OUT = 1000;

    private OaidManager() {
    }

    /**
     * getAndSet lets the callback fire at most once per getOaid call, whichever path arrives
     * first; a null callback never consumes the flag.
     */
    private void dispatchCallback(@Nullable Function1<String, Unit> callback, String oaid, AtomicBoolean isCalled) {
        if (callback != null && !isCalled.getAndSet(true)) {
            callback.invoke(oaid);
        }
    }

    /**
     * Created lazily on the main looper and synchronized so only one Handler exists;
     * removeCallbacks must use the same Handler the timeout was posted on.
     */
    private  synchronized Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Memory becomes "" and the stored key is removed, since putString with null removes it;
     * preference errors are swallowed.
     */
    public void clearOaidCache() {
        mOaid = "";
        try {
            CommonPreferenceUtils
                    .getMultiProcessSettingPreference()
                    .edit()
                    .putString(KEY_OAID, null)
                    .apply();
        } catch (Throwable t) {
        }
    }

    @Nullable
    public String getOaid(@Nullable final Context context, @Nullable final Function1<String, Unit> callback) {
        // The excluded device gets null both as the return value and in the callback, and the
        // cache is left untouched.
        if (isInBlackList()){
            Logger3.e("OaidMananger", "phone not support oaid");
            if (callback != null) {
                callback.invoke(null);
            }
            return null;
        }
        // One flag per call, shared by every dispatch path below, including the timeout and the
        // updater methods.
        final AtomicBoolean isCalled = new AtomicBoolean(false);
        if (mOaid != null && !mOaid.isEmpty()) {
            Logger3.e("OaidMananger", String.format("Memory mOaid: %s", mOaid));
            dispatchCallback(callback, mOaid, isCalled);
            return mOaid;
        }
        // The preference value overwrites mOaid: a missing key gives null and a stored failure
        // gives "", and both fall through to the SDK path.
        mOaid = CommonPreferenceUtils.getMultiProcessSettingPreference().getString(KEY_OAID, null);
        if (mOaid != null && !mOaid.isEmpty()) {
            Logger3.e("OaidMananger", String.format("Sp mOaid: %s", mOaid));
            dispatchCallback(callback, mOaid, isCalled);
            return mOaid;
        }
        if (!mHasInit) {
            // With no Context the callback gets null, and mHasInit stays false so a later call
            // that has a context tries the init again.
            if (context == null) {
                dispatchCallback(callback, null, isCalled);
                return null;
            }
            // On init failure "" is stored and reported; mHasInit stays false, and MiitHelper
            // allows initEntry to run again after a thrown setup.
            if (!MiitHelper.getInstance().initEntry()) {
                mHasInit = false;
                mOaid = "";
                try {
                    CommonPreferenceUtils
                            .getMultiProcessSettingPreference()
                            .edit()
                            .putString(KEY_OAID, mOaid)
                            .apply();
                } catch (Throwable t) {
                }
                dispatchCallback(callback, mOaid, isCalled);
                return mOaid;
            }
            mHasInit = true;
        }
        Logger3.e("OaidMananger", String.format("mHasInit: %s", mHasInit));
        if ((mOaid != null && !mOaid.isEmpty()) || !mHasInit) {
            dispatchCallback(callback, mOaid, isCalled);
        } else {
            // If no listener result cancels it within TIME_OUT, this runnable reports mOaid as it
            // stands, with null mapped to "".
            final Runnable timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    Logger3.e("OaidMananger", "oaid: " + mOaid + ", form time out");
                    dispatchCallback(callback, mOaid == null ? "" : mOaid, isCalled);
                }
            };
            // Each updater method cancels the pending timeout and stores the result in memory and
            // in the preference before it dispatches, so a later getOaid can use a non-empty
            // value.
            int ret = MiitHelper.getInstance().requestOaid(context, new MiitHelper.AppIdsUpdater() {
                @Override
                public void onIdsFailed() {
                    getHandler().removeCallbacks(timeoutRunnable);
                    mOaid = "";
                    Logger3.e("OaidMananger", String.format("onIdsFailed, mOaid: %s", mOaid));
                    try {
                        CommonPreferenceUtils
                                .getMultiProcessSettingPreference()
                                .edit()
                                .putString(KEY_OAID, mOaid)
                                .apply();
                    } catch (Throwable t) {
                    }
                    dispatchCallback(callback, mOaid, isCalled);
                }

                @Override
                public void onIdsValid(@NonNull String oaid) {
                    getHandler().removeCallbacks(timeoutRunnable);
                    mOaid = oaid;
                    Logger3.e("OaidMananger", String.format("onIdsValid, mOaid: %s", mOaid));
                    try {
                        CommonPreferenceUtils
                                .getMultiProcessSettingPreference()
                                .edit()
                                .putString(KEY_OAID, mOaid)
                                .apply();
                    } catch (Throwable t) {
                    }
                    dispatchCallback(callback, mOaid, isCalled);
                }
            });
            // The timeout is armed only for this code and only when nothing has been dispatched
            // yet; for 0 or 1008610 the callback depends on the listener alone.
            if (ret == 1008614) {
                if (!isCalled.get()) {
                    getHandler().postDelayed(timeoutRunnable, TIME_OUT);
                }
            }
        }
        Logger3.e("OaidMananger", String.format("upon return, show mOaid: %s", mOaid));
        // On the request path this is whatever mOaid holds when requestOaid returns; a result
        // delivered later reaches only the callback and the cache.
        return mOaid;
    }

    /**
     * True only when all three Build fields equal these exact strings.
     */
    private boolean isInBlackList() {
        return "Windows".equals(Build.BRAND) && "Microsoft Corporation".equals(Build.MANUFACTURER) && "Subsystem for Android(TM)".equals(Build.MODEL);
    }

    private static class InnerHolder {
        private static OaidManager sInstance = new OaidManager();

        static OaidManager get() {
            return sInstance;
        }
    }

    public static OaidManager getInstance() {
        return OaidManager.InnerHolder.get();
    }

}
