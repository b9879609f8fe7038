/*
 * Holds a user's account data as read from JSON by Gson. It has no ORMLite annotations, so it is
 * not a database row itself. Getters expose the token, session id and avatar. The domain getters
 * turn the nested Domain object into text, giving "" when that object is null.
 */
package com.sollatro.lszs.teacher.data.table;

import com.sollatro.lszs.teacher.data.entity.Domain;
import com.sollatro.lszs.teacher.helper.parser.StringParser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class UserBase implements Serializable {
  public long id = 0;
    public long account = 0;
    /**
     * Holds only the numeric domain id; domainobj carries the details. getDomain returns this id,
     * while the other domain getters read domainobj.
     */
    public long domain = 0;//domain
    public String mobile = "";
    public String realname = "";

    public int gender = 1;
    public String avatar = "";//用户头像url
  public String wxopenid = "";
    public String sid = "";
    public String apitoken = "";
    public String captcha = "";
  public Domain domainobj = null;
  public int iscs = 0;
  public String name = "";
  public String imdomain = "";
    public long balance = 0;
  public long finance = 0;
  public int monthly = 0;
  public int status = 0;
  public int haspaypwd = 0;
  public int cartcount = 0;
  public String idcardno = "";
  public String umtoken = "";

    /**
     * These share names with Base's columns, but appUid starts at 0 here rather than being read
     * from the application object.
     */
    public long appUid = 0;
    public long appCreated = System.currentTimeMillis();
    public int appOrder = 0;
    /**
     * Filled from the JSON key "appconfig". It starts as an empty map, so an object whose JSON
     * lacks the key still has a map to read.
     */
    @SerializedName("appconfig")
    public HashMap<String, String> appConfig = new HashMap<>();

    /**
     * Returns name, not realname.
     */
    public String getNickname()
    {
      return name;
    }
    public String getApitoken() {
        return apitoken;
    }

    public String getAvatar() {
        return avatar;
    }

  public int getGender() {
        return gender;
    }

  public String getSid()
  {
    return sid;
  }

  public long getId()
  {
    return id;
  }
  public void setId(long id)
  {
    this.id = id;
  }
  /**
   * Gives the numeric domain id as text; for example, 0 becomes "0".
   */
  public String getDomain()
  {
      return String.valueOf(domain);
  }
  public String getDomainName()
  {
      // Empty string when domainobj is null; otherwise the name is passed through
      // StringParser.stringOrDash, as in the address and mobile getters below.
      return domainobj != null ? StringParser.stringOrDash(domainobj.name) : "";
  }
  public String getDomainAddress()
  {
      return domainobj != null ? StringParser.stringOrDash(domainobj.addressdetail) : "";
  }
  public String getDomainMobile()
  {
      return domainobj != null ? StringParser.stringOrDash(domainobj.mobile) : "";
  }
}
