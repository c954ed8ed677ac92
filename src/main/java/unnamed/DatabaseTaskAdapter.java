package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adapter for <code>{@link SQLiteStore#runWithDatabase(SQLiteStore, StoreContext, SQLiteDatabase)}</code>.
 */
public final class DatabaseTaskAdapter implements SQLiteStore.DatabaseFunction {
    /**
     * Factory with the same effect as the constructor, returning the adapter typed as the function
     * interface.
     */
    public static SQLiteStore.DatabaseFunction create(SQLiteStore owner, StoreContext callback) {
        return new DatabaseTaskAdapter(owner, callback);
    }

    public final SQLiteStore owner;
    public final StoreContext callback;

    public DatabaseTaskAdapter(SQLiteStore owner, StoreContext callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Object apply(Object o) {
        // The argument must be a SQLiteDatabase; any other type throws ClassCastException before
        // the store is called.
        return SQLiteStore.runWithDatabase(owner, callback, (SQLiteDatabase) o);
    }
}
