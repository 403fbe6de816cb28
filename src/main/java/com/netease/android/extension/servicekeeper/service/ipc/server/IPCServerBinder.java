/*
 * Server end of the channel. attach adds a client wrapper to the set for its serial name, links to
 * the client's binder for death notification, and then calls the completion callback. detach
 * removes the wrapper, drops sets that become empty, and also calls back. dispatch hands the whole
 * registry to an IpcMessageDispatcher. tryLock and release go to a LockIpcHandler and pass its
 * boolean to an optional callback.
 */
package com.netease.android.extension.servicekeeper.service.ipc.server;

import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.netease.android.extension.ext.MapCacheHelper;
import com.netease.android.extension.servicekeeper.service.ipc.server.lock.LockIpcHandler;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.EditorPluginDelegate;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ResultCallback;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ThreadLeakMonitor;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CollectionUtils2;
import unnamed.Converter5;
import unnamed.ExtensionLogger;
import unnamed.IpcDispatcher;
import unnamed.IpcMessageDispatcher;
import unnamed.LazyValue;
import unnamed.LockIpcService;
import unnamed.ResultProvider;

/**
 * Server binder. It keeps client wrappers grouped by skcSerial.getSkcName() and passes dispatch and lock
 * calls to helpers that are built on first use.
 */
public class IPCServerBinder extends EditorPluginDelegate.Companion2 {

    private static final String TAG = IPCServerBinder.class.getSimpleName();

    /**
     * Binder calls can arrive on several threads at once, hence the concurrent map. The key is
     * skcSerial.getSkcName(), and the value is the set of attached client wrappers.
     */
    private final ConcurrentHashMap<String, Set<ClientBinderWrapper>> clientBinders = new ConcurrentHashMap<>();

    /**
     * LazyValue postpones creating the dispatcher until the first dispatch call.
     */
    private final LazyValue<IpcDispatcher> pipeProcessor = new LazyValue<>(new ResultProvider<IpcDispatcher>() {
        @Override
        public IpcDispatcher call() {
            return new IpcMessageDispatcher();
        }
    });

    private final LazyValue<LockIpcService> lockManager = new LazyValue<>(new ResultProvider<LockIpcService>() {
        @Override
        public LockIpcService call() {
            return new LockIpcHandler();
        }
    });

    @Override
    public void tryLock(final IPCPack ipcPack, final ResultCallback resultCallback) throws RemoteException {
        // The lock action runs even when resultCallback is null; in that case the result is simply
        // dropped.
        boolean result = lockManager.get().tryLock(ipcPack);
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    @Override
    public void release(final IPCPack ipcPack, final ResultCallback resultCallback) throws RemoteException {
        boolean result = lockManager.get().release(ipcPack);
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    @Override
    public void detach(final SKCSerial skcSerial,
                       final ClientBinderWrapper client,
                       @Nullable ThreadLeakMonitor threadLeakMonitor) throws RemoteException {
        final String serviceId = skcSerial.getSkcName();
        // Locking the map makes the remove and the empty check one step relative to attach's
        // getOrCompute and add. Otherwise attach could add a client to a set that detach is about
        // to drop from the map.
        synchronized (clientBinders) {
            Set<ClientBinderWrapper> subscribers = clientBinders.get(serviceId);
            if (subscribers != null) {
                subscribers.remove(client);
                if (CollectionUtils2.isCollectionEmpty(subscribers)) {
                    clientBinders.remove(serviceId);
                }
            }
        }
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + TAG + "]ipcServerBinder.detach, clientBinders(size: " + clientBinders.size() + "): " + clientBinders);
        }
        // Called even when the client was not in any set, so a repeated detach still completes on
        // the client side.
        if (threadLeakMonitor != null) {
            threadLeakMonitor.onComplete();
        }
    }


    @Override
    public void attach(final SKCSerial skcSerial,
                       final ClientBinderWrapper client,
                       @Nullable ThreadLeakMonitor threadLeakMonitor) throws RemoteException {
        final String serviceId = skcSerial.getSkcName();
        final Set<ClientBinderWrapper> subscribers;
        final boolean added;
        synchronized (clientBinders) {
            subscribers = MapCacheHelper.getOrCompute(clientBinders, serviceId, new Converter5<String, Set<ClientBinderWrapper>>() {
                @Override
                public Set<ClientBinderWrapper> convert(String key) {
                    return new CopyOnWriteArraySet<>();
                }
            });
            // add returns false when an equal wrapper is already in the set for this serial name.
            added = subscribers.add(client);
        }

        // check: the same binderWrapper can only be attached once
        if (!added) {
            // Thrown before linkToDeath and onComplete, so the calling client receives the
            // exception and its attach callback never runs.
            throw new SecurityException("[" + TAG + "]Duplicate skcSerial in multi binderWrapper !");
        }

        try {
            final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

                @Override
                public void binderDied() {
                    ExtensionLogger.warn("[" + TAG + "]ClientBinder died, removed from subscribers! " + client);
                    subscribers.remove(client);

                    // 移除死亡监听器
                    try {
                        // Unlinking drops the death recipient from the dead binder, which the
                        // recipient no longer needs.
                        client.getBinder().unlinkToDeath(this, 0);
                    } catch (Throwable t) {
                        ExtensionLogger.errorWithThrowable("[" + TAG + "]ClientBinder died, unlinkToDeath error: ", t);
                    }
                }
            };
            client.getBinder().linkToDeath(deathRecipient, 0);
        } catch (Throwable t) {
            // linkToDeath throws when the client binder is already dead. The failure is
            // logged and the client is removed from the subscribers again.
            ExtensionLogger.errorWithThrowable("[" + TAG + "]attach, linkToDeath error: ", t);
            subscribers.remove(client);
        }

        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + TAG + "]ipcServerBinder.attach, clientBinders(size: " + clientBinders.size() + "): " + clientBinders);
        }

        if (threadLeakMonitor != null) {
            threadLeakMonitor.onComplete();
        }
    }

    @Override
    public void dispatch(final String serviceId, final String type, final IPCPack params) throws RemoteException {
        // Passes the live map itself, so the dispatcher sees the attachments as they are at the
        // moment of dispatch.
        pipeProcessor.get().dispatch(clientBinders, serviceId, type, params);
    }

}
