/*
 * Creates the schema of one SQLite database file, whose name the caller chooses, through Android's
 * SQLiteOpenHelper. The helper opens the file when a database is first requested. It calls
 * onCreate only when the file does not exist yet, and onUpgrade when the file's stored version is
 * below VERSION. The four tables are independent of each other: no statement here declares a key
 * that links one table to another.
 */
package com.live.play.xinlian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The per-user message database (one file per uid) behind MessageDao, RemoteMessageDao,
 * OnlineUserDao and ReplyUserIdDao.
 */
public class DBOpenHandler extends SQLiteOpenHelper {

    /**
     * This number is stored in the database file. Raising it is the only thing that makes an
     * existing installation run onUpgrade. Lowering it below a file's stored version makes the
     * helper throw when the file is opened.
     */
    private static final int VERSION = 1;

    /**
     * Every message of a chat; id is the server's message id, m_id the local one, k_id the row
     * number that MessageDao pages by.
     */
    private static final String CREATE_MESSAGES = "CREATE TABLE IF NOT EXISTS messages ("
            + "k_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "id TEXT,"
            + "m_id TEXT,"
            + "f_id TEXT,"
            + "fromUid INTEGER,"
            + "toUid INTEGER,"
            + "fromUsername TEXT,"
            + "head TEXT,"
            + "gender INTEGER DEFAULT 0,"
            + "level INTEGER DEFAULT 0,"
            + "body TEXT,"
            + "type INTEGER,"
            + "direction INTEGER DEFAULT 0,"
            + "state INTEGER DEFAULT 0,"
            + "sendtime INTEGER,"
            + "red_point INTEGER DEFAULT 0,"
            + "imageLarge TEXT,"
            + "imageSmall TEXT,"
            + "sound TEXT,"
            + "sound_time INTEGER DEFAULT 0,"
            + "gift_url TEXT,"
            + "gift_time INTEGER DEFAULT 0,"
            + "giftIcon TEXT,"
            + "giftExp INTEGER DEFAULT 0,"
            + "giftCharm INTEGER DEFAULT 0,"
            + "play_state INTEGER DEFAULT 1,"
            + "jumpUrl TEXT,"
            + "systemId TEXT,"
            + "systemName TEXT,"
            + "systemTitle TEXT,"
            + "systemContent TEXT,"
            + "systemImage TEXT,"
            + "systemUrl TEXT,"
            + "systemButton TEXT,"
            + "systemTarget TEXT)";

    /**
     * The conversation list: the last message and unread count of each peer.
     */
    private static final String CREATE_MESSAGES_REMOTE = "CREATE TABLE IF NOT EXISTS messages_remote ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "id TEXT,"
            + "m_id TEXT,"
            + "f_id TEXT,"
            + "uid INTEGER,"
            + "username TEXT,"
            + "head TEXT,"
            + "gender INTEGER DEFAULT 0,"
            + "level INTEGER DEFAULT 0,"
            + "body TEXT,"
            + "type INTEGER,"
            + "direction INTEGER DEFAULT 0,"
            + "state INTEGER DEFAULT 0,"
            + "sendtime INTEGER,"
            + "top INTEGER DEFAULT 0,"
            + "unreadcount INTEGER DEFAULT 0,"
            + "relation INTEGER DEFAULT 0)";

    /**
     * Users seen online, one row per uid (logins replace the row).
     */
    private static final String CREATE_ONLINE_USER = "CREATE TABLE IF NOT EXISTS online_user ("
            + "uid INTEGER PRIMARY KEY,"
            + "name TEXT,"
            + "head TEXT,"
            + "greet INTEGER DEFAULT 0,"
            + "greet_time INTEGER DEFAULT 0,"
            + "logintime INTEGER,"
            + "logintype INTEGER DEFAULT 0,"
            + "age INTEGER DEFAULT 0,"
            + "about TEXT,"
            + "date_minute TEXT,"
            + "hour INTEGER,"
            + "minute INTEGER)";

    /**
     * Ids of users the current (male) user has already chatted with.
     */
    private static final String CREATE_REPLY_ID = "CREATE TABLE IF NOT EXISTS reply_Id ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "user_Id TEXT UNIQUE)";

    public DBOpenHandler(Context context, String name) {
        // A null CursorFactory gives the platform's default cursors. Nothing is opened here, so a
        // wrong name only shows up on the first read or write.
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These run in this order, and only on a new file. The helper wraps onCreate in a
        // transaction, so a failing statement leaves no half-built schema and the file's version
        // stays unset.
        db.execSQL(CREATE_MESSAGES);
        db.execSQL(CREATE_MESSAGES_REMOTE);
        db.execSQL(CREATE_ONLINE_USER);
        db.execSQL(CREATE_REPLY_ID);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-runs the create statements. Each one uses IF NOT EXISTS, so tables already in the
        // file keep their old columns and rows, and only missing tables are added. A column added
        // to a statement above therefore reaches only databases created after the change.
        onCreate(db);
    }
}
