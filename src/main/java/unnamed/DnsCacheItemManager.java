/*
 * Creates and drops the SQLite table dns_cache_item, which holds one JSON content row with a
 * creation time for each config id, host and network type. A single instance is built eagerly and
 * shared through getInstance. createTable and dropTable work on the database passed to them, log
 * through HttpDnsIpcConstants.ipcHelper, and swallow any failure after logging it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

@Deprecated
public class DnsCacheItemManager {
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static DnsCacheItemManager instance = new DnsCacheItemManager();
    private SQLiteDatabase database;

    public void createTable(SQLiteDatabase database) {
        if (database == null) {
            return;
        }
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info("[DNSCacheItemManager]createTable: dns_cache_item");
        }
        try {
            // IF NOT EXISTS makes repeated calls harmless, and the UNIQUE constraint rejects a
            // second row with the same config id, host and network type.
            database.execSQL("CREATE TABLE IF NOT EXISTS `dns_cache_item` (`config_id` text,`host` varchar(20),`network_type` varchar(20),`content_json` text," +
                    "`created_at` long, UNIQUE(config_id, host, network_type) );");
        } catch (Throwable e) {
            HttpDnsIpcConstants.ipcHelper.error("[DNSCacheItemManager]createTable, error: ", e);
        }
    }

    public void dropTable(SQLiteDatabase database) {
        if (database == null) {
            return;
        }
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info("[DNSCacheItemManager]dropTable: dns_cache_item");
        }
        try {
            database.execSQL("DROP TABLE IF EXISTS dns_cache_item");
        } catch (Throwable e) {
            HttpDnsIpcConstants.ipcHelper.error("[DNSCacheItemManager]dropTable, error: ", e);
        }
    }

    private DnsCacheItemManager() {
    }

    public static DnsCacheItemManager getInstance() {
        return instance;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
