/*
 * Holds a user profile, with ORMLite column annotations on every field except tags and domain.
 * Plain getters and setters mirror the fields. A few display getters give fallbacks: a dash helper
 * for the nickname, a default intro resource, a default text, and a logo resource for the cover.
 * Tags exist twice: a list filled from JSON and a stored string column.
 */
package com.sollatro.lszs.teacher.data.table;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.util.FUtils;
import com.google.gson.annotations.SerializedName;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserBaseA implements Serializable {
    /**
     * Primary key supplied by the caller, not generated.
     */
    @DatabaseField(id = true)
    public long id = 0;
    @DatabaseField
    public String nickname = "";
    @DatabaseField
    public String apitoken = "";
    @DatabaseField
    public String avatar = "";//用户头像url
    @DatabaseField
    public int gender = 1;
    @DatabaseField
    public String intro = "";// 个人简介
    @DatabaseField
    public String email = "";//邮箱
    @DatabaseField
    public String mobile = "";//手机

    @DatabaseField
    public String birthday = "";
    @DatabaseField
    public String citypath = "";//所在地址
    @DatabaseField
    public int age = 0; //年龄

    @DatabaseField
    public String created = "";//加入时间
    @DatabaseField
    public int follow = 0;
    @DatabaseField
    public int followed = 0;//被关注
    @DatabaseField
    public int albums = 0;//所有美签本
    @DatabaseField
    public String sid = "";
    /**
     * Not a database column; only the JSON key "tags" fills it, so a row read back from the
     * database has an empty list here. Nothing in this class converts between tags and tagsstr.
     */
    @SerializedName("tags")
    public List<String> tags = new ArrayList<>();

  /**
   * Neither a column nor given a JSON key, so Gson maps it by its field name, but the database
   * does not store it.
   */
  public String domain = "";
  public List<String> getTags() {
    return tags;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  /**
   * The stored form of the tags. setTags does not update it, so the two must be set separately.
   */
  @DatabaseField
  public String tagsstr = "";

  /**
   * Declared here because this class does not extend Base. appUid starts at 0 instead of being
   * read from the application object.
   */
  @DatabaseField
  public long appUid = 0;
  @DatabaseField
  public long appCreated = System.currentTimeMillis();
  @DatabaseField
  public int appOrder = 0;

  @DatabaseField
  public String bmcover = "";
  @DatabaseField
  public String bmtext = "";
  @DatabaseField
  public int dailyviews = 0;
  @DatabaseField
  public int totalviews = 0;
  @DatabaseField
  public int bmcounts = 0;
  @DatabaseField
  public int followrelation = 0;
  @DatabaseField
  public int relation = 0;
  @DatabaseField
  public int rank = 0;
  @DatabaseField
  public int receivelikes = 0;


  public String getNickname() {
    return nickname;
  }

  /**
   * Returns the same nickname as getNickname, passed through FUtils.emptyToDash for display.
   */
  public String getDisplayname() {
    return FUtils.emptyToDash(nickname);
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getApitoken() {
    return apitoken;
  }

  public void setApitoken(String apitoken) {
    this.apitoken = apitoken;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public int getGender() {
    return gender;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  /**
   * Falls back to the default_intro string resource when intro is null or empty, which needs the
   * application object. After setIntro(""), this returns that default.
   */
  public String getIntro() {
    return TextUtils.isEmpty(intro) ? DrawApp.get().getString(R.string.default_intro) : intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  /**
   * A gender of 0 gives the first label; any other value, including the default 1, gives the
   * second.
   */
  public String getGenderStr() {
    return gender == 0 ? "女" : "男";
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public String getCitypath() {
    return citypath;
  }

  public void setCitypath(String citypath) {
    this.citypath = citypath;
  }

  public int getAge() {
    return age;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public String getCreated() {
    return created;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public int getFollow() {
    return follow;
  }

  public void setFollow(int follow) {
    this.follow = follow;
  }

  public int getFollowed() {
    return followed;
  }

  public void setFollowed(int followed) {
    this.followed = followed;
  }

  public int getAlbums() {
    return albums;
  }

  public void setAlbums(int albums) {
    this.albums = albums;
  }

  public String getSid() {
    return sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }



  public String getTagsstr() {
    return tagsstr;
  }

  public void setTagsstr(String tagsstr) {
    this.tagsstr = tagsstr;
  }

  public long getAppUid() {
    return appUid;
  }

  public void setAppUid(long appUid) {
    this.appUid = appUid;
  }

  public long getAppCreated() {
    return appCreated;
  }

  public void setAppCreated(long appCreated) {
    this.appCreated = appCreated;
  }

  public int getAppOrder() {
    return appOrder;
  }

  public void setAppOrder(int appOrder) {
    this.appOrder = appOrder;
  }

  public String getBmcover() {
    return bmcover;
  }

  /**
   * Returns the logo mipmap id when bmcover is null, empty or contains the fixed default cover
   * address, and 0 otherwise. The empty check runs first, so contains is never called on null. For
   * example, "" gives the logo id, while any other cover address gives 0.
   */
  public int getBmcoverDiaplayPre() {
    return TextUtils.isEmpty(bmcover)
        || bmcover.contains("http://image.example/2016/01/default_cover.jpg") ?
        R.mipmap.logo : 0;
  }
  /**
   * Turns null into "" and returns any other value unchanged.
   */
  public String getBmcoverDisplay() {
    return TextUtils.isEmpty(bmcover) ? "" : bmcover;
  }

  public void setBmcover(String bmcover) {
    this.bmcover = bmcover;
  }

  public String getBmtext() {
    return bmtext;
  }

  /**
   * Uses a fixed two-line default text when bmtext is null or empty.
   */
  public String getBmtextDisplay() {
    return TextUtils.isEmpty(bmtext) ? "与其在人潮中徘徊\n不如在这里记录对绘画的热爱" : bmtext;
  }

  public void setBmtext(String bmtext) {
    this.bmtext = bmtext;
  }

  public int getDailyviews() {
    return dailyviews;
  }

  public void setDailyviews(int dailyviews) {
    this.dailyviews = dailyviews;
  }

  public int getTotalviews() {
    return totalviews;
  }

  public void setTotalviews(int totalviews) {
    this.totalviews = totalviews;
  }

  public int getBmcounts() {
    return bmcounts;
  }

  public void setBmcounts(int bmcounts) {
    this.bmcounts = bmcounts;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * followrelation and relation are separate columns, and neither setter touches the other.
   */
  public int getFollowrelation() {
    return followrelation;
  }

  public void setFollowrelation(int followrelation) {
    this.followrelation = followrelation;
  }

  public int getRelation() {
    return relation;
  }

  public void setRelation(int relation) {
    this.relation = relation;
  }
}
