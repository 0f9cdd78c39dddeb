package app.core.shared;

import androidx.room.RoomDatabase;

/** An insertion statement of a DAO (kind 6: work tags). */
public final class EntityAdapter {
    public final RoomDatabase database;
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
