package unnamed;

/**
 * Takes listeners for network changes.
 */
public interface NetworkStateRegistry {
    void registerNetworkStateReceiver(NetworkChangeListener receiver);

    void unregisterNetworkStateReceiver(NetworkChangeListener receiver);
}
