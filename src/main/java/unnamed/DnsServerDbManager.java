/*
 * Keeps DNS server records in the SQLite table dns_server through a single process-wide instance.
 * createTable and dropTable act on a database passed in; every other operation uses the one given
 * to setDatabase and does nothing (or returns false or null) until it is set and open. Each
 * DNSServer field maps to a column: host to network_type, IP to content_json, the two stack types
 * to network_environment and use_environment, and timestamp to created_at. createOrUpdate picks
 * UPDATE or INSERT after an isExist lookup. Errors thrown by the SQL calls are logged and
 * swallowed.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.netease.httpdns.provider.dal.model.DNSServer;

public class DnsServerDbManager {

    /**
     * The instance is created eagerly, so getInstance never returns null; the database field
     * starts out null.
     */
    private static DnsServerDbManager instance = new DnsServerDbManager();
    private SQLiteDatabase database;

    private DnsServerDbManager() {
    }

    public static DnsServerDbManager getInstance() {
        return instance;
    }

    private boolean isDatabaseReady() {
        return database != null && database.isOpen();
    }

    private DNSServer cursorToServer(Cursor cursor) {
        // Returns null for a null cursor. Otherwise it reads the current row, so the caller must
        // already have moved the cursor onto a row.
        if (cursor == null) {
            return null;
        }
        DNSServer server = new DNSServer();
        // Columns are read by name here, so the table's column order does not matter for reading;
        // insertServer, by contrast, depends on it.
        server.setHost(cursor.getString(cursor.getColumnIndex("network_type")));
        server.setIp(cursor.getString(cursor.getColumnIndex("content_json")));
        // The integer columns become types again through IpStackType.parse; insertServer and
        // updateServer write them with getCode.
        server.setIpStackType(IpStackType.parse(cursor.getInt(cursor.getColumnIndex("network_environment"))));
        server.setFallbackType(IpStackType.parse(cursor.getInt(cursor.getColumnIndex("use_environment"))));
        server.setTimestamp(cursor.getLong(cursor.getColumnIndex("created_at")));
        return server;
    }


    /**
     * Call this before any method other than createTable or dropTable can act; passing null makes
     * those methods no-ops again.
     */
    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void clearTable() {
        if (!isDatabaseReady()) return;
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info("[DNSServerManager]clearTable: dns_server");
        }
        try {
            // Removes every row but keeps the table and its UNIQUE constraint.
            String sql = "DELETE FROM dns_server";
            database.execSQL(sql);
        } catch (Throwable throwable) {
            HttpDnsIpcConstants.ipcHelper.error("[DNSServerManager]clearTable, error: ", throwable);
        }
    }

    public void insertServer(DNSServer server) {
        if (!isDatabaseReady()) return;
        if (server == null) return;

        try {
            // Positional VALUES must follow the table's column order: host, stack code, fallback
            // code, IP and timestamp fill network_type, network_environment, use_environment,
            // content_json and created_at. Because of UNIQUE(network_type), a second insert for
            // the same host fails, and the failure is only logged.
            database.execSQL("INSERT INTO dns_server VALUES(?, ?, ?, ?, ?)",
                    new Object[]{server.getHost(), server.getIpStackType().getCode(), server.getFallbackType().getCode(), server.getIp(), server.getTimestamp()});
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info("[DNSServerManager]create");
            }
        } catch (Throwable e) {
            HttpDnsIpcConstants.ipcHelper.error("[DNSServerDatabaseManager]save error: " + e.getMessage());
        }
    }

    public void createOrUpdate(DNSServer server) {
        if (!isDatabaseReady()) return;
        if (server == null) return;
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info("[DNSServerManager]createOrUpdate");
        }
        // Example: the first call for host h finds no row and inserts one. A later call for h
        // updates that row in place, and the row keeps its original created_at.
        if (isExist(server.getHost())) {
            updateServer(server);
        } else {
            insertServer(server);
        }
    }

    public void createTable(SQLiteDatabase db) {
        // Uses the database argument rather than the stored field, so it works before setDatabase
        // is called.
        if (db == null) return;
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info("[DNSServerManager]createTable: dns_server");
        }
        // IF NOT EXISTS makes repeated calls do nothing; UNIQUE(network_type) allows at most one
        // row per host value.
        String sql = "CREATE TABLE IF NOT EXISTS `dns_server` (" +
                "`network_type` varchar(20)," +
                "`network_environment` integer," +
                "`use_environment` integer," +
                "`content_json` text," +
                "`created_at` long" +
                ", UNIQUE(network_type) " +
                ");";
        try {
            db.execSQL(sql);
        } catch (Throwable e) {
            HttpDnsIpcConstants.ipcHelper.error("[DNSServerManager]createTable, error", e);
        }
    }

    public void dropTable(SQLiteDatabase db) {
        if (db == null) return;
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info("[DNSServerManager]dropTable: dns_server");
        }
        try {
            // IF EXISTS lets this run on a database that never had the table.
            db.execSQL("DROP TABLE IF EXISTS dns_server");
        } catch (Throwable e) {
            HttpDnsIpcConstants.ipcHelper.error("[DNSServerManager]dropTable, error: ", e);
        }
    }

    public boolean isExist(String network_type) {
        if (!isDatabaseReady()) return false;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM dns_server where network_type= ? ";
            cursor = database.rawQuery(sql, new String[]{network_type});
            // Returns true when at least one row matches. The cursor is closed in finally on every
            // path, and an error returns false.
            return cursor.moveToFirst();
        } catch (Throwable e) {
            HttpDnsIpcConstants.ipcHelper.error("[DNSServerManager]isExist, error: ", e);
            return false;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    @Nullable
    public DNSServer queryByNetworkType(String network_type) {
        if (!isDatabaseReady()) return null;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM dns_server WHERE network_type = ?";
            DNSServer server = null;
            cursor = database.rawQuery(sql, new String[]{network_type});
            // Walks all matches and keeps the last one; UNIQUE(network_type) limits this to at
            // most one row, and zero rows return null.
            while (cursor.moveToNext()) {
                server = cursorToServer(cursor);
            }
            return server;
        } catch (Throwable throwable) {
            HttpDnsIpcConstants.ipcHelper.error("[DNSServerDatabaseManager]queryAll, error: ", throwable);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public void updateServer(DNSServer server) {
        if (!isDatabaseReady()) return;
        if (server == null) return;
        try {
            // Matches on network_type and rewrites the IP and both stack codes. created_at is not
            // in the SET list, so the stored timestamp stays as first inserted.
            database.execSQL("UPDATE dns_server" +
                            " SET content_json = ? ,"
                            + "network_environment = ? ,"
                            + "use_environment = ? "
                            + " WHERE network_type = ?",
                    new Object[]{server.getIp(), server.getIpStackType().getCode(), server.getFallbackType().getCode(), server.getHost()});
        } catch (Throwable e) {
            HttpDnsIpcConstants.ipcHelper.error("[DNSServerDatabaseManager]save error: ", e);
        }
    }
}
