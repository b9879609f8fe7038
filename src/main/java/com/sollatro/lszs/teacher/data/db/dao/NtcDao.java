/*
 * A BaseDao for the Ntc entity that asks the shared helper for its Dao on every getDao call.
 */
package com.sollatro.lszs.teacher.data.db.dao;

import com.sollatro.lszs.teacher.data.table.Ntc;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class NtcDao extends BaseDao<Ntc,java.lang.Integer> {
    @Override
    public Dao<Ntc, java.lang.Integer> getDao() throws SQLException {
        return getHelper().getDao(Ntc.class);
    }
}
