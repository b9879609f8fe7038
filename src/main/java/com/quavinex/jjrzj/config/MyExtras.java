/*
 * Gathers shared constants: mode, state and level numbers, string keys, a cookie header and
 * session name, action strings and a status-to-label map. It also has findShopCata, which looks up
 * a category in the list cached on DrawApp.
 */
package com.quavinex.jjrzj.config;

import com.sollatro.im.common.utils.RvHelper;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.HashMap;
import java.util.List;

public class MyExtras {


  public static final int MODE_1 = 1;
  public static final int MODE_2 = 2;
  public static final int MODE_3 = 3;

  public static final int STATE_0 = 0;
  public static final int STATE_1 = 1;
  public static final int STATE_2 = 2;
  public static final int STATE_3 = 3;

  public static final String EXTRA_API_TAG = "apitag";
  public static final String EXTRA_OBJ_TYPE = "objtype";
  public static final String EXTRA_OBJ_ID = "objid";
  public static final String EXTRA_OBJ = "obj";
  public static final String EXTRA_WEB_CONFIG = "web_config";
  public static final String EXTRA_SHOW_TEXT = "show_text";
  public static final String EXTRA_SHOW_SHARE = "show_share";


  public static final String HEADER_COOKIE = "Cookie";
  public static final String SESSION_COOKIE_NAME = "PHPSESSID";

  public static final int LEVEL_2 = 2;

  public static final String EMPTY = "";

  public static final String ACTION_SET = "set";
  public static final String ACTION_EDIT = "edit";
  public static final String ACTION_RESET = "reset";

  /**
   * Double-brace initialisation creates an anonymous HashMap subclass. Statuses 0 and 3 map to the
   * same label, and any key outside 0 to 3 makes get return null.
   */
  public static final HashMap<Integer,String> STATUS_LABELS=new HashMap<Integer,String>(){
    {
      put(0,"立即认证");
      put(1,"已认证");
      put(2,"审核中");
      put(3,"立即认证");
    }
  };


  /**
   * Scans the catas list for a matching id, and the first match wins. For a null or empty list, or
   * no match, it builds a new ShopCata with the requested id and a fixed name, so the result is
   * never null. The fallback is not added to the list, so each miss creates a fresh object.
   */
  public static ShopCata findShopCata(long shopId) {
    DrawApp app = DrawApp.get();
    List<ShopCata> shopCatas = app.catas;
    if (shopCatas != null && RvHelper.size(shopCatas) > 0) {
      for (ShopCata shopCata : shopCatas) {
        if (shopCata.id == shopId)
          return shopCata;
      }
    }
    // 未找到时返回一个默认分类
    ShopCata fallback = new ShopCata();
    fallback.id = shopId;
    fallback.name = "详情";
    return fallback;
  }
}
