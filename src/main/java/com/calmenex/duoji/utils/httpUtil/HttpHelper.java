package com.calmenex.duoji.utils.httpUtil;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app's one entry for HTTP requests; the client that does the work is set once by init
 * (DuoJiApp: XutilHttp).
 */
public class HttpHelper {

    /**
     * Setting that points the placeholder API hosts at another server, e.g. http://127.0.0.1:8123/;
     * the environment variable DUOJI_API_HOST is read when the property is not set.
     */
    public static final String API_HOST_PROPERTY = "duoji.api.host";

    public static final String[] API_HOSTS = {
            "api.shop.example", "api.mall.example", "api.store.example", "shop-server.example",
            "app.shop.example", "shop-api.example", "cdn.shop.example"};

    private static HttpHelper instance;

    private final IHttp http;

    private HttpHelper(IHttp http) {
        this.http = http;
    }

    public static void init(IHttp http) {
        instance = new HttpHelper(http);
    }

    public static HttpHelper getInstance() {
        return instance;
    }

    /**
     * With the API host setting given, replaces the scheme and host of a URL on one of the
     * placeholder API hosts by the setting's value; any other URL, or any URL when nothing is set,
     * comes back unchanged.
     */
    public static String url(String url) {
        String host = System.getProperty(API_HOST_PROPERTY);
        if (TextUtils.isEmpty(host)) {
            host = System.getenv("DUOJI_API_HOST");
        }
        if (TextUtils.isEmpty(host) || url == null) {
            return url;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        for (String apiHost : API_HOSTS) {
            for (String scheme : new String[]{"https://", "http://"}) {
                String prefix = scheme + apiHost;
                if (url.startsWith(prefix)) {
                    String rest = url.substring(prefix.length());
                    if (rest.isEmpty() || rest.startsWith("/") || rest.startsWith("?")) {
                        return host + encode(rest.startsWith("/") ? rest : "/" + rest);
                    }
                }
            }
        }
        return url;
    }

    /**
     * Percent-encodes spaces and non-ASCII characters as UTF-8, as Android's URL handling does and
     * the JVM's, which runs the app here, does not.
     */
    private static String encode(String path) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < path.length(); i += Character.charCount(path.codePointAt(i))) {
            int c = path.codePointAt(i);
            String text = new String(Character.toChars(c));
            if (c > ' ' && c < 127) {
                out.append(text);
            } else {
                for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
                    out.append(String.format("%%%02X", b & 0xff));
                }
            }
        }
        return out.toString();
    }

    public void get(String url, Map<String, Object> params, IHttpCallBack callBack) {
        http.get(url, params, null, callBack);
    }

    public void get(String url, Map<String, Object> params, NetworkOption option, IHttpCallBack callBack) {
        http.get(url, params, option, callBack);
    }

    public void post(String url, Map<String, Object> params, IHttpCallBack callBack) {
        http.post(url, params, null, callBack);
    }

    public void post(String url, Map<String, Object> params, NetworkOption option, IHttpCallBack callBack) {
        http.post(url, params, option, callBack);
    }
}
