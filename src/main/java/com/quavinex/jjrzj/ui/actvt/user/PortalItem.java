package com.quavinex.jjrzj.ui.actvt.user;

import java.io.Serializable;

/**
 * One entry of the user page grid. The icon's mipmap id is also the page code that
 * RouteUtil.openPage hands to SimpleActvt.
 */
public class PortalItem implements Serializable {
    public String title;
    public int iconRes;
    public int pageCode;

    public PortalItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
        this.pageCode = iconRes;
    }
}
