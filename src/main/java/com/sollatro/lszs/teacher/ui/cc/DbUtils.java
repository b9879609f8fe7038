/*
 * Runs ORMLite work through the app's BaseDao wrappers. It saves lists in one batch, parses a JSON
 * array before a batch call, starts a legacy database migration, and wipes each DAO listed in
 * Settings.daoClasses. Every method logs failures instead of throwing, so callers get no signal
 * when work was skipped.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.app.Activity;
import android.text.TextUtils;

import com.sollatro.lszs.teacher.constant.Settings;
import com.sollatro.lszs.teacher.data.db.dao.BaseDao;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.data.zone.DataManager;
import com.j256.ormlite.dao.Dao;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public class DbUtils {
    public static void saveAllBatch(final BaseDao dao, final List items) {
        // A null dao, or a null or empty list, does nothing.
        if (dao == null || items == null || items.isEmpty()) {
            return;
        }
        try {
            Dao inner = dao.getDao();
            if (inner != null) {
                try {
                    // callBatchTasks runs every saveOrUpdate call as a single batch. An exception
                    // from any item ends the batch and is only logged.
                    inner.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (Object o : items) {
                                dao.saveOrUpdate(o);
                            }

                            return null;
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        } catch (SQLException e) {
            LogUtils.e(e);
        }
    }

    public static void processJsonBatch(final BaseDao dao, String json) {
        LogUtils.e("2222");
        // A null dao or empty json returns before any parsing.
        if (dao == null || TextUtils.isEmpty(json)) {
            return;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        try {
            Dao inner = dao.getDao();
            if (inner == null) {
                return;
            }
            try {
                final JSONArray arr = jsonArray;
                inner.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        arr.length();
                        return null;
                    }
                });
            } catch (Exception e) {
                LogUtils.e(e);
            }
        } catch (SQLException e) {
            LogUtils.e(e);
        }
        LogUtils.e("2222");
    }

    public static void syncData(Activity activity) {
        final DataManager manager = new DataManager(activity);
        // Only when migrateLegacyDb returns true is the manager opened and closed again, and that
        // runs on the image thread pool rather than the caller's thread.
        if (manager.migrateLegacyDb()) {
            ThreadUtils.runOnImagePool(new Runnable() {
                @Override
                public void run() {
                    manager.open();
                    manager.close();
                }
            });
        }
    }

    public static void deleteAllData() {
        // Each entry must be a BaseDao class with a public no-argument constructor. A failure for
        // one class is logged and the loop moves on, so the remaining DAOs are still cleared.
        for (Object o : Settings.daoClasses) {
            try {
                Class cls = (Class) o;
                Constructor constructor = cls.getConstructor();
                BaseDao dao = (BaseDao) constructor.newInstance();
                dao.deleteAll();
            } catch (InstantiationException e) {
                LogUtils.e(e);
            } catch (IllegalAccessException e) {
                LogUtils.e(e);
            } catch (InvocationTargetException e) {
                LogUtils.e(e);
            } catch (NoSuchMethodException e) {
                LogUtils.e(e);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }
}
