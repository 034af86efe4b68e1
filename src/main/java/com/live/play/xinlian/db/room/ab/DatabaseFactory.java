/*
 * Gives AppDataBase's lazy value a Kotlin Function0, which it calls once to open the database
 * file.
 */
package com.live.play.xinlian.db.room.ab;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.live.play.xinlian.app.ErliaoApplication;

import kotlin.jvm.functions.Function0;

// Builds the "ui_data" Room database behind AppDataBase's lazy instance.
final class DatabaseFactory implements Function0<AppDataBase> {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    private DatabaseFactory() {}

    @Override
    public AppDataBase invoke() {
        // ErliaoApplication.instance must already be set before the first getInstance() call.
        // Queries may run on the main thread. If no migration path exists, the data is dropped
        // instead of throwing. The added callback overrides nothing.
        return Room.databaseBuilder(ErliaoApplication.instance, AppDataBase.class, "ui_data")
                .allowMainThreadQueries()
                .addMigrations(AppDataBase.MIGRATION_1_2, AppDataBase.MIGRATION_1_3)
                .fallbackToDestructiveMigration()
                .addCallback(new RoomDatabase.Callback() {})
                .build();
    }
}
