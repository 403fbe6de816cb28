/*
 * Keeps the requesting client, which is handed to the unique-service base class, together with a
 * fixed proxy that getProxy returns unchanged. The proxy goes through Checks.checkNotNull after it
 * is assigned.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ProxyHolder<Proxy> extends AbstractUniqueService<ProxyServiceClient<Proxy>>
        implements ProxyProvider<Proxy> {

    private Proxy proxy;

    public ProxyHolder(@NonNull ProxyServiceClient<Proxy> requester, @NonNull Proxy proxy) {
        super(requester);
        this.proxy = proxy;
        Checks.checkNotNull(proxy);
    }

    @NonNull
    @Override
    public Proxy getProxy() {
        return proxy;
    }
}
