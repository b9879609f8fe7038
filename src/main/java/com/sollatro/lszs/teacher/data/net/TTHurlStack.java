package com.sollatro.lszs.teacher.data.net;

import com.android.volley.toolbox.HurlStack;

/**
 * The HttpURLConnection stack of DrawApp's request queue.
 */
public class TTHurlStack extends HurlStack {
}
