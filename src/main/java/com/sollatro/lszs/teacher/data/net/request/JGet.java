/*
 * Volley GET request whose query string is built from a parameter list and whose JSON reply
 * becomes a ResultPair for the listener. The constructor normalizes the URL through DataCenter,
 * appends the params, sets a 20-second timeout with no retries and logs the start. A network or
 * parse error goes to NetUtils.logVolleyErrorWithList with the original URL, params and requestId.
 * parseNetworkResponse checks and parses the body on the network thread, Volley then calls
 * deliverResponse on success, and getHeaders attaches the session cookie to every call.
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JGet extends Request {
    private final Response.Listener listener;
    private int requestId = -1;

    public JGet(final String url,
                final List params, Response.Listener listener, final int requestId) {
        super(Method.GET, //method
                NetUtils.appendParams(DataCenter.normalizeUrl(url), params), //url
                new Response.ErrorListener() {      //error listener
                    @Override //logError
                    public void onErrorResponse(VolleyError error) {
                        NetUtils.logVolleyErrorWithList(error, url, params, requestId);
                    }
                });
        this.requestId = requestId;
        this.listener = listener;
        // 20000 ms socket timeout, 0 retries and a backoff multiplier of 1.0: a slow server fails
        // once after 20 seconds instead of being asked again.
        setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
        SLog.logList("req-start", DataCenter.normalizeUrl(url), params);
    }

    public JGet(String url, Response.Listener listener, int requestId) {
        // Delegates with an empty parameter list.
        this(url, new ArrayList(), listener, requestId);
    }

    //尝试解析网络返回
    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // This first decode uses the platform default charset and serves only the log line and the
        // text checks below; the JSON is parsed from a second decode that uses the charset
        // declared in the response headers.
        String str = new String(response.data);
        SLog.logList("req-end", getUrl(), str);
        // An HTML page instead of JSON is reported through UmengUtils, but parsing still runs and
        // then ends in a ParseError.
        if ( str.contains("<!DOCTYPE html>" )){
            UmengUtils.reportError(str);
        }
        // A body containing either marker calls NetUtils.handleLoginRequired, and the response is
        // still parsed and delivered as usual.
        if (str.contains("LOGIN") || str.contains("身份校验失败")) {
            NetUtils.handleLoginRequired();
        }
        Response result = null;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);

            ResultPair pair = NetUtils.parseResult(jsonObject);
            // The response's cache headers decide how Volley may cache the resulting ResultPair.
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
        // Volley's default header map is an immutable empty map, so any empty map is replaced by a
        // HashMap before the cookie is written into it.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        DrawApp.get().addSessionCookie(headers);
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // A GET carries no body and the parameters already travel in the URL, so an empty map is
        // returned.
        return new HashMap<>();
    }

    @Override   //成功获取数据
    protected void deliverResponse(Object response) {
        // listener must be non-null; it receives the ResultPair produced by parseResult.
        listener.onResponse(response);
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
