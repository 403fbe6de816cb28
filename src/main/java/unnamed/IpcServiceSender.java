package unnamed;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * @param <Emit> 发给IPC接口的数据包类型
 */
public interface IpcServiceSender<Emit extends Parcelable, ServiceUniqueId extends ServiceProvider2>
        extends ServiceCallbackRegistry<ServiceUniqueId> {

    /**
     * 给远程IPC端发送一个通知
     *
     * @param pack Pack
     */
    void send(@NonNull IPCPack<Emit> pack);
}
