/*
 * Two IPC channels are wired up here: one carries resolved DomainInfo results and one carries
 * IPCDomainRequest batches, each built on a ParcelableEmitterAdapter keyed by a
 * HttpDnsIpcConstants key. register() builds both adapters, attaches a subscriber to each and
 * registers them with the shared scope from ResultNotifyService. dispatchDomainInfo and
 * dispatchRequest do nothing until register() has run. Received domain info goes into DomainCache,
 * and received requests are resolved through HttpDnsManager, but only in the UI process.
 */
package com.netease.httpdns.ipc;

import static unnamed.HttpDnsIpcConstants.ipcHelper;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;
import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.cache.DomainCache;
import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.module.IPCDomainRequest;

import unnamed.HttpDnsIpcConstants;
import unnamed.IpcRouteEmitter;
import unnamed.ParcelableEmitterAdapter;
import unnamed.ProcessUtils;

public class DomainResultNotifyManager {
    private ParcelableEmitterAdapter<DomainInfo> domainNotifier;
    private ParcelableEmitterAdapter<IPCDomainRequest> requestNotifier;

    /**
     * Until register() has built the adapter this is a no-op, so a DomainInfo dispatched before
     * ResultNotifyService.start() is dropped.
     */
    public void dispatchDomainInfo(DomainInfo info) {
        if (domainNotifier != null) {
            domainNotifier.sendOrDispatch(info);
        }
    }

    public void register() throws Exception {
        domainNotifier = new ParcelableEmitterAdapter<>(HttpDnsIpcConstants.IpcKeys.domainInfoKey);
        // Runs for each received DomainInfo and adds it to the process-wide DomainCache.
        domainNotifier.addSubscriber(new IpcRouteEmitter<DomainInfo>() {
            @Override
            public void emit(DomainInfo domainInfo, IPCRoute ipcRoute) {
                if (ipcHelper.isDebugEnabled()) {
                    ipcHelper.info("[DomainResultNotifyManager]domainResultNotifyService onReceive");
                }
                DomainCache.getInstance().addDomain(domainInfo);
            }
        });

        // The scope comes from ResultNotifyService's lazy holder, so the first call here builds it
        // and needs HttpDnsManager to already hold a context.
        ResultNotifyService.getInstance().getScope().register(domainNotifier);

        requestNotifier = new ParcelableEmitterAdapter<>(HttpDnsIpcConstants.IpcKeys.domainRequestKey);
        requestNotifier.addSubscriber(new IpcRouteEmitter<IPCDomainRequest>() {
            @Override
            public void emit(IPCDomainRequest ipcDomainRequest, IPCRoute ipcRoute) {
                // Only the UI process acts on forwarded requests; in any other process they are
                // logged and dropped, and a null request is ignored even in the UI process.
                if (ProcessUtils.isUiProcess()) {
                    if (ipcHelper.isDebugEnabled()) {
                        ipcHelper.info("[DomainResultNotifyManager]domainRequestNotifyService , receive on ui process");
                    }
                    if (ipcDomainRequest != null) {
                        // The null second argument is passed as given to resolveDomains.
                        HttpDnsManager.getInstance().resolveDomains(ipcDomainRequest.getDomains(), null);
                    }
                } else {
                    if (ipcHelper.isDebugEnabled()) {
                        ipcHelper.info("[DomainResultNotifyManager]domainRequestNotifyService , not ui process");
                    }
                }

            }
        });
        ResultNotifyService.getInstance().getScope().register(requestNotifier);
    }

    public void dispatchRequest(IPCDomainRequest request) {
        if (requestNotifier != null) {
            requestNotifier.sendOrDispatch(request);
        }
    }

    /**
     * Does nothing if register() never created the domain adapter.
     */
    public void unregister() throws Exception {
        if (domainNotifier != null) {
            ResultNotifyService.getInstance().getScope().attach(domainNotifier);
        }
    }
}
