/*
 * Declares a Room database with three entity tables at schema version 3 and shares one instance
 * per process through a lazy value that DatabaseFactory builds on first access. Both getInstance()
 * and Companion.getInstance() read that same lazy value, so every caller gets the same database.
 * The two migrations add one table each, taking an older file from version 1 to 2 and from 2 to 3.
 */
package com.live.play.xinlian.db.room.ab;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.live.play.xinlian.db.room.bean.LocalVisitRoomBean;
import com.live.play.xinlian.db.room.bean.NoReplyRoomBean;
import com.live.play.xinlian.db.room.bean.RecordDynamicRoomBean;
import com.live.play.xinlian.db.room.dao.LocalVisitDao;
import com.live.play.xinlian.db.room.dao.NoReplyDao;
import com.live.play.xinlian.db.room.dao.RecordDynamicDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@Database(entities = {NoReplyRoomBean.class, RecordDynamicRoomBean.class, LocalVisitRoomBean.class}, version = 3, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    public static final Companion Companion = new Companion();

    // SYNCHRONIZED mode makes concurrent first calls wait, so the database is built only once.
    private static final Lazy<AppDataBase> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            DatabaseFactory.INSTANCE);

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The column list must match the entity's fields, or Room's schema check fails when
            // the database opens.
            database.execSQL("CREATE TABLE user_record_dynamic (uid INTEGER PRIMARY KEY NOT NULL,content TEXT,imgbeans TEXT)");
        }
    };

    // Its arguments make it cover 2 to 3; Room runs it after MIGRATION_1_2 so a version-1 file
    // reaches 3.
    static final Migration MIGRATION_1_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE user_local_visit (uid INTEGER PRIMARY KEY NOT NULL,head TEXT,time INTEGER,count INTEGER,content TEXT)");
        }
    };

    /**
     * The shared instance as the Kotlin callers name it, AppDataBase.getInstance() (the same one
     * Companion.getInstance() gives Java callers).
     */
    public static AppDataBase getInstance() {
        return instance.getValue();
    }

    public abstract NoReplyDao userDao();

    public abstract RecordDynamicDao recordDynamicDao();

    public abstract LocalVisitDao localVisitDao();

    public static final class Companion {
        private Companion() {}

        public final AppDataBase getInstance() {
            return AppDataBase.instance.getValue();
        }
    }
}
