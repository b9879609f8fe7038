/*
 * Generic data access over ORMLite: a subclass supplies its table's Dao through getDao, and each
 * method here builds its query or delete on that Dao. Each instance takes the shared,
 * reference-counted DatabaseHelper from OpenHelperManager when constructed and gives it back
 * through clearHelper. Most convenience methods filter on the "appUid" column equal to
 * DrawApp.get().getUid(), and several sort by "appCreated" ascending, so entity tables need those
 * columns. Methods that declare SQLException pass it through. The convenience methods instead
 * catch it, log it and return an empty list, 0 or -1.
 */
package com.sollatro.lszs.teacher.data.db.dao;

import android.content.Context;

import com.sollatro.lszs.teacher.data.db.DatabaseHelper;
import com.sollatro.lszs.teacher.data.db.dao.exception.InvalidParamsException;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 基础DAO,提供一些常用的存取方式
 */
public abstract class BaseDao<T, Integer> {
    /**
     * Inside this class, the type parameter named Integer shadows java.lang.Integer, so Integer in
     * the signatures below is whatever id type a subclass binds.
     */
    protected final Context mContext;
    /**
     * Both constructors fill this through getHelper, so a subclass that reads the field directly
     * sees a helper until clearHelper nulls it.
     */
    protected DatabaseHelper mDatabaseHelper;

    public BaseDao(Context context) {
        this.mContext = context;
        getHelper();
    }

    public BaseDao() {
        // The no-argument form uses the application from DrawApp.get(), which is what NtcDao and
        // UserDao rely on.
        this.mContext = DrawApp.get();
        getHelper();
    }

    /**
     * 获取数据库的帮助类实例(通过对应的OrmLiteSqliteOpenHelper实现类)
     *
     * @return
     */
    public DatabaseHelper getHelper() {
        if (mDatabaseHelper == null) {
            // OpenHelperManager keeps one helper per process and counts acquisitions. The first
            // acquisition constructs DatabaseHelper and runs its file setup; each acquisition
            // should be matched by a clearHelper call.
            mDatabaseHelper = OpenHelperManager.getHelper(mContext,
                    DatabaseHelper.class);
        }
        return mDatabaseHelper;
    }

    /**
     * 清理数据库的帮助类实例
     */
    public void clearHelper() {
        // The field is nulled first so the next getHelper acquires the helper again. releaseHelper is
        // static and lowers the shared count, whichever DAO calls it.
        mDatabaseHelper = null;
        OpenHelperManager.releaseHelper();
    }

    /**
     * 获取Table对应的DAO()
     *
     * @return
     * @throws SQLException
     */
    public abstract Dao<T, Integer> getDao() throws SQLException;

    /**
     * 添加
     *
     * @param t
     * @return
     * @throws SQLException
     */
    public int save(T t) throws SQLException {
        // ORMLite's create returns the number of rows inserted, normally 1.
        return getDao().create(t);
    }

    /**
     * 预定义数据查询
     *
     * @param preparedQuery
     * @return
     * @throws SQLException
     */
    public List<T> query(PreparedQuery<T> preparedQuery) throws SQLException {
        List<T> list = getDao().query(preparedQuery);
        return list;
    }

    /**
     * 数据查询
     *
     * @param field
     * @param value
     * @return
     * @throws SQLException
     */
    public List<T> query(String field, String value) throws SQLException {
        QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
        // field must be a column name. The match is a single equality, with the value compared as
        // a string.
        queryBuilder.where().eq(field, value);
        return query(queryBuilder.prepare());
    }

    /**
     * 数据查询
     *
     * @param fields
     * @param values
     * @return
     * @throws SQLException
     * @throws InvalidParamsException
     */
    public List<T> query(String[] fields, String[] values) throws SQLException,
            InvalidParamsException {
        // Mismatched lengths are rejected before the database is touched.
        if (fields.length != values.length) {
            throw new InvalidParamsException("params size is not equal");
        } else {
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            Where<T, Integer> where = queryBuilder.where();
            for (int i = 0; i < fields.length; i++) {
                // Every pair except the last appends .and(). For example, {"a","b"} with {"1","2"}
                // gives a = '1' AND b = '2'.
                if (i < fields.length - 1) {
                    where.eq(fields[i], values[i]).and();
                } else {
                    where.eq(fields[i], values[i]);
                }
            }
            return query(queryBuilder.prepare());
        }
    }

    /**
     * 单一数据查询
     *
     * @param field    ：表的列名
     * @param value    ：值
     * @return
     * @throws SQLException
     */
    public T queryById(String field, String value) throws SQLException {
        List<T> list = query(field, value);
        if (list != null && !list.isEmpty()) {
            // No ordering is set, so with several matches this is whichever row the database
            // returns first.
            return list.get(0);
        }
        return null;
    }

