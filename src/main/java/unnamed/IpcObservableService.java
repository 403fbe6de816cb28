/*
 * Sends parcelable data across IPC and falls back to local subscribers when that fails.
 * sendOrDispatch wraps the data in a pack and calls dispatchPack with fallback on. When the
 * channel has no binder, or the binder call throws, the pack goes to send, which hands its data
 * and route to each registered subscriber. Only a completed remote dispatch returns true; the
 * fallback path returns false even though subscribers ran.
 */
package unnamed;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.tx.EditorPluginDelegate;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class IpcObservableService<Emit extends Parcelable, Subscriber extends IpcRouteEmitter<Emit>> extends IpcClientService<IpcObservableService2<Emit>> implements IpcServiceSender<Emit, IpcObservableService2<Emit>> {

    private final static String TAG = "n02";

    // 参数订阅者列表
    protected final Set<Subscriber> subscribers = Collections.synchronizedSet(new CopyOnWriteArraySet<>());

    public IpcObservableService(@NonNull IpcObservableService2<Emit> uniqueServiceId) {
        super(uniqueServiceId);
    }

    @Override
    public void send(@NonNull IPCPack ipcPack) {

        // The copy-on-write set lets subscribers be added while a send is iterating, without a
        // ConcurrentModificationException.
        for (IpcRouteEmitter subscriber : subscribers) {
            subscriber.emit(ipcPack.getData(), ipcPack.getRoute());
        }
    }

    /**
     * @param data 业务方法参数
     * @return 是否发送成功
     */
    public boolean sendOrDispatch(@Nullable Emit data) {
        try {
            return dispatchPack(new IPCPack<>(data), true);
        } catch (WrappedException4 e) {
            ExtensionLogger.errorWithThrowable("[IPCObservableService]sendOrDispatch error: ", e);
            return false;
        }
    }

    /**
     * @param subscriber IPC订阅者
     * @return true:添加成功, false: 已存在
     */
    public boolean addSubscriber(@NonNull Subscriber subscriber) {
        return subscribers.add(subscriber);
    }

    /**
     * @param pack 发送数据包
     * @param fallbackSend true:发送失败时走本地通道, false:不走本地通道
     * @return 是否发送成功
     */
    private boolean dispatchPack(@NonNull IPCPack<Emit> pack, boolean fallbackSend) throws WrappedException4 {
        // The channel is read into a local once, so a concurrent registerCallback cannot swap it
        // between the null check and its use.
        ServiceIpcChannel channel = ipcClient;
        EditorPluginDelegate binder = channel != null ? channel.getDescriptor() : null;
        if (binder == null) {
            ExtensionLogger.warn("[" + TAG + "]send fail[" + (fallbackSend ? "dispatch" : "ignore") + "]. ipcClientBinder or IPCServer is null(IPC Server not connected).");
            if (fallbackSend) {
                // 远端不存在. 走本地channel
                send(pack);
            } else {
                throw new WrappedException4("IPC Server is not connected !");
            }
            return false;
        }

        // A route failure returns false without the local fallback.
        if (!prepareRoute(pack)) {
            ExtensionLogger.warn("[" + TAG + "]send fail. ipcPack: " + pack);
            return false;
        }

        try {
            // The target is named by the unique id's service creator name and its own name.
            binder.dispatch(
                    mUniqueId.getServiceCreator().name(),
                    mUniqueId.getName(), pack);
            return true;
        } catch (Exception e) {
            // 调用ipc失败. 走本地channel
            ExtensionLogger.errorWithThrowable("[" + TAG + "]send fail[" + (fallbackSend ? "dispatch" : "ignore") + "]. ipcPack: " + pack, e);
            if (fallbackSend) {
                send(pack);
            }
            return false;
        }
    }
}
