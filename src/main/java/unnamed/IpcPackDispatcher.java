/*
 * Declares one callback that takes an IPCPack with its conversion id and anchor service id, plus
 * the set of client binder wrappers for it.
 */
package unnamed;

import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

import java.util.Set;

public interface IpcPackDispatcher {
    void dispatchPack(Set<ClientBinderWrapper> clientBinders, ServiceUniqueId anchorUniqueId,
        String conversionId, IPCPack ipcPack);
}
