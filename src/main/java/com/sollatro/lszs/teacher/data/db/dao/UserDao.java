/*
 * A BaseDao for the User entity that asks the shared helper for its Dao on every getDao call.
 */
package com.sollatro.lszs.teacher.data.db.dao;

import com.sollatro.lszs.teacher.data.table.User;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class UserDao extends BaseDao<User,java.lang.Integer> {
    @Override
    public Dao<User,java.lang.Integer> getDao() throws SQLException {
        return getHelper().getDao(User.class);
    }
}
