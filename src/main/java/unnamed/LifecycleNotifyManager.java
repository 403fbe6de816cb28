package unnamed;

import com.netease.httpdns.ipc.ResultNotifyService;

/**
 * Puts the HTTP-DNS SDK's IPC lock client under the lock key on the shared scope while the SDK
 * runs, so the lock service of the scope can be reached from this process.
 */
public class LifecycleNotifyManager {

    private IpcClientService<IpcLockRequest> lockClient;

    public void register() throws Exception {
        // Each call builds a new client, and the new one replaces any earlier reference.
        lockClient = new IpcClientService<IpcLockRequest>(HttpDnsIpcConstants.IpcKeys.ipcLockKey) {
        };
        ResultNotifyService.getInstance().getScope().register(lockClient);
    }

    public void unregister() throws Exception {
        if (lockClient != null) {
            ResultNotifyService.getInstance().getScope().attach(lockClient);
        }
    }
}
