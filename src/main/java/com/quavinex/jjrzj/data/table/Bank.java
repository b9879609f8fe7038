/*
 * Serializable record pairing a bank's numeric id with its name.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;

public class Bank extends Base implements Serializable {

    public long id;

    public String name;
}
