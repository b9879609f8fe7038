/*
 * Row of the "nal" table pairing content with lesson values (start, end, index) and class values
 * (id, name, lesson count) in prefixed columns, plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "nal")
public class Nal extends Base implements Serializable {

  @DatabaseField(id = true)
  public long id = 0;
  @DatabaseField
  public String content = "";
  @DatabaseField
  public long lesson_start = 0;
  @DatabaseField
  public long lesson_end = 0;
  @DatabaseField
  public int lesson_lessonindex = 0;
  /**
   * A plain column; no foreign-key link to the clazz table is declared here.
   */
  @DatabaseField
  public long class_id = 0;
  @DatabaseField
  public String class_name = "";
  @DatabaseField
  public int class_lessons = 0;


}
