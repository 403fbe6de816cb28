package unnamed;

import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;

/**
 * Subscriber of an IPC observable service: gets each value with the route it came by.
 */
public interface IpcRouteEmitter<Emit> {
    void emit(@Nullable Emit data, IPCRoute route);
}
