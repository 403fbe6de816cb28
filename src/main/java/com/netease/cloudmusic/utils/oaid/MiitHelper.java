/*
 * Loads the MSA identifier library's native code once and then asks that library for the device
 * OAID, reporting the outcome to an AppIdsUpdater. initEntry loads the library msaoaidsec through
 * ReLinker, sets static state of class e by reflection and sets the library's global timeout. An
 * AtomicBoolean guards this setup so it runs once, unless it throws. requestOaid starts the SDK
 * with a listener that passes the OAID on, and it reports failure at once when the returned code
 * is not an accepted one. A lazy holder class supplies the single instance.
 */
package com.netease.cloudmusic.utils.oaid;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.e;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.getkeepsafe.relinker.ReLinker;
import com.netease.cloudmusic.common.ApplicationWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger3;

class MiitHelper {
    private static final String TAG = "MiitHelper";
    private AtomicBoolean hasInit = new AtomicBoolean(false);


    @SuppressLint("TryCatchExceptionError")
    boolean initEntry() {
        try {
            // compareAndSet lets only the first caller run this setup. Every later call skips it
            // and returns true, unless the attempt threw out of this block, which allows a retry.
            if (hasInit.compareAndSet(false, true)) {
                long startTime = System.currentTimeMillis();
                // This call sits outside the inner try, so a load failure reaches the outer catch,
                // which clears hasInit and returns false.
                ReLinker.loadLibrary(ApplicationWrapper.getInstance(), "msaoaidsec");
                try {
                    boolean previousFlag = e.a;
                    Field f_b = e.class.getDeclaredField("b");
                    f_b.setAccessible(true);
                    Field f_a = e.class.getDeclaredField("a");
                    f_a.setAccessible(true);
                    // Builds an instance of e through its private (boolean, long) constructor with
                    // true and 5000, then forces the static fields b and a to true; the instance
                    // itself is not kept.
                    Constructor<e> c = e.class.getDeclaredConstructor(boolean.class, long.class);
                    c.setAccessible(true);
                    c.newInstance(true, 5000L);
                    f_b.set(null, true);
                    f_a.set(null, true);
                    MdidSdkHelper.setGlobalTimeout(1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long endTime = System.currentTimeMillis();
                Logger3.e("OaidMananger", String.format("initEntryInterval: %d", endTime - startTime));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            hasInit.set(false);
            return false;
        }
        return true;
    }

    /**
     * The int that InitSdk returns becomes requestOaid's result code unchanged.
     */
    private int callFromReflect(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, true, listener);
    }


    @SuppressLint("TryCatchExceptionError")
    public int requestOaid(Context context, final AppIdsUpdater appIdsUpdater) {
        int ret = -1;
        try {
            // This lambda is the IIdentifierListener; a null supplier is only logged, so in that
            // case appIdsUpdater gets nothing from the listener.
            ret = callFromReflect(context, idSupplier -> {
                if (idSupplier == null) {
                    Logger3.f(TAG, "onSupport: supplier is null");
                    return;
                }
                Logger3.f(TAG, "onSupport real support = " + idSupplier.isSupported());
                final String oaid = idSupplier.getOAID();
                if (appIdsUpdater != null) {
                    // A null OAID is mapped to "" to keep the @NonNull contract of onIdsValid.
                    appIdsUpdater.onIdsValid(oaid == null ? "" : oaid);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Only 0, 1008610 and 1008614 count as success, and success dispatches nothing here; the
        // OAID arrives only through the listener. Any other code, including -1, calls onIdsFailed
        // before returning.
        boolean success = ret == 0 || ret == 1008610 || ret == 1008614;
        if (success) {
            Logger3.f(TAG, "result code = get oaid success");
        } else {
            Logger3.f(TAG, "fail code = " + ret);
            if (appIdsUpdater != null) {
                appIdsUpdater.onIdsFailed();
            }
        }
        Logger3.e("OaidMananger", String.format("ret2: %d, currentThread: %s", ret, Thread.currentThread().getName()));
        return ret;
    }

    private MiitHelper() {
    }

    /**
     * JVM class initialisation creates mInstance once, on the first getInstance call.
     */
    private static class InnerClass {
        private static MiitHelper mInstance = new MiitHelper();

        static MiitHelper get() {
            return mInstance;
        }
    }

    public static MiitHelper getInstance() {
        return MiitHelper.InnerClass.get();
    }

    /**
     * onIdsFailed comes from requestOaid's return-code check, and onIdsValid from the SDK
     * listener, always with a non-null string.
     */
    public interface AppIdsUpdater {
        void onIdsFailed();
        void onIdsValid(@NonNull String oaid);
    }
}
