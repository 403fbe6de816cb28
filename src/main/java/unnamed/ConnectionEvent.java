package unnamed;

/**
 * What the preload SDK's network monitor reports: a network came up, the network changed type, or
 * no network is left.
 */
public enum ConnectionEvent {
    NETWORK_AVAILABLE,
    NETWORK_CHANGE,
    NETWORK_UNAVAILABLE
}
