/*
 * Volley POST request that sends a list of ParamPair entries as form fields and hands the parsed
 * JSON reply to the listener as a ResultPair. The constructor normalizes the URL through
 * DataCenter, keeps the list for getParams, sets a 20-second timeout with no retries and logs the
 * start. Errors go to NetUtils.logVolleyErrorWithList with the normalized URL, params and
 * requestId. parseNetworkResponse applies the same HTML, login and JSON handling as the GET
 * request, and getHeaders attaches the session cookie to every call.
 */
package com.sollatro.lszs.teacher.data.net.request;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.data.center.DataCenter;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPost extends Request {
    private final Response.Listener listener;
    /**
     * Raw list from the caller, read as ParamPair; an element of another type fails with
     * ClassCastException when getParams iterates.
     */
    private final List<ParamPair> params;
    private int requestId = -1;

    public JPost(final String url, final List params, Response.Listener listener, final int requestId) {
        super(Method.POST, //method
                DataCenter.normalizeUrl(url), //url
                new Response.ErrorListener() {      //error listener
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetUtils.logVolleyErrorWithList(error, DataCenter.normalizeUrl(url), params, requestId);
                    }
                });
        // Same policy as the GET request: 20000 ms timeout, no retries, backoff multiplier 1.0.
        setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
        this.requestId = requestId;
        this.params = params;
        this.listener = listener;
        SLog.logList("req-start", DataCenter.normalizeUrl(url), params);
    }

    @Override //use params
    public Map<String, String> getParams() throws AuthFailureError {
        // Built fresh on each call, so later changes to the list show up. A null list gives an
        // empty map, and a repeated name keeps only its last value, e.g. [("a","1"), ("a","2")]
        // yields {a=2}.
        Map<String, String> params = new HashMap<>();
        if (this.params != null)
            for (ParamPair p : this.params) {
                params.put(p.getName(), p.getValue());
            }
        return params;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Default-charset decode used only for logging and for the HTML and login checks.
        String str = new String(response.data);
        // getParams declares AuthFailureError, so logging is wrapped; a logging failure goes to
        // LogUtils and parsing continues.
        try {
            SLog.logList("req-end", getUrl(), getParams(), str);
        } catch (Throwable ignored) {
            LogUtils.e(ignored);
        }
        if ( str.contains("<!DOCTYPE html>" )){
            UmengUtils.reportError(str);
        }
        // A login marker calls NetUtils.handleLoginRequired before the body is parsed and
        // delivered anyway.
        if (str.contains("LOGIN") || str.contains("身份校验失败")) {
            NetUtils.handleLoginRequired();
        }
        Response result = null;
        try {
            //parse received json string
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            ResultPair pair = NetUtils.parseResult(jsonObject);
            // Success carries the ResultPair from NetUtils.parseResult; a body that is not a JSON
            // object becomes a ParseError and goes to the error listener.
            result = Response.success(pair, HttpHeaderParser.parseCacheHeaders(response));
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
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        DrawApp.get().addSessionCookie(headers);
        return headers;
    }

    @Override   //成功获取数据
    protected void deliverResponse(Object response) {
        // Called with the ResultPair built in parseNetworkResponse; listener must not be null.
        listener.onResponse(response);
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
