// Stand-in for the app's backend (see BackendServer): one received request, with its query, JSON or
// form body, and who sent it.
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {
    final HttpExchange ex;
    final byte[] body;
    final Map<String, String> query;
    private JSONObject json;

    Call(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.body = ex.getRequestBody().readAllBytes();
        this.query = decodeForm(ex.getRequestURI().getRawQuery());
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String q(String key) {
        return query.get(key);
    }

    long qLong(String key, long def) {
        String v = query.get(key);
        return blank(v) ? def : Long.parseLong(v.trim());
    }

    JSONObject json() {
        if (json == null) {
            JSONObject parsed = body.length == 0 ? null : JSON.parseObject(new String(body, StandardCharsets.UTF_8), Feature.OrderedField);
            json = parsed == null ? new JSONObject() : parsed;
        }
        return json;
    }

    /** The form fields of an x-www-form-urlencoded body, in their order. */
    JSONObject form() {
        JSONObject form = new JSONObject(true);
        form.putAll(decodeForm(new String(body, StandardCharsets.UTF_8)));
        return form;
    }

    /** The calling install: the uuid / dpid / android_id header the app's clients add, else the peer address. */
    String device() {
        for (String h : new String[]{"uuid", "dpid", "android_id"}) {
            if (!blank(header(h))) {
                return header(h);
            }
        }
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    String bearer() {
        String auth = header("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (blank(raw)) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
