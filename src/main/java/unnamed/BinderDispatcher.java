/*
 * Delivers one IPC pack to every registered client binder by calling onReceive with the full
 * method name. The loop runs over a copy of the set, so clients whose binder has died can be
 * removed from the original set while it runs. Other remote errors are only logged, and the
 * remaining clients still receive the pack.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IpcBinderStub;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BinderDispatcher implements IpcPackDispatcher {

    private static final String LOG_TAG = "hf4";

    @Override
    public void dispatchPack(Set<ClientBinderWrapper> binderWrapperSet, ServiceUniqueId serviceUniqueId, String fullMethod, IPCPack pack) {

        // Iterating a copy lets the loop remove entries from binderWrapperSet without disturbing
        // the iteration.
        Iterator<ClientBinderWrapper> iterator = new CopyOnWriteArraySet<>(binderWrapperSet).iterator();
        while (iterator.hasNext()) {
            ClientBinderWrapper wrapper = iterator.next();
            IBinder binder = wrapper.getBinder();
            try {
                // RPC调用调用对方的RPC
                IpcBinderStub.Stub.asInterface(binder).onReceive(fullMethod, pack);
            } catch (DeadObjectException e) {
                // 说明客户端Binder代理对象死亡，需要从组播移除
                ExtensionLogger.errorWithThrowable(("[" + LOG_TAG + "]Dead client bind proxy object error, remove it !"), e);
                binderWrapperSet.remove(wrapper);
            } catch (RemoteException e) {
                ExtensionLogger.errorWithThrowable("[" + LOG_TAG + "]error: ", e);
            }
        }
    }

}
