/*
 * One IPC channel carries DNSServer values between processes. register() builds the adapter,
 * subscribes a handler and registers it with ResultNotifyService's scope. The handler stores each
 * received server in ServerCacheManager and marks the server available in DnsRequestManager only
 * when the save reports success. dispatchServer sends a server into the channel and does nothing
 * before register().
 */
package com.netease.httpdns.ipc;

import static unnamed.HttpDnsIpcConstants.ipcHelper;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;
import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DnsRequestManager;

import unnamed.HttpDnsIpcConstants;
import unnamed.IpcRouteEmitter;
import unnamed.ParcelableEmitterAdapter;

public class ServerResultNotifyManager {

    private ParcelableEmitterAdapter<DNSServer> serverNotifier;

    /**
     * markServerAvailable is reached only when saveDnsServer returns true, so a failed save leaves
     * the request manager's state untouched.
     */
    private void handleServerResult(DNSServer server) {
        if (ServerCacheManager.getInstance().saveDnsServer(server)) {
            DnsRequestManager.getInstance().markServerAvailable();
        }
    }

    /**
     * A no-op until register() has created the adapter, so a server dispatched before
     * ResultNotifyService.start() is dropped.
     */
    public void dispatchServer(DNSServer dnsServer) {
        if (serverNotifier != null) {
            serverNotifier.sendOrDispatch(dnsServer);
        }
    }

    public void register() throws Exception {

        serverNotifier = new ParcelableEmitterAdapter<>(HttpDnsIpcConstants.IpcKeys.serverAddressKey);
        serverNotifier.addSubscriber(new IpcRouteEmitter<DNSServer>() {
            @Override
            public void emit(DNSServer dnsServer, IPCRoute ipcRoute) {
                if (ipcHelper.isDebugEnabled()) {
                    ipcHelper.info("[ServerResultNotifyManager]onReceive");
                }
                handleServerResult(dnsServer);
            }

        });

        ResultNotifyService.getInstance().getScope().register(serverNotifier);

    }

    /**
     * Does nothing if register() never ran or failed before creating the adapter.
     */
    public void unregister() throws Exception {
        if (serverNotifier != null) {
            ResultNotifyService.getInstance().getScope().attach(serverNotifier);
        }
    }
}
