/*
 * Gathers typed keys, each built from a fixed "SUID__" string id, for module configuration,
 * detection, network status and observable results, plus a shared TaggedLogger named keyFactory.
 */
package unnamed;

public final class ModuleSuidKeys {

    public static final TaggedLogger keyFactory = new TaggedLogger();

    /**
     * Interface fields are implicitly public static final, so each key is created once, when the
     * interface is initialized.
     */
    public interface SuidKeys {

        ProxyServiceClient<Object> MODULE_CONFIGURATION = new ProxyServiceClient<>("SUID__MODULE_CONFIGURATION");
        ProxyServiceClient<ItemStateSource> MODULE_DETECTION_STRATEGY = new ProxyServiceClient<>("SUID__MODULE_DETECTION_STRATEGY");
        ProxyServiceClient<ActionCallback> MODULE_DETECTION_WORKER = new ProxyServiceClient<>("SUID__MODULE_DETECTION_WORKER");
        ProxyServiceClient<NetworkStatus> MODULE_NETWORK_STATUS = new ProxyServiceClient<>("SUID__MODULE_NETWORK_STATUS");
        LoadRequest<Void> OBSERVABLE_NETWORK_MONITOR = new LoadRequest<>("SUID__OBSERVABLE_NETWORK_MONITOR");
        LoadRequest<NetworkDetectionStatus> OBSERVABLE_DETECTION_RESULT = new LoadRequest<>("SUID__OBSERVABLE_DETECTION_RESULT");

        ProxyServiceClient<ResultProvider<TritonConfig>> GET_CONFIGURATION = new ProxyServiceClient<>("SUID__GET_CONFIGURATION");

    }
}
