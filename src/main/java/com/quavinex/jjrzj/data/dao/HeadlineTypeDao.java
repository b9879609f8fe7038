/*
 * OrmLite data access for the HeadlineType table: it supplies the Dao from the shared helper and
 * otherwise relies on BaseDao.
 */
package com.quavinex.jjrzj.data.dao;

import com.sollatro.lszs.teacher.data.db.dao.BaseDao;
import com.quavinex.jjrzj.data.table.HeadlineType;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class HeadlineTypeDao extends BaseDao<HeadlineType, Integer> {
    @Override
    public Dao<HeadlineType, Integer> getDao() throws SQLException {
        return getHelper().getDao(HeadlineType.class);
    }
    @Override
    public List<HeadlineType> queryAll() {
        return super.queryAll();
    }

}
