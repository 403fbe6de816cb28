package unnamed;

/**
 * The ServiceKeeper of proxy services: hands out the proxy registered for a ProxyServiceClient.
 */
public interface ItemDataSource extends ValueProvider3, ServiceTickManager<ProxyServiceClient, ProxyProvider> {
}