    /**
     * 预定义数据删除
     *
     * @param preparedDelete
     * @return
     * @throws SQLException
     */
    public int delete(PreparedDelete<T> preparedDelete) throws SQLException {
        return getDao().delete(preparedDelete);
    }

    /**
     * 删除一个数据
     *
     * @param t
     * @return
     * @throws SQLException
     */
    public int delete(T t) throws SQLException {
        return getDao().delete(t);
    }

    /**
     * 批量删除
     *
     * @param list
     * @return
     * @throws SQLException
     */
    public int delete(List<T> list) throws SQLException {
        return getDao().delete(list);
    }

    /**
     * 数据删除
     *
     * @param fields
     * @param values
     * @return
     * @throws SQLException
     * @throws InvalidParamsException
     */
    public int delete(String[] fields, String[] values) throws SQLException,
            InvalidParamsException {
        int deleted = 0;
        // Deletion takes two steps: the matching rows are loaded first, then deleted as a list.
        // With no match, 0 is returned without a delete.
        List<T> list = query(fields, values);
        if (list != null && !list.isEmpty()) {
            deleted = delete(list);
        }
        return deleted;
    }

    /**
     * 通过id删除指定列下指定值的数据
     *
     * @param field
     * @param value
     * @return
     * @throws SQLException
     */
    public int deleteById(String field, String value) throws SQLException,
            InvalidParamsException {
        int deleted = 0;
        // Only the first matching row is deleted, even when several rows share the value.
        T t = queryById(field, value);
        if (t != null) {
            deleted = delete(t);
        }
        return deleted;
    }

    /**
     * 修改数据
     *
     * @param t
     * @return
     * @throws SQLException
     */
    public int update(T t) throws SQLException {
        return getDao().update(t);
    }

    /**
     * 存入或者修改数据
     *
     * @param t
     * @throws SQLException
     */
    public void saveOrUpdate(T t) throws SQLException {
        // ORMLite's createOrUpdate looks up the entity's id, updates the row if it exists and
        // inserts it otherwise.
        getDao().createOrUpdate(t);
    }

    /**
     * 判断表是否已建立
     *
     * @return
     * @throws SQLException
     */
    public boolean isTableExsits() throws SQLException {
        return getDao().isTableExists();
    }

    /**
     * 获取表中数据的数量
     *
     * @return
     * @throws SQLException
     */
    public long countOf() throws SQLException {
        return getDao().countOf();
    }

    /**
     * 多参数单值条件查询（使用与连接,查询能够同时满足所有参数的数据）
     *
     * @param kw
     * @return
     * @throws SQLException
     */
    public List<T> query(Map<String, Object> kw) throws SQLException {
        QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
        // An empty map adds no clause, so every row is returned. Keys are copied into a list only
        // to index them. For example, {"a":1,"b":2} gives a = 1 AND b = 2, in key-set order.
        if (!kw.isEmpty()) {
            Where<T, Integer> where = queryBuilder.where();
            Set<String> sets = kw.keySet();
            ArrayList<String> keys = new ArrayList<String>();
            keys.addAll(sets);
            for (int i = 0; i < keys.size(); i++) {
                if (i == 0) {
                    where.eq(keys.get(i), kw.get(keys.get(i)));
                } else {
                    where.and().eq(keys.get(i), kw.get(keys.get(i)));
                }
            }
        }
        return query(queryBuilder.prepare());
    }

    /**
     * 多参数单值条件查询（使用与连接,查询能够同时满足所有参数的数据）
     *
     * @param equalKw : 列值与给定值相等的参数
     * @param  biggerKw : 列值必须比给定值大的参数
     * @param lessKw : 列值必须比给定值小的参数
     * @return
     * @throws SQLException
     */
    public List<T> query(Map<String, Object> equalKw,
                         Map<String, Object> biggerKw, Map<String, Object> lessKw)
            throws SQLException {
        QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
        Where<T, Integer> where = queryBuilder.where();
        if (!equalKw.isEmpty()) {
            Set<String> sets = equalKw.keySet();
            ArrayList<String> keys = new ArrayList<String>();
            keys.addAll(sets);
            for (int i = 0; i < keys.size(); i++) {
                if (i == 0) {
                    where.eq(keys.get(i), equalKw.get(keys.get(i)));
                } else {
                    where.and().eq(keys.get(i), equalKw.get(keys.get(i)));
                }
            }
        }
        if (!biggerKw.isEmpty()) {
            Set<String> biggerSets = biggerKw.keySet();
            ArrayList<String> biggerKeys = new ArrayList<String>();
            biggerKeys.addAll(biggerSets);
            for (int i = 0; i < biggerKeys.size(); i++) {
                // Only the very first clause of the whole WHERE goes without .and(). For example,
                // equal {"a":1}, bigger {"b":5} and less {"c":9} give a = 1 AND b > 5 AND c < 9.
                if (equalKw.isEmpty() && i == 0) {
                    where.gt(biggerKeys.get(i), biggerKw.get(biggerKeys.get(i)));
                } else {
                    where.and().gt(biggerKeys.get(i),
                            biggerKw.get(biggerKeys.get(i)));
                }
            }
        }
        if (!lessKw.isEmpty()) {
            Set<String> lessSets = lessKw.keySet();
            ArrayList<String> lessKeys = new ArrayList<String>();
            lessKeys.addAll(lessSets);
            for (int i = 0; i < lessKeys.size(); i++) {
                if (equalKw.isEmpty() && biggerKw.isEmpty() && i == 0) {
                    where.lt(lessKeys.get(i), lessKw.get(lessKeys.get(i)));
                } else {
                    where.and().lt(lessKeys.get(i), lessKw.get(lessKeys.get(i)));
                }
            }
        }
        // With all three maps empty there is no clause, so every row comes back, as in query(kw).
        if (equalKw.isEmpty() && biggerKw.isEmpty() && lessKw.isEmpty()) {
            return getDao().queryForAll();
        }

        return query(queryBuilder.prepare());
    }

