/*
 * Client end of a binder IPC link. It binds to IPCCommunicationAndroidService, registers a local
 * callback binder with the remote server, and hands each incoming pack to the registered service
 * keepers. init binds the service. onServiceConnected gets the remote interface, reports onStarted
 * to listeners, then calls attach, and the server's completion callback marks the link attached.
 * When the connection is lost, the client detaches, reports onStopped and binds again. destroy
 * detaches, unbinds and clears the keepers. Listeners are held through weak references, so
 * registering one does not keep it alive.
 */
package com.netease.android.extension.servicekeeper.service.ipc.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.EditorPluginDelegate;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IpcBinderStub;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ThreadLeakMonitor;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.CollectionUtils2;
import unnamed.ExtensionLogger;
import unnamed.ControllerListener;
import unnamed.IpcServiceSender;
import unnamed.ObjectHelper;
import unnamed.ServiceCallbackRegistry;
import unnamed.ServiceHandle;
import unnamed.ServiceIpcChannel;
import unnamed.ServiceListener;

public class IPCClientBinder implements ServiceIpcChannel {

    private static final String TAG = "a";

    /**
     * Null until onServiceConnected and set back to null by detach, so getDescriptor returns null
     * before connection and after any detach.
     */
    private @Nullable EditorPluginDelegate ipcServer;

    @NonNull
    private SKCSerial skcSerial;

    /**
     * Stays null until the first addListener call; every notify method checks it with
     * isCollectionEmpty before iterating.
     */
    private @Nullable Set<WeakReference<ControllerListener>> listeners;
    private Context context;
    private boolean bound;
    /**
     * Set true only by the server's attach completion callback; connect, disconnect and the detach
     * completion callback set it false.
     */
    private boolean attached;
    private @Nullable
    ClientBinderWrapper binderWrapper;

    /**
     * Copy-on-write, so onReceive can iterate on a binder thread while keepers are added or
     * removed without a ConcurrentModificationException.
     */
    private Set<ServiceListener> serviceKeepers = new CopyOnWriteArraySet<>();

    /**
     * Callback stub that the server holds inside binderWrapper; the server calls onReceive with a
     * service type and a pack.
     */
    private final IBinder clientBinder = new IpcBinderStub.Stub() {
        @Override
        public void onReceive(String type, IPCPack p) throws RemoteException {
            ExtensionLogger.info("[IPCClientBinder]clientBinder, onReceive, type: " + type + ", p: " + p + ", pid: " + android.os.Process.myPid());

            if (CollectionUtils2.isCollectionEmpty(serviceKeepers)) {
                return;
            }

            // Every keeper whose entry for the type is an IpcServiceSender receives the pack. If
            // two keepers both register type "x", send runs twice; the error is logged only when
            // no keeper matched.
            boolean serviceFound = false;
            for (ServiceListener serviceKeeper : serviceKeepers) {
                ServiceHandle registry = serviceKeeper.getByName(type);
                if (registry instanceof IpcServiceSender) {
                    serviceFound = true;
                    IpcServiceSender ipcServiceSender = (IpcServiceSender) registry;
                    ipcServiceSender.send(p);
                }
            }

            if (!serviceFound) {
                ExtensionLogger.error("[IPCClientBinder]binder.onReceive, the service uniqueId[" + type + "] not found !, bindServiceKeepers.size: " + serviceKeepers.size());
            }
        }
    };

    /**
     * componentName is not used; only listeners whose references have not been cleared get
     * onStarted, and cleared references stay in the set.
     */
    protected void notifyServiceConnected(ComponentName componentName) {
        if (!CollectionUtils2.isCollectionEmpty(listeners)) {
            for (WeakReference<ControllerListener> it : listeners) {
                if (it != null) {
                    ControllerListener listener = it.get();
                    if (listener != null) {
                        listener.onStarted();
                    }
                }
            }
        }
    }

    protected void notifyServiceDisconnected() {
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[IPCClientBinder]onServiceDisconnected...");
        }

