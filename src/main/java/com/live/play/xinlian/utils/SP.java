/*
 * Keeps one shared wrapper around the private QINQIN_CONFIG preferences file, the same file
 * SharedPreferencesUtil uses. Typed put, remove and clear calls run through doEdit and doCommit.
 * Outside a bulk update, each call opens its own editor and commits it at once. After edit(), the
 * calls add to one editor, and nothing is written until commit(). install must run before
 * getInstance returns a usable object.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SP {

    /**
     * Holds install and getInstance; the static methods below only delegate to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Null until install runs; volatile so an instance set on one thread is seen by other threads.
     */
    private static volatile SP sSharedPrefs;

    /**
     * True between edit() and commit(); while set, writes share one editor and skip their own
     * commit.
     */
    private boolean mBulkUpdate;
    /**
     * Editor for the pending change, or null when none is open; it is set back to null after each
     * commit.
     */
    private SharedPreferences.Editor mEditor;

    private final SharedPreferences mPref;

    private static final String SETTINGS_NAME = "QINQIN_CONFIG";

    private SP(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTINGS_NAME,
                Context.MODE_PRIVATE);
        mPref = sharedPreferences;
    }

    public final void put(String key, String value) {
        // Outside bulk mode this opens a fresh editor and doCommit writes it at once; in bulk mode
        // the editor from edit() is reused and the write waits for commit().
        doEdit();
        SharedPreferences.Editor editor = mEditor;
        if (editor != null)
            editor.putString(key, value);
        doCommit();
    }

    public final void put(String key, int value) {
        doEdit();
        SharedPreferences.Editor editor = this.mEditor;
        if (editor != null)
            editor.putInt(key, value);
        doCommit();
    }

    public final void put(String key, boolean value) {
        doEdit();
        SharedPreferences.Editor editor = this.mEditor;
        if (editor != null)
            editor.putBoolean(key, value);
        doCommit();
    }

    public final void put(String key, float value) {
        doEdit();
        SharedPreferences.Editor editor = this.mEditor;
        if (editor != null)
            editor.putFloat(key, value);
        doCommit();
    }

    public final void put(String key, double value) {
        doEdit();
        SharedPreferences.Editor editor = this.mEditor;
        // Example: 2.5 is stored as the string "2.5", which getDouble parses back.
        if (editor != null)
            editor.putString(key, String.valueOf(value));
        doCommit();
    }

    public final void put(String key, long value) {
        doEdit();
        SharedPreferences.Editor editor = this.mEditor;
        if (editor != null)
            editor.putLong(key, value);
        doCommit();
    }

    public final String getString(String key, String defaultValue) {
        return mPref.getString(key, defaultValue);
    }

    public final String getString(String key) {
        // A missing key yields null.
        return mPref.getString(key, null);
    }

    public final int getInt(String key) {
        return mPref.getInt(key, 0);
    }

    public final int getInt(String key, int defaultValue) {
        return this.mPref.getInt(key, defaultValue);
    }

    public final long getLong(String key) {
        return this.mPref.getLong(key, 0);
    }

    public final long getLong(String key, long defaultValue) {
        return this.mPref.getLong(key, defaultValue);
    }

    public final float getFloat(String key) {
        return mPref.getFloat(key, 0.0f);
    }

    public final float getFloat(String key, float defaultValue) {
        return this.mPref.getFloat(key, defaultValue);
    }

    public final double getDouble(String key) {
        // Uses 0.0 as the default, passed through the same string parsing as the overload below.
        return getDouble(key, 0.0);
    }

    // Doubles are stored as strings; an unparsable value falls back to the default.
    public final double getDouble(String key, double defaultValue) {
        try {
            // A missing key returns the default's own string form, which parses back to the
            // default; for example 1.5 becomes "1.5" and then 1.5 again.
            Double valueOf = Double.valueOf(mPref.getString(key, String.valueOf(defaultValue)));
            return valueOf.doubleValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.mPref.getBoolean(key, defaultValue);
    }

    public final boolean getBoolean(String key) {
        return mPref.getBoolean(key, false);
    }

    public final void remove(String... keys) {
        doEdit();
        // All keys go into one editor, so outside bulk mode they are removed in a single commit;
        // with no keys an empty edit is committed.
        for (String key : keys) {
            SharedPreferences.Editor editor = mEditor;
            if (editor != null)
                editor.remove(key);
        }
        doCommit();
    }

    public final void clear() {
        doEdit();
        SharedPreferences.Editor editor = this.mEditor;
        // Drops every key in the file when committed, including keys written through
        // SharedPreferencesUtil.
        if (editor != null)
            editor.clear();
        doCommit();
    }

    public final void edit() {
        mBulkUpdate = true;
        // A new editor replaces any uncommitted one, so changes pending in the old editor are
        // lost.
        mEditor = mPref.edit();
    }

    public final void commit() {
        mBulkUpdate = false;
        SharedPreferences.Editor editor = this.mEditor;
        // Editor.commit writes synchronously; its success result is ignored.
        if (editor != null)
            editor.commit();
        mEditor = null;
    }

    private final void doEdit() {
        // Opens an editor only outside bulk mode; inside it, the editor from edit() is kept.
        if (!mBulkUpdate && mEditor == null)
            mEditor = mPref.edit();
    }

    private final void doCommit() {
        // In bulk mode nothing is written here.
        if (!mBulkUpdate && mEditor != null) {
            SharedPreferences.Editor editor = mEditor;
            if (editor != null)
                editor.commit();
            mEditor = null;
        }
    }

    public final void clearRedNum() {
        // The three keys are removed in one edit.
        this.remove("fans_num", "attention_num", "NEXT_APP_VERSION_CODE");
    }

    public static final SP getInstance() {
        return Companion.getInstance();
    }

    public static final void install(Context context) {
        Companion.install(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void install(Context context) {
            // The first install wins; later calls are ignored, whatever context they pass.
            if (sSharedPrefs == null)
                sSharedPrefs = new SP(context);
        }

        public final SP getInstance() {
            // Returns null if install has not run yet.
            SP sp = sSharedPrefs;
            return sp;
        }
    }
}
