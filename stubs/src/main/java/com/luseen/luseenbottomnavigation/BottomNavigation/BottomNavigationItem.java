// Replacement for the bottom navigation library's tab (stubs/): a title, a colour (0: none) and icons.
package com.luseen.luseenbottomnavigation.BottomNavigation;

public class BottomNavigationItem {
    final String title;
    final int color, icon;
    int activeIcon;

    public BottomNavigationItem(String title, int color, int icon) {
        this.title = title;
        this.color = color;
        this.icon = icon;
        this.activeIcon = icon;
    }

    public void setActiveIcon(int activeIcon) {
        this.activeIcon = activeIcon;
    }
}
