/*
 * Routes an IPC pack to the pack dispatcher registered for its unique id type. It reads the source
 * skcName from the pack's route, looks up that name's subscriber set, parses guidHexStr as a
 * ServiceUniqueId constant, and passes the subscribers, id, sender and pack to the matching
 * IpcPackDispatcher. The handler table is static and filled once when the class loads.
 */
package unnamed;

import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息分发
 */
public class IpcMessageDispatcher implements IpcDispatcher {

    private static final String TAG = "am3";

    private static final HashMap<ServiceUniqueId, IpcPackDispatcher> HANDLERS = new HashMap<>();

    static {
        // Only the observable-service id has a handler; any other valid id fails the lookup below.
        HANDLERS.put(ServiceUniqueId.IPC_OBSERVABLE_SERVICE_UNIQUE_ID, new BinderDispatcher());
    }

    /**
     * 数据包发送
     *
     * @param ipcSubscribers who subscribe this data observable
     * @param guidHexStr     name of the unique id type
     * @param sender         who send this pack
     * @param pack           The data pack
     */
    @Override
    public void dispatch(ConcurrentHashMap<String, Set<ClientBinderWrapper>> ipcSubscribers, String guidHexStr,
                         String sender, IPCPack pack) {
        String uniqueId = pack.getRoute().getSource().getSkcName();
        // A null source name fails before any lookup, with IllegalArgumentException.
        if (uniqueId == null) {
            throw new IllegalArgumentException("[" + TAG + "]send, skcName is null !");
        }
        Set<ClientBinderWrapper> bwS = ipcSubscribers.get(uniqueId);
        // A missing or empty subscriber set only logs a warning and returns. Because this check
        // comes before the id is parsed, an unknown id with no subscribers does not throw.
        if (CollectionUtils2.isCollectionEmpty(bwS)) {
            ExtensionLogger.warn("[" + TAG + "]send, empty subscribers with " + "skcName[" + uniqueId + "]");
            return;
        }

        ServiceUniqueId serviceUniqueId;
        try {
            // valueOf throws for a name that is not an enum constant, and for null; both are
            // rethrown as UnsupportedOperationException.
            serviceUniqueId = ServiceUniqueId.valueOf(guidHexStr);
        } catch (Throwable throwable) {
            throw new UnsupportedOperationException("[" + TAG + "]" + "Unique id type '" + guidHexStr + "' is not found !");
        }

        IpcPackDispatcher dispatcher = HANDLERS.get(serviceUniqueId);
        if (dispatcher == null) {
            // Reached for a valid id that has no registered handler.
            throw new UnsupportedOperationException("[" + TAG + "]The ServerMessageHandler with Unique id " + "type '" + guidHexStr + "' is not found !");
        }

        dispatcher.dispatchPack(bwS, serviceUniqueId, sender, pack);
    }
}
