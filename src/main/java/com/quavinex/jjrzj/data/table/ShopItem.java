/*
 * Shop product persisted by ORMLite in table t_shop_item. Its style and cover lists exist in
 * memory as styleList and coverList, which Gson fills from JSON, and in the database as JSON text
 * in styleListDb and coverListDb. prepareForDb must run before saving so the text columns match
 * the lists. After a load from the database the lists are null, and each getter rebuilds its list
 * from the text on first call.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

@DatabaseTable(tableName = "t_shop_item")
public class ShopItem extends Base implements Serializable {

    @DatabaseField(id = true)
    public long id;//ID

    @DatabaseField
    public String title = "";

    @DatabaseField
    public String styles = "";//规格

    @DatabaseField
    public String description = "";

    @DatabaseField
    public String cover = "";

    @DatabaseField
    public String cover_sm = "";

    @DatabaseField
    public String share_link = "";//分享url

    @DatabaseField
    public long price;//价格

    @DatabaseField
    public long promoprice;//活动价格

    @DatabaseField
    public String priceRange = "";//描述价格范围

    @DatabaseField
    public String marketpriceRange = "";

    @DatabaseField
    public String coverListDb = "";

    @DatabaseField
    public String styleListDb = "";

    @DatabaseField
    public int rush;

    @DatabaseField
    public String stylelabel = "";

    @SerializedName("styleList")
    public List<Style> styleList;

    @SerializedName("coverList")
    public List<String> coverList;

    /**
     * Parses coverListDb only while coverList is null, then keeps the result; a parse error is
     * logged, not thrown, and leaves coverList null, so the call returns null and the next call
     * tries again.
     */
    public List<String> getCoverList() {
        Type type_list_string = new TypeToken<List<String>>() {
        }.getType();

        try {
            if (coverList == null) {
                coverList = JSONUtils.fromJsonList(coverListDb, type_list_string);
            }
        } catch (Throwable tr) {
            LogUtils.e(tr);
        }
        return coverList;
    }

    /**
     * Same lazy parse and caching as getCoverList, applied to styleListDb and styleList.
     */
    public List<Style> getStyleList() {
        Type type_list_style = new TypeToken<List<Style>>() {
        }.getType();
        try {
            if (styleList == null) {
                styleList = JSONUtils.fromJsonList(styleListDb, type_list_style);
            }
        } catch (Throwable tr) {
            LogUtils.e(tr);
        }
        return styleList;
    }

    /**
     * Overwrites both text columns from the in-memory lists without going through the getters.
     */
    public void prepareForDb() {
        Type type_list_style = new TypeToken<List<Style>>() {
        }.getType();
        styleListDb = JSONUtils.toJson(styleList, type_list_style);

        Type type_list_string = new TypeToken<List<String>>() {
        }.getType();
        coverListDb = JSONUtils.toJson(coverList, type_list_string);
    }
}
