package shopapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Stand-in for the shop's API host (api.shop.example and the other placeholder hosts), which can't
 * be had here: a small HTTP server on 127.0.0.1 that answers the endpoints the app calls, in the
 * reply shape the app reads ({"result":"ok"|"error","errorMsg":...,"object":...}). Its state is
 * held in memory by {@link Shop}; products, categories and home sections come from shop-data.json
 * on the class path. SMS codes are written to this server's log, as no SMS gateway exists here.
 * It also stands in for the picture host: files PUT to it are kept in memory and served back on GET.
 * Start: {@code ApiServer.start()} (free port) and point the app at {@link #base()} with the system
 * property duoji.api.host; or run {@code main} with a port (default 8123).
 */
public final class ApiServer {

    static final Logger LOG = Logger.getLogger("shopapi");

    private final HttpServer http;

    private final Shop shop;

    /** The picture host's files (UpanYunUtils PUTs them to UPLOAD_HOST + path), by path, served back on GET. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        shop = new Shop();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::answer);
        http.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "shopapi");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ApiServer start() {
        return start(0);
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("shop API replacement could not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        LOG.info("shop API replacement at " + server.base() + " (set -Dduoji.api.host=" + server.base() + ")");
        Thread.currentThread().join();
    }

    /** The value for the app's duoji.api.host setting, e.g. http://127.0.0.1:8123/. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Name of the first product of the first home section, as the home tab lists it. */
    public String firstProductName() {
        return shop.firstProductName();
    }

    /** The last SMS code sent to a phone (the same code the log shows), or null. */
    public String lastSmsCode(String phone) {
        return shop.smsCodes.get(phone);
    }

    /**
     * The payment service's notice that an order was paid (no payment service exists here, so only
     * tests send it): marks an unpaid order paid.
     */
    public boolean notifyPaid(String orderNo) {
        return shop.notifyPaid(orderNo);
    }

    /** The review side, which has no endpoint of its own: approves the designer application of the account with this phone. */
    public boolean approveDesigner(String phone) {
        return shop.approveDesigner(phone);
    }

    /** The operator side, which has no endpoint of its own: credits a catalogue coupon to the account with this phone. */
    public boolean giveCoupon(String phone, int couponId) {
        return shop.giveCoupon(phone, couponId);
    }

    /** The warehouse side, which has no endpoint of its own: ships a paid order. */
    public boolean ship(String orderNo) {
        return shop.ship(orderNo);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().toString().replaceAll("[?].*|^/+", "");
        if (exchange.getRequestMethod().equals("PUT")) {
            files.put(file, Req.read(exchange.getRequestBody()));
            send(exchange, "text/plain", file.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (exchange.getRequestMethod().equals("GET") && files.containsKey(file)) {
            send(exchange, "application/octet-stream", files.get(file));
            return;
        }
        JSONObject reply;
        try {
            Req req = new Req(exchange);
            LOG.fine(req.method + " " + req.path);
            Object object = shop.handle(req);
            if (object instanceof Shop.Answer && ((Shop.Answer) object).body != null) {
                send(exchange, ((Shop.Answer) object).type, ((Shop.Answer) object).body);
                return;
            }
            reply = object instanceof Shop.Answer ? ((Shop.Answer) object).reply : ok(object);
        } catch (Shop.Fail fail) {
            reply = new JSONObject();
            reply.put("result", "error");
            reply.put("errorMsg", fail.getMessage());
        } catch (RuntimeException e) {
            LOG.warning("request failed: " + e);
            reply = new JSONObject();
            reply.put("result", "error");
            reply.put("errorMsg", "请求有误");
        }
        send(exchange, "application/json;charset=utf-8", JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect));
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        send(exchange, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JSONObject ok(Object object) {
        JSONObject reply = new JSONObject(true);
        reply.put("result", "ok");
        reply.put("errorMsg", "");
        reply.put("object", object);
        return reply;
    }

    /** One request: method, path segments (slashes collapsed), parameters of query and body, token. */
    static final class Req {
        final String method;
        final String path;
        final List<String> segs;
        final JSONObject p = new JSONObject();
        final String token;
        /** The Host header, e.g. 127.0.0.1:8123, for links back to this server. */
        final String host;
        String[] vars;

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            // taken from the raw target, as a path such as //activity/list would read as a host
            String target = exchange.getRequestURI().toString();
            int q = target.indexOf('?');
            String raw = q < 0 ? target : target.substring(0, q);
            segs = new ArrayList<>();
            for (String seg : raw.split("/")) {
                if (!seg.isEmpty()) {
                    segs.add(decode(seg));
                }
            }
            path = String.join("/", segs);
            form(q < 0 ? null : target.substring(q + 1));
            token = exchange.getRequestHeaders().getFirst("token");
            host = exchange.getRequestHeaders().getFirst("Host");
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] bytes = read(exchange.getRequestBody());
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                multipart(text, type.substring(type.indexOf("boundary=") + 9));
            } else if (text.startsWith("{")) {
                p.putAll(JSON.parseObject(text));
            } else if (text.startsWith("[")) {
                p.put("list", JSON.parseArray(text));
            } else {
                form(text);
            }
        }

        /** Matches "GET user/cart/{}"-style patterns; the {} segments land in vars. */
        boolean is(String method, String pattern) {
            if (!this.method.equals(method)) {
                return false;
            }
            String[] parts = pattern.isEmpty() ? new String[0] : pattern.split("/");
            if (parts.length != segs.size()) {
                return false;
            }
            List<String> found = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("{}")) {
                    found.add(segs.get(i));
                } else if (!parts[i].equals(segs.get(i))) {
                    return false;
                }
            }
            vars = found.toArray(new String[0]);
            return true;
        }

        /** Sets a parameter (e.g. one taken from the path), for handlers that read it by name. */
        Req put(String name, Object value) {
            p.put(name, value);
            return this;
        }

        boolean flag(String name) {
            return p.containsKey(name);
        }

        String str(String name) {
            String value = p.getString(name);
            return value == null ? "" : value.trim();
        }

        int num(String name, int otherwise) {
            try {
                return p.containsKey(name) && !str(name).isEmpty() ? Integer.parseInt(str(name)) : otherwise;
            } catch (NumberFormatException e) {
                throw new Shop.Fail("参数有误: " + name);
            }
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    p.put(decode(pair), "");
                } else {
                    p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }

        private void multipart(String text, String boundary) {
            for (String part : text.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                boolean file = part.substring(0, head).contains("filename=");
                String value = part.substring(head + 4);
                p.put(key, file ? "(file)" : value.replaceAll("\r\n$", ""));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        @Override
        public String toString() {
            return method + " " + path + " " + p + (vars == null ? "" : Arrays.toString(vars));
        }
    }
}
