/*
 * App-wide constants: the OSS bucket names, the China locale, and the DAO classes whose tables are
 * emptied together. All of them are public static final fields read directly.
 */
package com.sollatro.lszs.teacher.constant;

import com.quavinex.jjrzj.data.dao.AdDao;
import com.quavinex.jjrzj.data.dao.HeadlineTypeDao;
import com.sollatro.lszs.teacher.data.db.dao.NtcDao;
import com.sollatro.lszs.teacher.data.db.dao.UserDao;

import java.util.Locale;

public class Settings {

    /**
     * OSS buckets by open mode.
     */
    public static final String[] ossBuckets = {"hzjjcom"};

    public static final Locale localeChina = Locale.CHINA;

    /**
     * The DAOs whose tables DbUtils.deleteAllData empties.
     */
    public static final Object[] daoClasses = {NtcDao.class, UserDao.class, AdDao.class, HeadlineTypeDao.class};
}
