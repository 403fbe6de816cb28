/*
 * Looks up a registered provider by its client key and returns that provider's proxy. One method
 * returns null on a miss or a failure, and the other throws ExtendedException instead.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ServiceProxyManager extends AbstractServiceRegistry<ProxyServiceClient, ProxyProvider> implements ItemDataSource {
    private static final String TAG;

    static {
        TAG = "v45";
    }

    @Override
    @Nullable
    public <T> T getOrNull(@NonNull ProxyServiceClient<T> uniqueId) {
        ProxyProvider provider = findService(uniqueId);
        if (provider == null) {
            ExtensionLogger.error("[" + TAG + "]obtainProxyOrNull, the service uniqueId " + uniqueId + " is not found !");
            return null;
        }
        // Any Throwable from getProxy is logged and turned into null.
        try {
            return (T) provider.getProxy();
        } catch (Throwable t) {
            ExtensionLogger.error("[" + TAG + "]obtainProxyOrNull, the service uniqueId " + uniqueId + " proxy cast error !");
            return null;
        }
    }

    @Override
    @NonNull
    public <T> T getOrThrow(@NonNull ProxyServiceClient<T> uniqueId) throws ExtendedException {
        // Uses the inherited lookup with the label obtainProxy; a null result still becomes an
        // ExtendedException here.
        ProxyProvider provider = getOrThrow(uniqueId, "obtainProxy");
        if (provider == null) {
            throw new ExtendedException("[" + TAG + "]obtainProxy, the service uniqueId " + uniqueId + " is not found !");
        }
        return (T) provider.getProxy();
    }
}
