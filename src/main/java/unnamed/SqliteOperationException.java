/*
 * An SQLiteException subtype with no extra state, built either bare or with a message.
 */
package unnamed;

import android.database.sqlite.SQLiteException;

public class SqliteOperationException extends SQLiteException {
    public SqliteOperationException() {
    }

    public SqliteOperationException(String error) {
        super(error);
    }
}
