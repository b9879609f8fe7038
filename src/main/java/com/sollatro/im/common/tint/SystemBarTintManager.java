package com.sollatro.im.common.tint;

/**
 * Status-bar tint holder. BaseActivityV1 keeps a field of this type but never creates one: the
 * status bar is styled by BaseActivityV1.setTranslucentStatus and AppCompatUtil.setStatusBarDarkMode.
 */
public class SystemBarTintManager {
}
