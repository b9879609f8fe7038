/*
 * Volley POST request that sends a JSONObject as the body and turns the JSON reply into a
 * ResultPair before the listener sees it. Unlike the form-based requests, parseNetworkResponse
 * yields the raw JSONObject, and deliverResponse passes it through NetUtils.parseResult, so the
 * listener still receives a ResultPair. The constructor normalizes the URL through DataCenter,
 * sets a 20-second timeout with no retries and logs the start. Errors go to
 * NetUtils.logVolleyErrorWithJson with the JSON params and requestId, and getHeaders attaches the
 * session cookie.
 */
package com.sollatro.lszs.teacher.data.net.request;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.data.center.DataCenter;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPostJson extends JsonObjectRequest {
    private final Response.Listener listener;
    private int requestId = -1;

    public JPostJson(final String url, final JSONObject params, Response.Listener listener, final int requestId) {
        super(Method.POST, //method
                DataCenter.normalizeUrl(url), //url
                params,
                listener, //success listener
                new Response.ErrorListener() {      //error listener
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetUtils.logVolleyErrorWithJson(error, DataCenter.normalizeUrl(url), params, requestId);
                    }
                });
        // 20000 ms timeout, no retries, backoff multiplier 1.0, matching the form-based requests.
        setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
        this.listener = listener;
        this.requestId=requestId;
        SLog.logList("req-start", DataCenter.normalizeUrl(url), params);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Decoded with the default charset for logging and the marker checks; the variable is
        // overwritten below by the charset-aware decode before parsing.
        String jsonString = new String(response.data);
        try {
            // getParams is not overridden here because the request body is the JSONObject given to
            // the constructor.
            SLog.logList("req-end", getUrl(), getParams(), jsonString);
        } catch (Throwable ignored) {
            LogUtils.e(ignored);
        }


        if ( jsonString.contains("<!DOCTYPE html>" )){
            UmengUtils.reportError(jsonString);
        }

        // A login marker calls NetUtils.handleLoginRequired, and the reply is still parsed and
        // delivered.
        if (jsonString.contains("LOGIN") || jsonString.contains("身份校验失败")) {
            NetUtils.handleLoginRequired();
        }

        Response result;
        try {
            jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);

            // Holds the raw JSONObject; conversion to ResultPair waits until delivery, so it runs
            // on the delivery thread, not the network thread.
            result = Response.success(jsonObject,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override  //get session cookie
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // Replaces Volley's immutable empty default so addSessionCookie can write into the map.
        if (headers == null || headers.equals(Collections.<String,String>emptyMap())) {
            headers = new HashMap<String, String>();
        }
        DrawApp.get().addSessionCookie(headers);
        return headers;
    }

    @Override   //成功获取数据
    protected void deliverResponse(JSONObject response) {
        deliverJsonResponse(response);
    }

    /**
     * Protected hook that a subclass can override to change how the reply reaches the listener;
     * here NetUtils.parseResult builds the ResultPair that is passed on.
     */
    protected void deliverJsonResponse(JSONObject response) {
        ResultPair result=NetUtils.parseResult(response);
        listener.onResponse(result);
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
