/*
 * Builds the path of a SQLite file named DB_NAME inside the directory returned by
 * DataStore.getZoneDir(), and opens, hands over or closes that database. The db field is filled by
 * open() or setDb() and released by close().
 */
package com.quavinex.jjrzj.data.zone;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.lszs.teacher.ui.cc.DataStore;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.File;

public class DataManager {

    public static final String DB_NAME = "zoneace.db";
    public static final String TABLE_NAME = "m_nzone";

    private final Context context;

    private SQLiteDatabase db;

    public SQLiteDatabase getDb() {
        return db;
    }


    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public DataManager(Context context) {
        this.context = context;
        // The directory is looked up here, but the result is not kept; every method asks for it
        // again.
        getDataDir();
    }

    public void open() {
        String dataDir = getDataDir();
        db = openDb(dataDir + "/" + DB_NAME);
    }

    public String getDataDir() {
        return DataStore.getZoneDir();
    }


    /**
     * Hands an existing database file over to FileUtils.
     *
     * @return false if the file existed and was handled, true otherwise
     */
    public boolean migrateLegacyDb() {
        String dataDir = getDataDir();
        String dbPath = dataDir + "/" + DB_NAME;
        try {
            File file = new File(dbPath);
            // Returns false only when the file exists and FileUtils handled it without throwing; a
            // missing file, or any Throwable from the check or the handling, gives true.
            if (file.exists()) {
                FileUtils.handleExistingFile(dbPath, DrawApp.get());
                return false;
            }
        } catch (Throwable ignore) {
        }
        return true;
    }

    private SQLiteDatabase openDb(String dbPath) {
        return null;
    }

    public void close() {
        // Calling close() before open() or setDb() does nothing, because db is still null.
        if(db != null) {
            db.close();
        }
    }
}
