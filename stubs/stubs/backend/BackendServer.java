// Stand-in for the app's own backend servers (office-sight API, passport, push, feedback, stats),
// which can't be reached here. A plain com.sun.net.httpserver server on a loopback port that serves
// only the endpoints the app calls, routed by method and path (hosts don't matter: the app rewrites
// them to app.backend.url). Answers use the app's envelope {"code":1000,"message":..,"resultMap":..};
// state lives in JSON files in the data folder (see Store).
package stubs.backend;

import static stubs.backend.Call.blank;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class BackendServer {
    static final int OK = 1000, SERVER_ERROR = 2000, NO_DATA = 2701, ARGS = 8001, FORBIDDEN = 5003,
            TOKEN_INVALID = 5002, TOKEN_EXPIRED = 5658, REFRESH_EXPIRED = 5657, REFRESH_INVALID = 5659,
            EXISTS = 10002, NO_RESOLUTION = 808080801, NO_LINK = 808080802, NO_RIGHTS = 808080803, NO_SPACE = 808080804;
    /** Stats batches (ReportApi.reportEngNew, relative "s/report/eng"); any other unrouted octet-stream POST counts as one too. */
    public static final String STATS_PATH = "/s/report/eng";
    private static final String DEFAULT_SETTINGS = """
            {"app_config": {"default_tab": "FE", "default_novel": 1, "auditMode": false, "country": "US",
                            "max_start_waiting_timeout": 3000, "ad_file_open_first": 2, "ad_file_open_interval": 3},
             "free_capacity": 31457280, "token_ttl_seconds": 7200, "refresh_ttl_seconds": 2592000,
             "pds_domain_id": "local", "oss_bucket": "novels", "oss_region": "local", "violation_reports": 3,
             "products": [
              {"level": "vip", "product_id": "vip_monthly", "product_name": "VIP monthly", "capacity": 107374182400,
               "product_summary": "100 GB private space", "rights_desc": ["100 GB private space", "720p and higher downloads"],
               "subscriptions": [{"best": 0, "cancel": 1, "currency": "USD", "desc": "1 month", "period": "P1M", "price": "4.99", "trial": 0}]},
              {"level": "vip", "product_id": "vip_yearly", "product_name": "VIP yearly", "capacity": 107374182400,
               "product_summary": "100 GB private space", "rights_desc": ["100 GB private space", "720p and higher downloads"],
               "subscriptions": [{"best": 1, "cancel": 1, "currency": "USD", "desc": "1 year", "period": "P1Y", "price": "39.99", "trial": 0}]}]}
            """;

    interface Route {
        Object handle(Call c) throws Exception;
    }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Store store;
    private final HttpServer http;
    private final Library library;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(File dataDir, int port) throws IOException {
        store = new Store(dataDir);
        JSONObject settings = store.settings();
        JSON.parseObject(DEFAULT_SETTINGS, Feature.OrderedField).forEach(settings::putIfAbsent);
        store.flush();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Accounts accounts = new Accounts(store);
        library = new Library(store, accounts, url());
        String o = "/office-sight/";
        route("GET", o + "conf/app-start", c -> store.settings().getJSONObject("app_config"));
        route("POST", "/s/feedback/v2/report", this::feedback);
        route("POST", "/s/push/pull/v5", this::pushPull);
        route("POST", "/s/push/report", this::pushReport);
        route("POST", "/s/push/office/pop", c -> new JSONObject().fluentPut("messages", deliver("pop_queue", c.device())));
        route("POST", STATS_PATH, this::stats);
        route("POST", "/s/passport/v2/login", accounts::login);
        route("POST", "/s/passport/v2/refresh-token", accounts::refresh);
        route("GET", o + "user-info", accounts::userInfo);
        route("GET", o + "pds/authorize", accounts::pdsAuthorize);
        route("GET", o + "subscriptions", accounts::subscriptions);
        route("POST", o + "user-purchase-confirm", accounts::confirmPurchase);
        route("GET", o + "cloud/list", library::cloudList);
        route("POST", o + "cloud/create-file", library::createFile);
        route("POST", o + "cloud/re-save-private", library::resavePrivate);
        route("GET", o + "video/get-download-url", library::downloadUrl);
        route("GET", o + "novel/list", library::novelList);
        route("GET", o + "novel/hot-tags", library::hotTags);
        route("GET", o + "novel/associate-tags", library::associateTags);
        route("POST", o + "novel/like", library::like);
        route("GET", o + "sts", library::sts);
        route("POST", o + "user/upload-novel", library::uploadNovel);
        route("GET", o + "user/novel-list", library::userNovels);
        route("POST", o + "user/delete-novel", library::deleteNovels);
        route("GET", "/api_placeholder", this::apiPlaceholder);
        route("POST", "/api_placeholder", this::apiPlaceholder);
        OssStore.register(store, library, routes);
        DriveStore.register(http, store, accounts, library, routes);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(File dataDir, int port) throws IOException {
        return new BackendServer(dataDir, port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public File dataDir() {
        return store.dir;
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of a stored collection, e.g. "feedback", "stats", "push_reports", "push_pulls", "purchases", "users", "library". */
    public JSONArray records(String name) {
        synchronized (store) {
            return (JSONArray) JSON.parse(JSON.toJSONString(store.list(name), SerializerFeature.DisableCircularReferenceDetect), Feature.OrderedField);
        }
    }

    public JSONArray feedbackReports() {
        return records("feedback");
    }

    public JSONArray statsEvents() {
        return records("stats");
    }

    public JSONArray pushReports() {
        return records("push_reports");
    }

    /** Queues a push message (PullMessage shape: task, title, content, link, expireTime, ...) for every device's next pull. */
    public void queuePush(JSONObject message) {
        enqueue("push_queue", message);
    }

    /** Queues a pop (AddedNovelInfo shape: task, count, link, track, ...) for every device's next office/pop call. */
    public void queuePop(JSONObject message) {
        enqueue("pop_queue", message);
    }

    public JSONObject config() {
        synchronized (store) {
            return (JSONObject) store.settings().getJSONObject("app_config").clone();
        }
    }

    /** Sets one key of the app config served by conf/app-start (null removes it). */
    public void setConfig(String key, Object value) {
        mutate(() -> store.settings().getJSONObject("app_config").put(key, value));
    }

    /** Adds an item to the shared cloud library (keys as in novel/list; "_owner" is internal); returns its id. */
    public long addItem(JSONObject item) {
        synchronized (store) {
            JSONObject added = library.add(String.valueOf(item.getString("name")), item.getIntValue("file_type"),
                    item.getLongValue("size"), "admin", item.getString("_owner"), null);
            long id = added.getLongValue("id");
            mutate(() -> added.fluentPutAll(item).put("id", id));
            return id;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(new File(args.length > 0 ? args[0] : "backend-data"), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("backend stand-in at " + s.url() + ", data in " + s.dataDir().getAbsolutePath());
    }

    private void route(String method, String path, Route r) {
        routes.put(method + " " + path, r);
    }

    private void enqueue(String queue, JSONObject message) {
        mutate(() -> store.list(queue).add(new JSONObject(true).fluentPut("message", message)
                .fluentPut("queued", System.currentTimeMillis()).fluentPut("delivered_to", new JSONArray())));
    }

    private void mutate(Runnable change) {
        synchronized (store) {
            change.run();
            try {
                store.flush();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if ("GET".equals(ex.getRequestMethod()) && path.matches("/download/\\d+")) {
                File blob = new File(store.dir, "blobs/" + path.substring("/download/".length()));
                send(ex, blob.isFile() ? 200 : 404, "application/octet-stream", blob.isFile() ? Files.readAllBytes(blob.toPath()) : new byte[0]);
                return;
            }
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null && "POST".equals(ex.getRequestMethod()) && type.startsWith("application/octet-stream")) {
                route = this::stats;
            }
            if (route == null) {
                send(ex, 404, "application/json", envelope(404, "no such endpoint: " + ex.getRequestMethod() + " " + path, null));
                return;
            }
            Call call = new Call(ex);
            byte[] answer;
            synchronized (store) {
                try {
                    answer = envelope(OK, "success", route.handle(call));
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                } catch (RuntimeException e) {
                    answer = envelope(ARGS, "bad request: " + e, null);
                } catch (Exception e) {
                    answer = envelope(SERVER_ERROR, String.valueOf(e), null);
                }
                store.flush();
            }
            send(ex, 200, "application/json;charset=UTF-8", answer);
        }
    }

    private static byte[] envelope(int code, String message, Object data) {
        JSONObject env = new JSONObject(true).fluentPut("code", code).fluentPut("message", message).fluentPut("resultMap", data);
        return JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static JSONObject received(Call c, JSONObject fields) {
        return fields.fluentPut("_device", c.device()).fluentPut("_received", System.currentTimeMillis());
    }

    /**
     * The web pages' API proxy (AndroidNativeInterface.callAndroidApiRequest): the API the page means is named in
     * the API_PATH header (a path; a full url is already sent there by the app), and that API's route answers.
     */
    private Object apiPlaceholder(Call c) throws Exception {
        String apiPath = c.header("API_PATH");
        String path = blank(apiPath) ? "" : java.net.URI.create(apiPath.trim()).getPath();
        Route target = path.equals("/api_placeholder") ? null : routes.get(c.ex.getRequestMethod() + " " + path);
        if (target == null) {
            throw new ApiError(ARGS, "no API for API_PATH " + apiPath);
        }
        return target.handle(c);
    }

    /** Body: oid (reported item), type, reason, content, common. A report on a library item counts against it. */
    private Object feedback(Call c) {
        JSONObject b = c.json();
        long oid = b.getLongValue("oid");
        if (oid <= 0 && blank(b.getString("content"))) {
            throw new ApiError(ARGS, "oid or content is required");
        }
        JSONObject record = new JSONObject(true).fluentPut("id", store.nextId("feedback"));
        record.putAll(b);
        store.list("feedback").add(received(c, record));
        JSONObject item = library.find(oid);
        if (item != null) {
            item.put("report", item.getIntValue("report") + 1);
        }
        return new JSONObject().fluentPut("id", record.getLongValue("id"));
    }

    /** Form: device fields of PushRemoteDataSource.pullMessage. Answers the queued messages this device hasn't had. */
    private Object pushPull(Call c) {
        JSONObject form = c.form();
        store.list("push_pulls").add(received(c, form));
        String device = c.device();
        for (String key : new String[]{"device_token", "uuid", "android_id"}) {
            device = blank(form.getString(key)) ? device : form.getString(key);
        }
        return new JSONObject().fluentPut("messages", deliver("push_queue", device));
    }

    /** Form: the registration fields of PushRemoteDataSource.reportPushRegister (action, device_token, ...). */
    private Object pushReport(Call c) {
        store.list("push_reports").add(received(c, c.form()));
        return null;
    }

    private JSONArray deliver(String queue, String device) {
        JSONArray out = new JSONArray();
        long now = System.currentTimeMillis();
        for (Object o : store.list(queue)) {
            JSONObject entry = (JSONObject) o, message = entry.getJSONObject("message");
            JSONArray to = entry.getJSONArray("delivered_to");
            long expires = message.getLongValue("expireTime");
            if (!to.contains(device) && (expires == 0 || expires > now)) {
                to.add(device);
                out.add(message);
            }
        }
        return out;
    }

    /** Body: gzip'd protobuf ReportParams; each event is stored with the sending device. */
    private Object stats(Call c) throws IOException {
        byte[] raw = c.body;
        if (raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
        }
        JSONArray events = ReportProto.events(raw);
        for (Object e : events) {
            received(c, ((JSONObject) e).fluentPut("_topic", c.header("topic")));
        }
        store.list("stats").addAll(events);
        return new JSONObject().fluentPut("count", events.size());
    }
}
