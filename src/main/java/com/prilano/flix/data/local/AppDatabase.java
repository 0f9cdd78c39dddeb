/*
 * Room database at schema version 2 covering four entity classes, with schema export turned off.
 * Room generates the concrete subclass, and each abstract method below is implemented to return a
 * DAO instance.
 */
package com.prilano.flix.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import categories.CategoryDao;
import categories.CategoryEntity;

import database.ChannelDao;
import database.HistoryDao;
import app.database.PlaylistEntity;
import app.database.TypeEntity;

import app.data.db.TvTypeDao;
import app.data.db.TvTypeEntity;

@Database(entities = {TypeEntity.class, TvTypeEntity.class, CategoryEntity.class, PlaylistEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract HistoryDao historyDao();

    public abstract TvTypeDao bookmarkDao();

    public abstract ChannelDao channelDao();

    public abstract CategoryDao videoDao();
}
