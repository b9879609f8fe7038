/*
 * OrmLite data access for the Ad table, adding lookups and deletions keyed on its type column to
 * the inherited BaseDao operations.
 */
package com.quavinex.jjrzj.data.dao;

import com.sollatro.lszs.teacher.data.db.dao.BaseDao;
import com.quavinex.jjrzj.data.table.Ad;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class AdDao extends BaseDao<Ad, Integer> {
    @Override
    public Dao<Ad, Integer> getDao() throws SQLException {
        return getHelper().getDao(Ad.class);
    }

    @Override
    public List<Ad> queryAll() {
        return super.queryAll();
    }

    public List<Ad> queryByType(int type) {
        // Matches by the literal column name "type", which has to stay in step with the Ad table's
        // column.
        return queryByAttr("type", Integer.valueOf(type));
    }

    public int deleteByType(int type) {
        return deleteByAttr("type", type);
    }

}
