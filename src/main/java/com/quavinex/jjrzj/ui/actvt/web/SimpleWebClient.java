package com.quavinex.jjrzj.ui.actvt.web;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient that pages extend, overriding only the callbacks they need.
 */
public class SimpleWebClient extends WebViewClient {
}
