/*
 * Five constants used as unique identifiers for services and an IPC lock.
 */
package unnamed;

public enum ServiceUniqueId {
    PROXY_SERVICE_UNIQUE_ID,
    OBSERVABLE_SERVICE_UNIQUE_ID,
    STARTER_SERVICE_UNIQUE_ID,
    IPC_OBSERVABLE_SERVICE_UNIQUE_ID,
    IPC_LOCK_UNIQUE_ID,
}
