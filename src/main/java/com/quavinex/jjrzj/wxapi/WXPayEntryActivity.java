package com.quavinex.jjrzj.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信支付界面
 */

public class WXPayEntryActivity extends WXCallbackActivity {
}
