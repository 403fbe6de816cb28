/*
 * A process-wide singleton owns one lazily built DelegatingController scope and the three notify
 * managers that register IPC channels on it. start() first tears down any earlier setup with
 * destroy2(), then sets the listener, initialises the scope and creates and registers the server,
 * domain and lifecycle managers in that order. Each notify method forwards only when its manager
 * and its argument are both non-null, so calls made before start() are dropped. The managers reach
 * the scope through getScope(), which creates the controller on its first call.
 */
package com.netease.httpdns.ipc;

import static unnamed.HttpDnsIpcConstants.ipcHelper;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.module.IPCDomainRequest;
import com.netease.httpdns.provider.dal.model.DNSServer;

import unnamed.ControllerListener;
import unnamed.DelegatingController;
import unnamed.LazyValue;
import unnamed.LifecycleNotifyManager;
import unnamed.NullUtils;
import unnamed.ResultProvider;
import unnamed.ServiceHub;

public class ResultNotifyService  {

    private static ResultNotifyService instance;
    /**
     * Static and lazy: the controller is built on the first get(), from HttpDnsManager's
     * application context, so that context must be set before start() or getScope() is first
     * called.
     */
    private static LazyValue<DelegatingController> scopeHolder;
    private ServerResultNotifyManager serverManager;
    private DomainResultNotifyManager domainManager;
    private LifecycleNotifyManager lifecycleManager;

    static {
        scopeHolder = new LazyValue<>(new ResultProvider<DelegatingController>() {
            @Override
            public DelegatingController call() {
                return new DelegatingController(
                        HttpDnsManager.getInstance().getContext().getApplicationContext(), "SCOPE_UNIQUE_ID_HTTP_DNS_SDK");
            }
        });
    }

    public static ResultNotifyService getInstance() {
        if (instance == null) {
            synchronized (ResultNotifyService.class) {
                if (instance == null) {
                    instance = new ResultNotifyService();
                }
            }
        }
        return instance;
    }

    /**
     * All steps share one catch. If one unregister throws, the later ones and the scope destroy
     * are skipped, and the error is only logged. The manager fields are not cleared afterwards.
     */
    public void destroy2() {
        try {
            if (serverManager != null) {
                serverManager.unregister();
            }

            if (domainManager != null) {
                domainManager.unregister();
            }

            if (lifecycleManager != null) {
                lifecycleManager.unregister();
            }

            scopeHolder.get().destroy();

        } catch (Exception e) {
            ipcHelper.error("[ResultNotifyService]destroy error : " + e.getMessage());
        }
    }

    public void notifyDomainInfo(DomainInfo domainInfo) {

        // A null domainManager here means start() has not run yet. The info is then silently
        // dropped, as it is when the argument itself is null.
        if (NullUtils.allNonNull(domainManager, domainInfo)) {
            domainManager.dispatchDomainInfo(domainInfo);
        }

    }

    public void notifyServer(DNSServer server) {

        if (NullUtils.allNonNull(serverManager, server)) {
            serverManager.dispatchServer(server);
        }

    }

    public void notifyRequest(IPCDomainRequest ipcDomainRequest) {

        if (NullUtils.allNonNull(domainManager, ipcDomainRequest)) {
            domainManager.dispatchRequest(ipcDomainRequest);
        }

    }

    public void start(ControllerListener listener) {
        if (ipcHelper.isDebugEnabled()) {
            ipcHelper.info("[ResultNotifyService]start");
        }

        // Called first so that a second start() tears down the earlier registrations before the
        // same static scope is set up again.
        destroy2();

        DelegatingController scope = scopeHolder.get();
        // The listener is set before init(), so the controller already holds it when it
        // initialises.
        scope.setListener(listener);
        scope.init();
        serverManager = new ServerResultNotifyManager();
        domainManager = new DomainResultNotifyManager();
        lifecycleManager = new LifecycleNotifyManager();
        // Registration runs in order: server, domain, lifecycle. If one throws, the later managers
        // stay unregistered, but their fields are already set. Their dispatch methods then find a
        // null adapter and do nothing.
        try {
            serverManager.register();
            domainManager.register();
            lifecycleManager.register();
        } catch (Exception e) {
            ipcHelper.error("[ResultNotifyService]start error : " + e.getMessage());
        }
    }

    /**
     * Returns the same controller that start() initialised, typed as ServiceHub, and creates it if
     * no call has done so yet.
     */
    public ServiceHub getScope() {
        return scopeHolder.get();
    }


}
