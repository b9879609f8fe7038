/*
 * Row of the "student" table with a real name, mobile and wxnum value, keyed by user id, plus
 * Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "student")
public class Student extends Base implements Serializable {

  /**
   * uid is the primary key here, so each user has at most one row.
   */
  @DatabaseField(id = true)
  public long uid = 0;
  @DatabaseField
  public String realname = "";
  @DatabaseField
  public String mobile = "";
  @DatabaseField
  public int wxnum = 0;


}
