/*
 * Holds the header row's banner ads, starting from an empty list, plus a placeholder string.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import com.quavinex.jjrzj.data.table.Ad;

import java.util.ArrayList;
import java.util.List;

public class HeadlineHeaderData {
    public List<Ad> ads = new ArrayList<>();
    public String placeholder = "0";
}
