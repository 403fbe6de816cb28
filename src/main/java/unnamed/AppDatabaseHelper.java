/*
 * Opens a SQLite database at schema version 1 and hands table creation to the supplied
 * SchemaCreator, which runs through onCreate when the database is first created.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppDatabaseHelper  extends SQLiteOpenHelper{

    private SchemaCreator schemaCreator;

    public AppDatabaseHelper(Context pContext, String pDatabaseName, SchemaCreator pSchemaCreator)
    {
        // Null selects the default cursor factory; 1 is the version compared with the stored one.
        super(pContext, pDatabaseName, null, 1);
        this.schemaCreator = pSchemaCreator;

    }

    @Override
    public final void onCreate(SQLiteDatabase pSQLiteDatabase)
    {
        this.schemaCreator.create(pSQLiteDatabase);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase pSQLiteDatabase, int pOldVersion, int pNewVersion)
    {

    }
}
