package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the tables of a new database (see AppDatabaseHelper).
 */
public interface SchemaCreator {

    void create(SQLiteDatabase database);
}
