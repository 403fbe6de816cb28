/*
 * Holds the IPC channel that a sending service uses. registerCallback stores the channel, and
 * subclasses call prepareRoute before dispatching a pack, to check that a channel is present and
 * to stamp its serial as the route source when none is set.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;

/**
 * 发送方
 */
public abstract class IpcClientService<ServiceUniqueId extends ServiceKeeperSource> extends AbstractUniqueService<ServiceUniqueId> implements ServiceCallbackRegistry<ServiceUniqueId> {

    // ipc通道客户端
    protected ServiceIpcChannel ipcClient;

    public IpcClientService(@NonNull ServiceUniqueId uniqueServiceId) {
        super(uniqueServiceId);
    }

    @Override
    public void registerCallback(@NonNull ServiceIpcChannel routeChannel) {
        this.ipcClient = routeChannel;
    }

    /**
     * 给ipc通道设置正确的路由到达地址
     *
     * @param backPack 发送数据包
     * @return 是否准备好
     */
    protected boolean prepareRoute(@Nullable IPCPack backPack) {
        // 通道未连接. 无法发出
        if (ipcClient == null) return false;
        // A null pack needs no route, so only the channel check applies.
        if (backPack == null) return true;
        IPCRoute route = backPack.getRoute();
        if (route.getSource() == null) {
            // 无发起方时填入当前通道的标识
            route.setSource(ipcClient.getSerial());
        }
        return true;
    }
}
