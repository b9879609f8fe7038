/*
 * Row of the "signinstudent" table recording one student's sign-in for a lesson: user id, class,
 * name, mobile, lesson id, sign value and memo, plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "signinstudent")
public class SigninStudent extends Base implements Serializable {

  @DatabaseField()
  public long uid = 0;
  /**
   * The primary key is id, not uid, so one user can appear in several rows, for example once per
   * lesson.
   */
  @DatabaseField(id = true)
  public long id = 0;
  @DatabaseField()
  public long clazz = 0;
  @DatabaseField()
  public String user_realname = "";
  @DatabaseField
  public String user_mobile = "";
  @DatabaseField
  public long lessonid = 0;
  @DatabaseField
  public int lessonuser_sign = 0;
  @DatabaseField
  public String lessonuser_signmemo = "";


}
