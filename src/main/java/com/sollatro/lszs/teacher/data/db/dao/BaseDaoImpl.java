/*
 * A BaseDao usable for any entity class given at construction. getDao fetches the ORMLite Dao for
 * that class from the helper field that BaseDao's constructor filled, then caches it in an
 * instance map. Because getDao reads mDatabaseHelper directly rather than through getHelper, its
 * first call must come before clearHelper.
 */
package com.sollatro.lszs.teacher.data.db.dao;

import android.content.Context;

import com.quavinex.jjrzj.ui.DrawApp;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * For Example:
 * <p/>
 * BaseDaoImpl<Test,Integer> dao = new BaseDaoImpl<Test,Integer>(this, Test.class);
 * dao.save(test);
 */
public class BaseDaoImpl<T, Integer> extends BaseDao<T, Integer> {
    private Class<T> clazz;
    /**
     * Only the clazz key is ever stored, so the map acts as a one-entry cache per instance.
     */
    private Map<Class<T>, Dao<T, Integer>> mDaoMap = new HashMap<Class<T>, Dao<T, Integer>>();

    public BaseDaoImpl(Context context, Class<T> clazz) {
        super(context);
        this.clazz = clazz;
    }

    public BaseDaoImpl(Class<T> clazz) {
        super(DrawApp.get());
        this.clazz = clazz;
    }

    @Override
    public Dao<T, Integer> getDao() throws SQLException {
        Dao<T, Integer> dao = mDaoMap.get(clazz);
        if (dao == null) {
            dao = mDatabaseHelper.getDao(clazz);
            mDaoMap.put(clazz, dao);
        }
        return dao;
    }

}
