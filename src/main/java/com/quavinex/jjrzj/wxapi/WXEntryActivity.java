package com.quavinex.jjrzj.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信接收页面
 */

public class WXEntryActivity extends WXCallbackActivity {
}
