/*
 * Row of the "rcu" table tying a user id, real name and mobile to a class id, plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "rcu")
public class Rcu extends Base implements Serializable {

  @DatabaseField(id = true)
  public long id = 0;
  /**
   * A numeric id only, not a reference to a Clazz object.
   */
  @DatabaseField
  public long clazz = 0;
  @DatabaseField
  public long uid = 0;
  @DatabaseField
  public String user_realname = "";
  @DatabaseField
  public String user_mobile = "";


}
