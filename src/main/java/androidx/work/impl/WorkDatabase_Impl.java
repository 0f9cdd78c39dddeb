package androidx.work.impl;

/** The work database (WorkManager is not among this build's libraries). */
public abstract class WorkDatabase_Impl extends androidx.room.RoomDatabase {
}