    /**
     * 返回所有数据，按照创建日期的顺序排序
     *
     * @return
     */
    public List<T> getAll() {
        // Returns the current uid's rows, oldest appCreated first. Any SQLException yields an
        // empty list, not null.
        List<T> list;
        try {

            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("appCreated", true);
            queryBuilder.where().eq("appUid", DrawApp.get().getUid());
            list = query(queryBuilder.prepare());

        } catch (SQLException e) {
            LogUtils.e(e);
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * 返回所有数据，按照创建日期的顺序排序
     *
     * @return
     */
    public List<T> queryAll() {
        // Builds the same query as getAll, with the same empty-list fallback.
        List<T> list;
        try {

            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("appCreated", true);
            queryBuilder.where().eq("appUid", DrawApp.get().getUid());
            list = query(queryBuilder.prepare());

        } catch (SQLException e) {
            LogUtils.e(e);
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * 返回第一个
     *
     * @return
     */
    public T queryOne() {
        // Returns the current uid's row with the earliest appCreated, or null when there is none
        // or the query failed.
        List<T> list = queryAll();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 根据指定属性删除
     *
     * @param fieldName
     * @param colValue
     * @return
     */
    public int deleteByAttr(String fieldName, Object colValue) {
        int result;
        try {
            // Only rows of the current uid whose column equals colValue are deleted. The result is
            // the deleted count, or -1 on SQLException.
            DeleteBuilder<T, Integer> deleteBuilder = getDao().deleteBuilder();
            Where<T, Integer> where = deleteBuilder.where();
            where.eq(fieldName, colValue).and()
                    .eq("appUid", DrawApp.get().getUid());
            PreparedDelete<T> prepare = deleteBuilder.prepare();
            result = delete(prepare);
        } catch (SQLException e) {
            LogUtils.e(e);
            result = -1;
        }
        return result;
    }

    /**
     * 根据指定属性数组删除
     *
     * @param fieldName
     * @param colValueSomes
     * @return
     */
    public int deleteByAttrSome(String fieldName, Object... colValueSomes) {
        // Each value runs its own delete, and failures are logged inside deleteByAttr.
        for (Object colValue : colValueSomes) {
            deleteByAttr(fieldName, colValue);
        }
        return -1;
    }

    /**
     * 根据值列表删除
     *
     * @param fieldName
     * @param colValueSomes
     * @return
     */
    public int deleteByAttrSome(String fieldName, List colValueSomes) {
        // A null or empty list returns -1 without touching the database.
        if (colValueSomes == null || colValueSomes.isEmpty()) {
            return -1;
        }
        // toArray copies into a Long array, so every element must be a Long. For example, [3L, 7L]
        // runs deleteByAttr(fieldName, 3L) and then deleteByAttr(fieldName, 7L).
        Object[] temp = new Long[colValueSomes.size()];

        Object[] objects = colValueSomes.toArray(temp);
        for (Object colValue : objects) {
            deleteByAttr(fieldName, colValue);
        }
        return -1;
    }

    /**
     * 根据指定属性查询
     *
     * @return
     */
    public List queryByAttr(String fieldName, Object colValue) {
        List<T> list;
        try {
            // Matches colValue within the current uid and orders by appCreated ascending. The raw
            // List holds T, and an SQLException yields an empty list.
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq(fieldName, colValue).and()
                    .eq("appUid", DrawApp.get().getUid());
            queryBuilder.orderBy("appCreated", true);
            list = query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.e(e);
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * 根据指定属性查询，限制返回条数
     *
     * @return
     */
    public List queryByAttr(String fieldName, Object colValue, int limit) {
        List<T> list;
        try {
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            // The limit applies after filtering and sorting. For example, limit 5 returns the five
            // oldest matching rows of the current uid.
            queryBuilder.limit((long) limit);
            queryBuilder.where().eq(fieldName, colValue).and()
                    .eq("appUid", DrawApp.get().getUid());
            queryBuilder.orderBy("appCreated", true);
            list = query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.e(e);
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * 根据指定属性查询 返回fieldName列不等于colValue的数据
     *
     * @param fieldName
     * @param colValue
     * @return
     */
    public List queryByAttrNe(String fieldName, Object colValue) {
        List<T> list;
        try {
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            // The column test is SQL <>, so rows whose column is NULL are not returned.
            queryBuilder.where().ne(fieldName, colValue).and()
                    .eq("appUid", DrawApp.get().getUid());
            queryBuilder.orderBy("appCreated", true);
            list = query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.e(e);
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * 根据指定属性查询
     *
     * @return
     */
    public List queryByAttrPrf(String fieldName, Object colValue) {
        List<T> list;
        try {
            // Builds the same query as the two-argument queryByAttr, only through a local Where.
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            Where<T, Integer> where = queryBuilder.where();
            where.eq(fieldName, colValue).and()
                    .eq("appUid", DrawApp.get().getUid());
            queryBuilder.orderBy("appCreated", true);
            list = query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.e(e);
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * 根据指定属性查询 返回第一个
     *
     * @return
     */
    public T queryOneByAttr(String fieldName, Object colValue) {
        // Returns the earliest-created matching row of the current uid, or null.
        List list = queryByAttr(fieldName, colValue);
        if (list != null && !list.isEmpty()) {
            return (T) list.get(0);
        }
        return null;
    }

    /**
     * 根据指定属性查询 返回个数
     *
     * @return
     */
    public long countByAttr(String fieldName, Object colValue) {
        long result;
        try {
            // Unlike the other attribute helpers, this count has no appUid filter, so it covers
            // rows of every uid. The count flag must be set for countOf to accept the prepared
            // query. It returns 0 on SQLException.
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq(fieldName, colValue);
            queryBuilder.setCountOf(true);
            queryBuilder.orderBy("id", false);
            PreparedQuery<T> prepare = queryBuilder.prepare();
            result = getDao().countOf(prepare);
        } catch (SQLException e) {
            result = 0;
            LogUtils.e(e);
        }
        return result;
    }

    /**
     * 返回所有的个数
     *
     * @return
     */
    public int countAll() {
        // Counts only the current uid's rows, narrowing ORMLite's long result to int.
        int result = 0;
        try {
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            Where<T, Integer> where = queryBuilder.where();
            where.eq("appUid", DrawApp.get().getUid());
            queryBuilder.setCountOf(true);
            queryBuilder.orderBy("id", false);
            PreparedQuery<T> prepare = queryBuilder.prepare();
            result = (int) getDao().countOf(prepare);
        } catch (SQLException e) {
            result = 0;
            LogUtils.e(e);
        }
        return result;
    }

    /**
     * 删除所有数据
     *
     * @return
     */
    public int deleteAll() {
        int result;
        try {
            // Deletes only the current uid's rows, not the whole table. It returns the deleted
            // count, or -1 on SQLException.
            DeleteBuilder<T, Integer> deleteBuilder = getDao().deleteBuilder();
            Where<T, Integer> where = deleteBuilder.where();
            where.eq("appUid", DrawApp.get().getUid());
            PreparedDelete<T> prepare = deleteBuilder.prepare();
            result = delete(prepare);
        } catch (SQLException e) {
            result = -1;
            LogUtils.e(e);
        }
        return result;
    }

    /**
     * 安全保存一个数据
     *
     * @param entity
     */
    public void safeSave(T entity) {
        // Runs saveOrUpdate and only logs an SQLException, so the caller cannot tell a failed save
        // from a successful one.
        try {
            saveOrUpdate(entity);
        } catch (SQLException e) {
            LogUtils.e(e);
        }
    }

    /**
     * 根据Id正排序
     * @return
     */
    public List queryOrderId() {
        List<T> list;
        try {
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            // Keeps the current uid's rows with id below 0, in ascending id order. For example,
            // ids -5, -2 and 3 give -5 then -2.
            queryBuilder.where().eq("appUid", DrawApp.get().getUid()).and()
                    .lt("id", "0");
            queryBuilder.orderBy("id", true);
            list = query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.e(e);
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * 根据Id正排序 返回第一个
     * @return
     */
    public T queryOneOrderId() {
        // Returns the row with the most negative id under queryOrderId's filter, or null.
        List list = queryOrderId();
        if (list != null && !list.isEmpty()) {
            return (T) list.get(0);
        }
        return null;
    }

}
