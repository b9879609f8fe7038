/*
 * Carries header state: a category list and an ad list, both created empty rather than null, and
 * the selected category id, which starts at "0".
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import com.quavinex.jjrzj.data.table.Ad;
import com.quavinex.jjrzj.data.table.ShopCata;

import java.util.ArrayList;
import java.util.List;

public class ShopItemHeaderData {

    public List<ShopCata> cataList = new ArrayList<>();

    public List<Ad> ads = new ArrayList<>();

    public String selectedCataId="0";
}
