package unnamed

/**
 * The KV store's switch config (PersistenceFacade, PersistenceManager): the storage strategy type
 * each file uses (3 shared preferences only, 5 both with migration on lookup, 6 MMKV only), whether
 * a file's data is moved to the new store, which strategies take part, and whether store
 * operations are logged and monitored. Unchanged, it keeps every file in shared preferences and
 * reports nothing.
 */
abstract class LogPolicyBase {
    open fun getFileVersion(fileName: String): Int = 3

    open fun needTransfer(fileName: String): Boolean = false

    open fun accepts(strategy: KvStore): Boolean = true

    open fun isLoggerEnabled(): Boolean = false

    open fun isMonitorEnabled(): Boolean = false
}
