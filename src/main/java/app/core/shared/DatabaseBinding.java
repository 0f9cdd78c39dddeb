package app.core.shared;

import androidx.room.RoomDatabase;

/** A statement bound to a database; kind 3 inserts the work rows of one DAO. */
public final class DatabaseBinding {
    public final RoomDatabase database;
    public final int kind;

    /**
     * kind is stored as given, with no check of its range.
     */
    public DatabaseBinding(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
