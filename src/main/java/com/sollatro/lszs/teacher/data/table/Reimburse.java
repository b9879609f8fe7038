/*
 * Row of the "reimburse" table with a type, an amount, a memo, a creation time and a status, plus
 * Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "reimburse")
public class Reimburse extends Base implements Serializable {

  @DatabaseField(id = true)
  public long id = 0;
  @DatabaseField
  public int type = 0;
  /**
   * An int column, so it holds whole numbers only.
   */
  @DatabaseField
  public int amount = 0;
  @DatabaseField
  public String memo = "";
  @DatabaseField
  public long created = 0;
  @DatabaseField
  public int status = 0;


}
