/*
 * Row of the "signinlesson" table with a lesson's start and end times, a signnotify value and a
 * class name, plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "signinlesson")
public class SigninLesson extends Base implements Serializable {

  /**
   * Caller-assigned primary key, so there is one row per lesson id.
   */
  @DatabaseField(id = true)
  public long id = 0;
  @DatabaseField
  public long start = 0;
  @DatabaseField
  public long end = 0;
  @DatabaseField
  public long signnotify = 0;
  @DatabaseField
  public String class_name = "";


}
