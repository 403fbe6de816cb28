/*
 * Contract for delivering an IPCPack across processes. It receives a concurrent table that maps
 * strings to sets of client binder wrappers, plus the target and own process names.
 */
package unnamed;

import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public interface IpcDispatcher {

    void dispatch(ConcurrentHashMap<String, Set<ClientBinderWrapper>> registerTable,
                  String targetProcess,
                  String selfProcess,
                  IPCPack ipcPack);

}
