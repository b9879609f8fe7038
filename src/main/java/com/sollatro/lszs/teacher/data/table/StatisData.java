/*
 * Row of the "statisdata" table holding a fee, a creation time and a user's name, mobile and class
 * name, plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "statisdata")
public class StatisData extends Base implements Serializable {

  @DatabaseField(id = true)
  public long id = 0;
  /**
   * A long, so large values fit without int overflow.
   */
  @DatabaseField
  public long fee = 0;
  @DatabaseField
  public long created = 0;
  @DatabaseField
  public String user_realname = "";
  @DatabaseField
  public String user_mobile = "";
  @DatabaseField
  public String class_name = "";


}
