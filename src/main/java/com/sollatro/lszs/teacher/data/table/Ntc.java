/*
 * Row of the "ntc" table holding a type with its image and name, a creation time, a history value,
 * a title and content, plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ntc")
public class Ntc extends Base implements Serializable {

  @DatabaseField(id = true)
  public long id = 0;
  @DatabaseField
  public int type = 0;
  /**
   * Stored as separate text beside type; nothing here keeps typeimg, typename and type consistent.
   */
  @DatabaseField
  public String typeimg = "";
  @DatabaseField
  public String typename = "";
  @DatabaseField
  public long created = 0;
  @DatabaseField
  public long noticehistory = 0;
  @DatabaseField
  public String title = "";
  @DatabaseField
  public String content = "";


}
