package unnamed;

import androidx.annotation.NonNull;

/**
 * A registered proxy service: the object handed out for its ProxyServiceClient.
 */
public interface ProxyProvider<Proxy> extends ServiceHandle<ProxyServiceClient<Proxy>> {
    @NonNull
    Proxy getProxy();
}
