/*
 * Puts the Umeng WBShareCallBackActivity into this app's package unchanged, adding no members.
 */
package com.quavinex.jjrzj;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
