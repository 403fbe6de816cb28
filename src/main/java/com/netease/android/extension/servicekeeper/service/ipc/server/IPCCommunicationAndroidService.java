/*
 * An Android Service that returns one IPCServerBinder, created with the service instance, from
 * onBind. Its static helpers wrap Context.bindService and unbindService with an explicit intent
 * for this class. onRebind and onUnbind only log and then defer to the Service defaults.
 */
package com.netease.android.extension.servicekeeper.service.ipc.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.tx.EditorPluginDelegate;

import unnamed.ExtensionLogger;

/**
 * 进程通信IPC Service
 */
public class IPCCommunicationAndroidService extends Service {

    private static final String TAG = IPCCommunicationAndroidService.class.getSimpleName();

    private EditorPluginDelegate.Companion2 binder = new IPCServerBinder();

    /**
     * 绑定 Service
     *
     * @param context       上下文
     * @param serviceConn   连接回调
     * @param bindServiceFlag 绑定方式
     */
    public static void bindService(
            Context context,
            ServiceConnection serviceConn,
            int bindServiceFlag) {

        // The explicit intent names this class inside the caller's own package.
        Intent intent = new Intent(context, IPCCommunicationAndroidService.class);
        context.bindService(intent, serviceConn, bindServiceFlag);
    }

    /**
     * 解绑 Service
     *
     * @param context     上下文
     * @param serviceConn 连接回调
     */
    public static void unbindService(
            Context context,
            ServiceConnection serviceConn) {
        context.unbindService(serviceConn);
    }


    /**
     * Returns the same binder field on every call, so every bound client shares one client
     * registry and one lock handler.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + TAG + "]onBind, intent: " + intent);
        }

        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + TAG + "]onBind, pid: " + android.os.Process.myPid());
        }

        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + TAG + "]onRebind, intent: " + intent);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + TAG + "]onUnbind, intent: " + intent);
        }

        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + TAG + "]onUnbind, pid: " + android.os.Process.myPid());
        }
        // The default Service.onUnbind returns false, so onRebind is not called when clients bind
        // again later.
        return super.onUnbind(intent);
    }

}
