// Stand-in for the app's own HTTP backend (stubs/): one request's parameters (query and form body, the body's
// winning), its api headers and its PHPSESSID session.
package com.quavinex.jjrzj.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

final class Req {

    private final Map<String, String> params = new HashMap<>();
    private final HttpExchange ex;
    final String sid;
    Model.User user;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        read(ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        read(body.toString("UTF-8"));
        String found = "";
        String cookie = header("Cookie");
        for (String c : cookie.split(";")) {
            if (c.trim().startsWith("PHPSESSID=")) found = c.trim().substring(10);
        }
        sid = found;
    }

    private void read(String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (IllegalArgumentException e) {
                // the app sends most GET values unencoded; keep such a value as it came
            }
            params.put(k, v);
        }
    }

    String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** A parameter's text; missing, or the "null" the app sends for a Java null, is "". */
    String s(String name) {
        String v = params.get(name);
        return v == null || v.equals("null") ? "" : v;
    }

    long l(String name) {
        return parse(s(name));
    }

    int i(String name) {
        return (int) parse(s(name));
    }

    static long parse(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
