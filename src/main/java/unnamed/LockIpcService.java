package unnamed;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * Server side of the IPC locks: takes or releases the lock named in the pack for its sender.
 */
public interface LockIpcService {
    boolean tryLock(IPCPack ipcPack);

    boolean release(IPCPack ipcPack);
}
