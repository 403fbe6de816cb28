/*
 * Opens the httpdns.db database through the helper. The helper's schema callback creates the
 * server table and the cache table in the database it is handed. The same writable handle then
 * goes to both table managers.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the httpdns database and hands it to the table managers.
 */
public class DnsDbInitializer {

    private static final String DATABASE_NAME = "httpdns.db";

    private final Context context;

    public DnsDbInitializer(Context context) {
        this.context = context;
    }

    public void initialize() {
        AppDatabaseHelper helper = new AppDatabaseHelper(context, DATABASE_NAME, new SchemaCreator() {
            @Override
            public void create(SQLiteDatabase database) {
                DnsServerDbManager.getInstance().createTable(database);
                DnsCacheItemManager.getInstance().createTable(database);
            }
        });
        // The database is opened before either manager is set, so both receive one shared handle.
        SQLiteDatabase database = helper.getWritableDatabase();
        DnsServerDbManager.getInstance().setDatabase(database);
        DnsCacheItemManager.getInstance().setDatabase(database);
    }
}
