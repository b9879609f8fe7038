/*
 * Row of the "fila" table describing a stored file: type, title, description, address, file name,
 * extension, size, creation time and creator name, plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "fila")
public class Fila extends Base implements Serializable {

  /**
   * Primary key supplied by the caller, not generated by the database.
   */
  @DatabaseField(id = true)
  public long id = 0;
  @DatabaseField
  public int type = 0;
  @DatabaseField
  public String title = "";
  @DatabaseField
  public String description = "";
  @DatabaseField
  public String url = "";
  @DatabaseField
  public String filename = "";
  @DatabaseField
  public String ext = "";
  /**
   * Kept as a long so values above the int range fit.
   */
  @DatabaseField
  public long size = 0;
  @DatabaseField
  public long created = 0;
  @DatabaseField
  public String creatorname = "";

}
