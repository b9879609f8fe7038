/*
 * Row of the "leave" table with a type, a days value, start and end times, a memo, a creation time
 * and a status, plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "leave")
public class Leave extends Base implements Serializable {

  @DatabaseField(id = true)
  public long id = 0;
  @DatabaseField
  public int type = 0;
  /**
   * Stored as text, unlike the numeric start and end beside it, and not computed from them here.
   */
  @DatabaseField
  public String days = "";
  @DatabaseField
  public long start = 0;
  @DatabaseField
  public long end = 0;
  @DatabaseField
  public String memo = "";
  @DatabaseField
  public long created = 0;
  @DatabaseField
  public int status = 0;


}
