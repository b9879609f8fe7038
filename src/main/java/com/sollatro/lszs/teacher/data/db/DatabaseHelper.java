/*
 * Opens an SQLite database kept as a file in a directory returned by DataStore rather than the
 * app's default database folder, and builds its tables with ORMLite. The constructor first points
 * the static paths at that directory, then opens the file directly. A missing file gets every
 * table created; an existing file whose stored version differs from CustomConfig.getSeed() has all
 * tables dropped and recreated. getWritableDatabase and getReadableDatabase are overridden to open
 * that same path, so connections ORMLite takes from this helper use the custom file. Whenever a
 * path may have changed, refreshFile passes it to FileUtils.refreshFile with the DrawApp
 * application.
 */
package com.sollatro.lszs.teacher.data.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.lszs.teacher.ui.cc.DataStore;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;

/**
 * 数据库帮助类
 * <p/>
 * 数据库文件存放在自定义目录中。
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private final static String DB_NAME = "jjrzj.db";
    private static final String JOURNAL_SUFFIX = "-journal";
    private final Context context;
    /**
     * These defaults point at the external storage root. They are static, so initDbPaths
     * overwrites them for every instance and for deleteDatabaseFiles as soon as the first helper
     * is constructed.
     */
    private static String dbPath = Environment.getExternalStorageDirectory()
            + File.separator + DB_NAME;
    private static String journalPath = Environment.getExternalStorageDirectory()
            + File.separator + DB_NAME + JOURNAL_SUFFIX;

    public DatabaseHelper(Context context) {
        // The seed is the version handed to the superclass, and onCreate stamps the same number
        // into the file. That makes the version check below a plain equality test against the
        // seed.
        super(context, DB_NAME, null, CustomConfig.getSeed());
        this.context = context;
        // This must run before the file check below, because that check reads dbPath.
        initDbPaths();
        // Any exception in this block is logged, and the helper is still constructed with
        // whatever state the file reached.
        try {
            File file = new File(dbPath);
            // 判断数据库文件是否存在，若不存在则执行onCreate，否则版本不同时执行onUpgrade
            if (!file.exists()) {
                // openOrCreateDatabase creates the file, so onCreate runs against an empty
                // database. The handle is local and is closed here; DAOs open their own handles
                // through getWritableDatabase.
                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                        dbPath, null);
                // This one-argument onCreate is ORMLite's overload. It wraps the database in a
                // connection source and calls the two-argument onCreate below.
                onCreate(database);
                database.close();
            } else {
                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                        dbPath, null);
                // onUpgrade drops every table whatever the versions, so it runs only when the
                // stored version differs from the current one.
                if (database.getVersion() != CustomConfig.getSeed())
                    onUpgrade(database, database.getVersion(), CustomConfig.getSeed());
                database.close();
            }
            //刷新文件
            refreshFile(dbPath);
            refreshFile(journalPath);
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    /**
     * 刷新文件
     * @param fileName
     */
    public static void refreshFile(String fileName) {
        FileUtils.refreshFile(fileName, DrawApp.get());
    }

    @SuppressLint("SdCardPath")
    private void initDbPaths() {
        // The returned string is used as a directory. For example, "/d/database" gives dbPath
        // "/d/database/jjrzj.db" and journalPath "/d/database/jjrzj.db-journal".
        String directory = DataStore.ensureDirectory("database");
        LogUtils.e("data_base" + directory);
        dbPath = directory + File.separator + DB_NAME;
        journalPath = directory + File.separator + DB_NAME + JOURNAL_SUFFIX;
        refreshFile(dbPath);
        refreshFile(journalPath);
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // Each call opens a fresh handle on dbPath. OPEN_READWRITE does not create the file, so
        // the file must already exist, which the constructor ensures when its block succeeds.
        return SQLiteDatabase.openDatabase(dbPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Same as getWritableDatabase, but the handle is read-only, so any write through it fails.
        return SQLiteDatabase.openDatabase(dbPath, null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {
        try {
            // Every element is cast to Class, so the config must return only entity classes.
            // createTableIfNotExists leaves tables that already exist untouched.
            Object[] tables = CustomConfig.getTableClasses();
            for (Object cls : tables) {
                TableUtils.createTableIfNotExists(connectionSource, ((Class) cls));
            }
        } catch (SQLException e) {
            // The unchecked wrapper propagates to the caller. When onCreate is reached from the
            // constructor, that catch block logs it.
            throw new RuntimeException(e);
        }
        // Stamping the seed here makes the next construction find an equal version and skip
        // onUpgrade.
        sqliteDatabase.setVersion(CustomConfig.getSeed());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {

            Object[] tables = CustomConfig.getTableClasses();
            for (Object cls : tables) {
                // Passing true to dropTable ignores errors, such as a table that was never
                // created, so the loop goes on. Every row in every listed table is lost before
                // onCreate rebuilds them empty.
                TableUtils.dropTable(connectionSource, ((Class) cls), true);
            }
            onCreate(sqliteDatabase, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 删除默认路径和自定义路径下的数据库文件。
     */
    public void deleteDatabaseFiles() {
        // With a null context, nothing is deleted.
        if (context != null) {
            // 先删除默认路径下的数据库文件
            File oldDbFile = context.getDatabasePath(DB_NAME);
            if (oldDbFile.exists()) {
                oldDbFile.delete();
            } else {
                // 否则调用系统API删除
                context.deleteDatabase(DB_NAME);
            }
            // 再删除自定义路径里面的数据库文件
            File dbFile = context.getDatabasePath(dbPath);
            if (dbFile.exists()) {
                dbFile.delete();
            }
            // 删除日志文件
            File journalFile = context.getDatabasePath(journalPath);
            if (journalFile.exists()) {
                journalFile.delete();
            }
        }
    }

    @Override
    public void close() {
        // This only delegates, so any handles opened by getWritableDatabase or getReadableDatabase
        // are not closed here.
        super.close();
    }

}
