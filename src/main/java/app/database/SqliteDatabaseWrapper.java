/*
 * Wraps an open SQLiteDatabase to run queries described as SupportSQLiteQuery objects. The query's
 * SQL is handed to rawQueryWithFactory, and a cursor factory binds the query's own arguments onto
 * the compiled statement. Closing the wrapper closes the database.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import java.io.Closeable;

public class SqliteDatabaseWrapper implements Closeable {
    /**
     * Passed as the selection arguments so that the framework binds nothing itself; all binding
     * comes from bindTo in the factory.
     */
    public static final String[] EMPTY_ARGS = new String[0];
    public final SQLiteDatabase database;

    public SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public String getPath() {
        return this.database.getPath();
    }

    @Override
    public void close() {
        this.database.close();
    }

    public Cursor query(String sql) {
        // A plain SQL string becomes a query with no bind arguments.
        return query(new SimpleSQLiteQuery(sql, null));
    }

    public Cursor query(final SupportSQLiteQuery supportQuery) {
        return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                // Bind the query's arguments to the compiled statement before the cursor is built.
                supportQuery.bindTo(new FrameworkSQLiteProgram(query));
                return new SQLiteCursor(driver, editTable, query);
            }
        }, supportQuery.getSql(), EMPTY_ARGS, null);
    }
}