        if (!CollectionUtils2.isCollectionEmpty(listeners)) {
            for (WeakReference<ControllerListener> it : listeners) {
                if (it != null) {
                    ControllerListener listener = it.get();
                    if (listener != null) {
                        listener.onStopped();
                    }
                }
            }
        }
    }

    /**
     * Runs only from the attach completion callback passed to the server, so listeners get
     * onIPCAttached after onStarted.
     */
    private void notifyIPCAttached() {
        attached = true;
        if (!CollectionUtils2.isCollectionEmpty(listeners)) {
            for (WeakReference<ControllerListener> it : listeners) {
                if (it != null) {
                    ControllerListener listener = it.get();
                    if (listener != null) {
                        listener.onIPCAttached();
                    }
                }
            }
        }
    }

    private void notifyIPCDetached() {
        attached = false;
        if (!CollectionUtils2.isCollectionEmpty(listeners)) {
            for (WeakReference<ControllerListener> it : listeners) {
                if (it != null) {
                    ControllerListener listener = it.get();
                    if (listener != null) {
                        listener.onIPCDetached();
                    }
                }
            }
        }
    }

    /**
     * Duplicates are found by comparing the referents, so adding the same listener twice stores it
     * once.
     */
    public void addListener(ControllerListener listener) {
        if (listeners == null) {
            listeners = new LinkedHashSet<>();
        }

        for (WeakReference<ControllerListener> it : listeners) {
            if (ObjectHelper.equal(it.get(), listener)) {
                return;
            }
        }

        listeners.add(new WeakReference<>(listener));
    }

    private ServiceConnection serviceConnection =
            new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder iBinder) {
                    bound = true;
                    attached = false;

                    // Turns the raw service binder into the remote server interface used for
                    // attach, detach and getDescriptor.
                    ipcServer = EditorPluginDelegate.Companion2.asInterface(iBinder);
                    ExtensionLogger.info("[IPCClientBinder]serviceConnection.onServiceConnected, ipcServer: " + ipcServer);
                    // attach must send binderWrapper to the server. bindService creates it before
                    // each bind, and detach clears it.
                    if (binderWrapper == null) {
                        throw new IllegalArgumentException("[" + TAG + "]serviceConnection.onServiceConnected, binderWrapper is null !");
                    }
                    // Listeners hear onStarted before attach is requested; onIPCAttached arrives
                    // later, through the callback below.
                    notifyServiceConnected(name);

                    try {
                        if (ipcServer != null) {
                            // IPCServerBinder.attach calls onComplete at its end. If the same
                            // wrapper is already registered, it throws instead, and the callback
                            // never runs.
                            ipcServer.attach(skcSerial, binderWrapper, new ThreadLeakMonitor.Callback() {
                                @Override
                                public void onComplete() throws RemoteException {
                                    notifyIPCAttached();
                                }
                            });
                        }
                    } catch (RemoteException e) {
                        ExtensionLogger.errorWithThrowable("[" + TAG + "]serviceConnection.onServiceConnected error: ", e);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    ExtensionLogger.info("[IPCClientBinder]serviceConnection, onServiceDisconnected, name: " + componentName);
                    bound = false;
                    attached = false;

                    // Returning here also skips reconnect2, so a missing wrapper means no new bind
                    // is attempted.
                    if (binderWrapper == null) {
                        ExtensionLogger.error("[" + TAG + "]serviceConnection.onServiceDisconnected, binderWrapper is null !");
                        return;
                    }

                    try {
                        // Detach failures are only logged, so the reconnect below still runs.
                        detach();
                    } catch (Throwable t) {
                        ExtensionLogger.errorWithThrowable("[" + TAG + "]serviceConnection.onServiceDisconnected detach error: ", t);
                    }

                    reconnect2();
                }
            };

    /**
     * Reports the stop to listeners, then binds again with a new wrapper.
     */
    protected void reconnect2() {
        ExtensionLogger.warn("[IPCClientBinder]onServiceDisconnectedException, reconnect()...");
        notifyServiceDisconnected();
        bindService();
    }

    private void bindService() {
        // A new wrapper pairs the serial with clientBinder for each bind. The connection callback
        // reads it, so it must exist before bindService is called.
        binderWrapper = new ClientBinderWrapper(skcSerial, clientBinder);
        IPCCommunicationAndroidService.bindService(context, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Acts only when both the server and the wrapper are set. The finally block clears both
     * whether the remote call succeeds or throws, so a second call does nothing. notifyIPCDetached
     * runs only if the server calls back.
     */
    private void detach() throws RemoteException {
        if (ipcServer != null && binderWrapper != null) {
            ExtensionLogger.info("[IPCClientBinder]detach...");
            bound = false;
            try {
                ipcServer.detach(skcSerial, binderWrapper, new ThreadLeakMonitor.Callback() {
                    @Override
                    public void onComplete() throws RemoteException {
                        notifyIPCDetached();
                    }
                });
            } catch (Throwable t) {
                ExtensionLogger.errorWithThrowable("[IPCClientBinder]detach, ipcServer.detach error: ", t);
            } finally {
                ipcServer = null;
                binderWrapper = null;
            }
        }
    }

    public IPCClientBinder(@NonNull Context context, @NonNull SKCSerial skcSerial) {
        this.context = context;
        this.skcSerial = skcSerial;
    }

    @Override
    @NonNull
    public SKCSerial getSerial() {
        return skcSerial;
    }

    @Override
    public void removeServiceKeeper(ServiceListener serviceKeeper) {
        serviceKeepers.remove(serviceKeeper);
    }

    @Override
    public void addServiceKeeper(ServiceListener serviceKeeper) {
        serviceKeepers.add(serviceKeeper);
    }

    /**
     * An explicit unbind does not trigger onServiceDisconnected, so destroy reports the stop
     * itself. If any step throws, the remaining steps are skipped, but the keepers are still
     * cleared.
     */
    @Override
    public void destroy() {
        try {
            detach();
            IPCCommunicationAndroidService.unbindService(context, serviceConnection);
            bound = false;
            notifyServiceDisconnected();
        } catch (Throwable t) {
            ExtensionLogger.errorWithThrowable("[IIPCClientBinder]destroy, detach error, e: ", t);
        }

        serviceKeepers.clear();
    }

    /**
     * The constructor only stores its arguments; nothing is bound until init runs.
     */
    @Override
    public void init() {
        bindService();
    }

    @Override
    @Nullable
    public EditorPluginDelegate getDescriptor() {
        return ipcServer;
    }

}
