// Stand-in for the Aliyun PDS drive service (the app's MobiDrive), which can't be reached here: the
// drive HTTP API that the PDS SDK stand-in (stubs/com/aliyun/pds/sdk) calls, under /v2/. JSON POSTs
// with "Authorization: Bearer <access_token>" of a pds/authorize grant (pds_tokens.json); a grant only
// reaches its own drive ("private-<sid>" or "public"). Answers are plain JSON; errors are a non-2xx
// status with {"code": "...", "message": "..."}.
//   POST /v2/file/list        drive_id, parent_file_id ("root"), type, order_by, order_direction, limit, marker
//   POST /v2/file/search      drive_id, query (name|type|parent_file_id|category|file_extension  = or match  "v",
//                             joined by "and"), order_by ("name ASC"), limit, marker
//   POST /v2/file/create      drive_id, parent_file_id, name, type (folder|file), check_name_mode (refuse|auto_rename|
//                             ignore), size, part_info_list [{part_number}] -> file_id, upload_id, part upload_url
//   PUT  /v2/file/upload      ?drive_id&file_id&upload_id&part_number: the part's bytes (the url is the credential)
//   POST /v2/file/complete    drive_id, file_id, upload_id -> the file (size, crc64_hash, download_url)
//   POST /v2/file/get, /file/get_download_url, /file/update (name), /file/delete (for good, folders with content)
//   GET  /v2/file/download    ?drive_id&file_id&key (the url the listings give; Range "bytes=N-" resumes)
//   POST /v2/recyclebin/trash, /recyclebin/list, /recyclebin/restore, /recyclebin/clear
//   POST /v2/batch            resource, requests [{id, method, url ("/file/delete", ...), body}] -> responses [{id, status, body}]
// Metadata is kept in drive_files.json, contents under drive/<file_id>, parts of open uploads under
// drive-parts/<upload_id>/. A private drive is limited to the user's capacity (Accounts.capacity); what it
// holds outside the recycle bin counts as used, on top of Accounts.used, and user-info reports it too.
// A file uploaded to the public drive and then registered with cloud/create-file becomes that library
// item's blob, so /download/<id> serves it.
package stubs.backend;

import static stubs.backend.Call.blank;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class DriveStore {
    static final String FILES = "drive_files", PUBLIC = "public", ROOT = "root";
    private static final int DEFAULT_LIMIT = 100, MAX_LIMIT = 200, MAX_PARTS = 10000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final Pattern CONDITION = Pattern.compile(
            "\\s*(name|type|parent_file_id|category|file_extension)\\s+(=|match)\\s+\"((?:[^\"\\\\]|\\\\.)*)\"\\s*(?:and\\b|$)");
    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            }
            CRC_TABLE[i] = c;
        }
    }

    /** A drive error: HTTP status plus the code and message of the answer. */
    static final class DriveError extends RuntimeException {
        final int status;
        final String code;

        DriveError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private interface Op {
        JSONObject run(Call c, String drive, JSONObject body) throws IOException;
    }

    private final Store store;
    private final Accounts accounts;
    private final File blobs, parts;

    private DriveStore(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
        this.blobs = new File(store.dir, "drive");
        this.parts = new File(store.dir, "drive-parts");
    }

    /**
     * Serves /v2/, counts the private drive as the user's used space, puts cloud/re-save-private's copies into the
     * drive and wraps cloud/create-file (the uploaded file becomes the item's blob).
     */
    static void register(HttpServer http, Store store, Accounts accounts, Library library, Map<String, BackendServer.Route> routes) {
        DriveStore drive = new DriveStore(store, accounts);
        http.createContext("/v2/", drive::serve);
        accounts.driveBytes = drive::bytes;
        library.toDrive = drive::saveCopies;
        library.uploaded = drive::find;
        BackendServer.Route createFile = routes.get("POST /office-sight/cloud/create-file");
        if (createFile != null) {
            routes.put("POST /office-sight/cloud/create-file", c -> drive.linkCloudFile(c, createFile.handle(c)));
        }
    }

    /** Bytes a user's private drive holds outside the recycle bin. Callers hold the store's lock. */
    long bytes(long sid) {
        return usedBytes("private-" + sid);
    }

    /** Library items copied into a user's drive folder ("dir"), with their bytes; the caller checked the space. */
    private void saveCopies(long sid, List<JSONObject> copies) {
        String drive = "private-" + sid;
        for (JSONObject copy : copies) {
            String parent = copy.getString("dir"), name = copy.getString("name"), suffix = copy.getString("suffix");
            try {
                checkFolder(drive, parent);
            } catch (DriveError e) {
                throw new BackendServer.ApiError(BackendServer.ARGS, "no folder " + parent + " in the drive");
            }
            if (!blank(suffix) && !name.endsWith("." + suffix)) {
                name = name + "." + suffix;
            }
            JSONObject f = fileFields(record(drive, parent, freeName(drive, parent, name, "file"), "file"), copy.getLongValue("size"))
                    .fluentPut("_key", newId());
            File source = new File(store.dir, "blobs/" + copy.getLongValue("source_id")), out = blob(f);
            byte[] bytes;
            try {
                bytes = source.isFile() ? Files.readAllBytes(source.toPath()) : new byte[0];
                out.getParentFile().mkdirs();
                Files.write(out.toPath(), bytes);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            store.list(FILES).add(f.fluentPut("crc64_hash", Long.toUnsignedString(~crc64(-1L, bytes, bytes.length))).fluentPut("status", "available"));
            copy.put("file_id", f.getString("file_id"));
        }
    }

    /** cloud/create-file's "file" is "<domain>.<drive_id>.<file_id>" of the public-drive upload. */
    private Object linkCloudFile(Call c, Object answer) throws IOException {
        String[] parts = String.valueOf(c.json().getString("file")).split("\\.");
        long id = answer instanceof JSONObject a ? a.getLongValue("id") : 0;
        if (id > 0 && parts.length >= 2) {
            JSONObject f = find(parts[parts.length - 2], parts[parts.length - 1]);
            File blob = f == null ? null : blob(f);
            if (blob != null && blob.isFile()) {
                File target = new File(store.dir, "blobs/" + id);
                target.getParentFile().mkdirs();
                Files.copy(blob.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return answer;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            try {
                Call c = new Call(ex);
                if ("GET".equals(method) && "/v2/file/download".equals(path)) {
                    download(ex, c);
                } else if ("PUT".equals(method) && "/v2/file/upload".equals(path)) {
                    send(ex, 200, uploadPart(c));
                } else if (!"POST".equals(method)) {
                    throw new DriveError(405, "MethodNotAllowed", method + " " + path);
                } else {
                    JSONObject answer;
                    synchronized (store) {
                        try {
                            answer = post(c, path.substring("/v2".length()), c.json());
                        } finally {
                            store.flush();
                        }
                    }
                    send(ex, 200, answer);
                }
            } catch (DriveError e) {
                send(ex, e.status, error(e.code, e.getMessage()));
            } catch (RuntimeException e) {
                send(ex, 400, error("InvalidParameter", String.valueOf(e)));
            }
        }
    }

    private JSONObject post(Call c, String path, JSONObject body) throws IOException {
        Op op = switch (path) {
            case "/file/list" -> this::list;
            case "/file/search" -> this::search;
            case "/file/create" -> this::create;
            case "/file/complete" -> this::complete;
            case "/file/get" -> (call, d, b) -> view(call, fileIn(d, b.getString("file_id"), false));
            case "/file/get_download_url" -> this::downloadUrl;
            case "/file/update" -> this::update;
            case "/file/delete" -> this::delete;
            case "/recyclebin/trash" -> this::trash;
            case "/recyclebin/list" -> this::recycleList;
            case "/recyclebin/restore" -> this::restore;
            case "/recyclebin/clear" -> this::clear;
            case "/batch" -> this::batch;
            default -> throw new DriveError(404, "NotFound.Api", "no drive api " + path);
        };
        return op.run(c, drive(c, body), body);
    }

    /** The drive the call may use: the grant's, which a drive_id in the body has to name. */
    private String drive(Call c, JSONObject body) {
        String bearer = c.bearer();
        JSONObject grant = bearer == null ? null : store.each("pds_tokens")
                .filter(t -> t.getJSONObject("grant") != null && bearer.equals(t.getJSONObject("grant").getString("access_token")))
                .findFirst().orElse(null);
        if (grant == null) {
            throw new DriveError(401, "AccessTokenInvalid", "missing or unknown access token");
        }
        if (grant.getLongValue("expires") < System.currentTimeMillis()) {
            throw new DriveError(401, "AccessTokenExpired", "access token expired");
        }
        String mine = grant.getJSONObject("grant").getString("default_drive_id"), asked = body.getString("drive_id");
        if (!blank(asked) && !asked.equals(mine)) {
            throw new DriveError(403, "ForbiddenNoPermission.Drive", "no access to drive " + asked);
        }
        return mine;
    }

    // ---- files ----

    private Stream<JSONObject> files(String drive) {
        return store.each(FILES).filter(f -> drive.equals(f.getString("drive_id")));
    }

    private JSONObject find(String drive, String fileId) {
        return fileId == null ? null : files(drive).filter(f -> fileId.equals(f.getString("file_id"))).findFirst().orElse(null);
    }

    /** An available item (trashed ones only when allowed), or 404. */
    private JSONObject fileIn(String drive, String fileId, boolean trashedToo) {
        JSONObject f = find(drive, fileId);
        if (f == null || !"available".equals(f.getString("status")) || (!trashedToo && inBin(drive, f))) {
            throw new DriveError(404, "NotFound.File", "no file " + fileId);
        }
        return f;
    }

    /** Trashed itself or inside a trashed folder. */
    private boolean inBin(String drive, JSONObject f) {
        JSONObject at = f;
        for (int depth = 0; at != null && depth < 256; depth++) {
            if (at.getBooleanValue("trashed")) {
                return true;
            }
            at = find(drive, at.getString("parent_file_id"));
        }
        return false;
    }

    private boolean visible(String drive, JSONObject f) {
        return "available".equals(f.getString("status")) && !inBin(drive, f);
    }

    private void checkFolder(String drive, String parentId) {
        if (!ROOT.equals(parentId)) {
            JSONObject p = find(drive, parentId);
            if (p == null || !"folder".equals(p.getString("type")) || !visible(drive, p)) {
                throw new DriveError(404, "NotFound.ParentFileId", "no folder " + parentId);
            }
        }
    }

    private List<JSONObject> subtree(String drive, JSONObject top) {
        List<JSONObject> out = new ArrayList<>();
        out.add(top);
        for (int i = 0; i < out.size(); i++) {
            String id = out.get(i).getString("file_id");
            files(drive).filter(f -> id.equals(f.getString("parent_file_id"))).forEach(out::add);
        }
        return out;
    }

    private long usedBytes(String drive) {
        return files(drive).filter(f -> "file".equals(f.getString("type")) && visible(drive, f))
                .mapToLong(f -> f.getLongValue("size")).sum();
    }

    /** A private drive may not grow past the user's capacity; the public drive has no limit. */
    private void checkSpace(String drive, long adding) {
        if (!drive.startsWith("private-") || adding <= 0) {
            return;
        }
        long sid = Long.parseLong(drive.substring("private-".length()));
        JSONObject user = store.each("users").filter(u -> u.getLongValue("sid") == sid).findFirst().orElse(null);
        if (user != null && accounts.used(sid) + adding > accounts.capacity(user)) {
            throw new DriveError(400, "QuotaExhausted.Drive", "not enough space in the drive");
        }
    }

    private JSONObject sibling(String drive, String parentId, String name, String type) {
        return files(drive).filter(f -> parentId.equals(f.getString("parent_file_id")) && name.equals(f.getString("name"))
                && type.equals(f.getString("type")) && visible(drive, f)).findFirst().orElse(null);
    }

    /** "a.pdf" -> "a(1).pdf", "a(2).pdf", ... until free. */
    private String freeName(String drive, String parentId, String name, String type) {
        int dot = "file".equals(type) ? name.lastIndexOf('.') : -1;
        String stem = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        for (int n = 1; sibling(drive, parentId, candidate, type) != null; n++) {
            candidate = stem + "(" + n + ")" + ext;
        }
        return candidate;
    }

    private JSONObject view(Call c, JSONObject f) {
        JSONObject v = new JSONObject(true);
        f.forEach((k, val) -> {
            if (!k.startsWith("_")) {
                v.put(k, val);
            }
        });
        v.put("domain_id", store.settings().getString("pds_domain_id"));
        if ("file".equals(f.getString("type")) && "available".equals(f.getString("status"))) {
            String url = base(c) + "/v2/file/download?drive_id=" + enc(f.getString("drive_id")) + "&file_id="
                    + enc(f.getString("file_id")) + "&key=" + enc(f.getString("_key"));
            v.put("download_url", url);
            v.put("url", url);
            if ("image".equals(f.getString("category"))) {
                v.put("thumbnail", url);
            }
        }
        return v;
    }

    private static String base(Call c) {
        String host = c.header("Host");
        return "http://" + (blank(host) ? "127.0.0.1:" + c.ex.getLocalAddress().getPort() : host);
    }

    private static String enc(String s) {
        return URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8);
    }

    private static JSONObject error(String code, String message) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("message", message);
    }

    private static String now() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(ISO);
    }

    private static String newId() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private File blob(JSONObject f) {
        return new File(blobs, f.getString("file_id"));
    }

    // ---- listing ----

    private JSONObject list(Call c, String drive, JSONObject b) {
        String parent = blank(b.getString("parent_file_id")) ? ROOT : b.getString("parent_file_id"), type = b.getString("type");
        checkFolder(drive, parent);
        Stream<JSONObject> items = files(drive).filter(f -> parent.equals(f.getString("parent_file_id")) && visible(drive, f))
                .filter(f -> blank(type) || type.equals(f.getString("type")));
        return page(c, items, order(b.getString("order_by"), b.getString("order_direction")), b, "items");
    }

    private JSONObject search(Call c, String drive, JSONObject b) {
        Predicate<JSONObject> match = query(b.getString("query"));
        String[] order = blank(b.getString("order_by")) ? new String[]{"name"} : b.getString("order_by").trim().split("\\s+");
        Stream<JSONObject> items = files(drive).filter(f -> visible(drive, f)).filter(match);
        return page(c, items, order(order[0], order.length > 1 ? order[1] : "ASC"), b, "items");
    }

    /** Conditions  field = "v"  (exact) or  field match "v"  (contains, any case), joined by "and". */
    private static Predicate<JSONObject> query(String query) {
        Predicate<JSONObject> all = f -> true;
        if (blank(query)) {
            return all;
        }
        Matcher m = CONDITION.matcher(query);
        int at = 0;
        while (at < query.length() && m.find(at) && m.start() == at) {
            String field = m.group(1), op = m.group(2), value = m.group(3).replaceAll("\\\\(.)", "$1");
            all = all.and("=".equals(op) ? f -> value.equals(f.getString(field))
                    : f -> f.getString(field) != null && f.getString(field).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)));
            at = m.end();
        }
        if (at < query.trim().length()) {
            throw new DriveError(400, "InvalidParameter.Query", "cannot read query at: " + query.substring(at));
        }
        return all;
    }

    private static Comparator<JSONObject> order(String by, String direction) {
        String key = blank(by) ? "name" : by;
        Comparator<JSONObject> cmp = switch (key) {
            case "name" -> Comparator.comparing((JSONObject f) -> String.valueOf(f.getString("name")), String.CASE_INSENSITIVE_ORDER);
            case "size" -> Comparator.comparingLong((JSONObject f) -> f.getLongValue("size"));
            case "created_at", "updated_at" -> Comparator.comparing((JSONObject f) -> String.valueOf(f.getString(key)));
            default -> throw new DriveError(400, "InvalidParameter.OrderBy", "cannot order by " + by);
        };
        return "DESC".equalsIgnoreCase(direction) ? cmp.reversed() : cmp;
    }

    /** One page: marker is the offset of the page, next_marker empty after the last one. */
    private JSONObject page(Call c, Stream<JSONObject> items, Comparator<JSONObject> order, JSONObject b, String key) {
        List<JSONObject> all = items.sorted(order.thenComparing(f -> f.getString("file_id"))).collect(Collectors.toList());
        int limit = b.getIntValue("limit") <= 0 ? DEFAULT_LIMIT : Math.min(MAX_LIMIT, b.getIntValue("limit"));
        int from = blank(b.getString("marker")) ? 0 : Integer.parseInt(b.getString("marker").trim());
        JSONArray out = new JSONArray();
        all.stream().skip(from).limit(limit).map(f -> view(c, f)).forEach(out::add);
        return new JSONObject(true).fluentPut(key, out)
                .fluentPut("next_marker", from + limit < all.size() ? String.valueOf(from + limit) : "");
    }

    // ---- create, upload, complete ----

    private JSONObject create(Call c, String drive, JSONObject b) {
        String parent = b.getString("parent_file_id"), name = b.getString("name"), type = b.getString("type");
        String mode = blank(b.getString("check_name_mode")) ? "ignore" : b.getString("check_name_mode");
        if (blank(parent) || blank(name) || name.contains("/") || !("file".equals(type) || "folder".equals(type))) {
            throw new DriveError(400, "InvalidParameter", "parent_file_id, name (without /) and type file or folder are required");
        }
        checkFolder(drive, parent);
        JSONObject taken = sibling(drive, parent, name, type);
        if (taken != null && "refuse".equals(mode)) {
            return created(taken).fluentPut("exist", true);
        }
        if (taken != null && "auto_rename".equals(mode)) {
            name = freeName(drive, parent, name, type);
        }
        JSONObject f = record(drive, parent, name, type);
        if ("folder".equals(type)) {
            store.list(FILES).add(f.fluentPut("status", "available"));
            return created(f);
        }
        long size = b.getLongValue("size");
        checkSpace(drive, size);
        JSONArray asked = b.getJSONArray("part_info_list");
        int count = asked == null || asked.isEmpty() ? 1 : asked.size();
        if (count > MAX_PARTS) {
            throw new DriveError(400, "InvalidParameter.PartInfoList", "at most " + MAX_PARTS + " parts");
        }
        fileFields(f, size).fluentPut("status", "uploading").fluentPut("_upload_id", newId()).fluentPut("_parts", count)
                .fluentPut("_key", newId());
        store.list(FILES).add(f);
        JSONArray urls = new JSONArray();
        for (int n = 1; n <= count; n++) {
            urls.add(new JSONObject(true).fluentPut("part_number", n).fluentPut("upload_url", base(c)
                    + "/v2/file/upload?drive_id=" + enc(drive) + "&file_id=" + enc(f.getString("file_id"))
                    + "&upload_id=" + enc(f.getString("_upload_id")) + "&part_number=" + n));
        }
        return created(f).fluentPut("upload_id", f.getString("_upload_id")).fluentPut("rapid_upload", false)
                .fluentPut("part_info_list", urls);
    }

    /** A new item of the drive, not yet stored. */
    private static JSONObject record(String drive, String parent, String name, String type) {
        String time = now();
        return new JSONObject(true).fluentPut("drive_id", drive).fluentPut("file_id", newId())
                .fluentPut("parent_file_id", parent).fluentPut("name", name).fluentPut("type", type)
                .fluentPut("created_at", time).fluentPut("updated_at", time).fluentPut("trashed", false);
    }

    /** A file's size, and its extension, category and content type from its name. */
    private static JSONObject fileFields(JSONObject f, long size) {
        String name = f.getString("name");
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String contentType = URLConnection.guessContentTypeFromName(name);
        return f.fluentPut("size", size).fluentPut("file_extension", ext).fluentPut("category", category(ext))
                .fluentPut("content_type", contentType == null ? "application/octet-stream" : contentType);
    }

    /** The running CRC-64 (start at -1, finish with ~) over len bytes of buf. */
    private static long crc64(long crc, byte[] buf, int len) {
        for (int i = 0; i < len; i++) {
            crc = CRC_TABLE[(int) ((crc ^ buf[i]) & 0xff)] ^ (crc >>> 8);
        }
        return crc;
    }

    private JSONObject created(JSONObject f) {
        return new JSONObject(true).fluentPut("domain_id", store.settings().getString("pds_domain_id"))
                .fluentPut("drive_id", f.getString("drive_id")).fluentPut("file_id", f.getString("file_id"))
                .fluentPut("parent_file_id", f.getString("parent_file_id")).fluentPut("file_name", f.getString("name"))
                .fluentPut("type", f.getString("type"));
    }

    private static String category(String ext) {
        return switch (ext) {
            case "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic" -> "image";
            case "mp4", "mkv", "avi", "mov", "3gp", "flv", "wmv", "webm", "m4v", "f4v" -> "video";
            case "mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "ape", "wma" -> "audio";
            case "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "md", "csv", "epub" -> "doc";
            case "zip", "rar", "7z", "tar", "gz" -> "zip";
            case "apk" -> "app";
            default -> "others";
        };
    }

    /** The upload url's upload_id is its credential; the part is written outside the store's lock. */
    private JSONObject uploadPart(Call c) throws IOException {
        String uploadId = c.q("upload_id");
        int n = (int) c.qLong("part_number", 0);
        synchronized (store) {
            JSONObject f = find(String.valueOf(c.q("drive_id")), c.q("file_id"));
            if (f == null || uploadId == null || !uploadId.equals(f.getString("_upload_id"))) {
                throw new DriveError(404, "NotFound.UploadId", "no such upload");
            }
            if (n < 1 || n > f.getIntValue("_parts")) {
                throw new DriveError(400, "InvalidParameter.PartNumber", "part_number must be 1.." + f.getIntValue("_parts"));
            }
        }
        File dir = new File(parts, uploadId);
        dir.mkdirs();
        File tmp = new File(dir, n + ".tmp");
        Files.write(tmp.toPath(), c.body);
        Files.move(tmp.toPath(), new File(dir, String.valueOf(n)).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new JSONObject(true).fluentPut("part_number", n).fluentPut("size", c.body.length);
    }

    private JSONObject complete(Call c, String drive, JSONObject b) throws IOException {
        JSONObject f = find(drive, b.getString("file_id"));
        String uploadId = b.getString("upload_id");
        if (f == null || blank(uploadId) || !uploadId.equals(f.getString("_upload_id"))) {
            throw new DriveError(404, "NotFound.UploadId", "no such upload");
        }
        File dir = new File(parts, uploadId), out = blob(f);
        out.getParentFile().mkdirs();
        long crc = -1L, size = 0;
        byte[] buf = new byte[64 * 1024];
        try (OutputStream o = new FileOutputStream(out)) {
            for (int n = 1; n <= f.getIntValue("_parts"); n++) {
                File part = new File(dir, String.valueOf(n));
                if (!part.isFile()) {
                    throw new DriveError(400, "InvalidParameter.PartNotUploaded", "part " + n + " was not uploaded");
                }
                try (InputStream in = new FileInputStream(part)) {
                    for (int r; (r = in.read(buf)) != -1; ) {
                        o.write(buf, 0, r);
                        size += r;
                        crc = crc64(crc, buf, r);
                    }
                }
            }
        } catch (DriveError e) {
            out.delete();
            throw e;
        }
        try {
            checkSpace(drive, size);
        } catch (DriveError e) {
            out.delete();
            throw e;
        }
        deleteTree(dir);
        f.fluentPut("size", size).fluentPut("crc64_hash", Long.toUnsignedString(~crc)).fluentPut("status", "available")
                .fluentPut("updated_at", now()).remove("_upload_id");
        f.remove("_parts");
        return view(c, f);
    }

    // ---- read, rename, delete ----

    private JSONObject downloadUrl(Call c, String drive, JSONObject b) {
        JSONObject v = view(c, fileIn(drive, b.getString("file_id"), true));
        if (!v.containsKey("download_url")) {
            throw new DriveError(400, "InvalidParameter.FileType", "a folder has no content to download");
        }
        return new JSONObject(true).fluentPut("url", v.getString("download_url")).fluentPut("size", v.getLongValue("size"))
                .fluentPut("crc64_hash", v.getString("crc64_hash"));
    }

    /** The url of a listing is the credential; trashed files stay readable (the bin opens them). */
    private void download(HttpExchange ex, Call c) throws IOException {
        File blob;
        synchronized (store) {
            JSONObject f = find(String.valueOf(c.q("drive_id")), c.q("file_id"));
            if (f == null || !"available".equals(f.getString("status")) || !"file".equals(f.getString("type"))
                    || c.q("key") == null || !c.q("key").equals(f.getString("_key"))) {
                throw new DriveError(404, "NotFound.File", "no such file");
            }
            blob = blob(f);
        }
        long length = blob.length(), from = 0;
        String range = c.header("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range.trim());
        if (m != null && m.matches()) {
            from = Long.parseLong(m.group(1));
            if (from >= length && length > 0) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, length - from == 0 ? -1 : length - from);
        if (length - from > 0) {
            try (RandomAccessFile in = new RandomAccessFile(blob, "r"); OutputStream out = ex.getResponseBody()) {
                in.seek(from);
                byte[] buf = new byte[64 * 1024];
                for (int r; (r = in.read(buf)) != -1; ) {
                    out.write(buf, 0, r);
                }
            }
        }
    }

    private JSONObject update(Call c, String drive, JSONObject b) {
        JSONObject f = fileIn(drive, b.getString("file_id"), false);
        String name = b.getString("name");
        if (!blank(name) && !name.equals(f.getString("name"))) {
            if (name.contains("/")) {
                throw new DriveError(400, "InvalidParameter.Name", "a name cannot contain /");
            }
            String mode = blank(b.getString("check_name_mode")) ? "refuse" : b.getString("check_name_mode");
            if (sibling(drive, f.getString("parent_file_id"), name, f.getString("type")) != null) {
                if ("refuse".equals(mode)) {
                    throw new DriveError(409, "AlreadyExist.File", "\"" + name + "\" already exists in this folder");
                }
                if ("auto_rename".equals(mode)) {
                    name = freeName(drive, f.getString("parent_file_id"), name, f.getString("type"));
                }
            }
            f.put("name", name);
        }
        for (String key : new String[]{"hidden", "starred", "description"}) {
            if (b.containsKey(key)) {
                f.put(key, b.get(key));
            }
        }
        f.put("updated_at", now());
        return view(c, f);
    }

    /** For good: the item, a folder's whole content, their contents and open uploads. */
    private JSONObject delete(Call c, String drive, JSONObject b) {
        JSONObject f = find(drive, b.getString("file_id"));
        if (f == null) {
            throw new DriveError(404, "NotFound.File", "no file " + b.getString("file_id"));
        }
        remove(drive, subtree(drive, f));
        return gone(f);
    }

    private void remove(String drive, List<JSONObject> items) {
        Set<String> ids = new HashSet<>();
        for (JSONObject f : items) {
            ids.add(f.getString("file_id"));
            blob(f).delete();
            if (f.getString("_upload_id") != null) {
                deleteTree(new File(parts, f.getString("_upload_id")));
            }
        }
        store.list(FILES).removeIf(o -> drive.equals(((JSONObject) o).getString("drive_id"))
                && ids.contains(((JSONObject) o).getString("file_id")));
    }

    private JSONObject gone(JSONObject f) {
        return new JSONObject(true).fluentPut("domain_id", store.settings().getString("pds_domain_id"))
                .fluentPut("drive_id", f.getString("drive_id")).fluentPut("file_id", f.getString("file_id"));
    }

    private static void deleteTree(File dir) {
        File[] kids = dir.listFiles();
        if (kids != null) {
            for (File k : kids) {
                deleteTree(k);
            }
        }
        dir.delete();
    }

    // ---- recycle bin ----

    private JSONObject trash(Call c, String drive, JSONObject b) {
        JSONObject f = fileIn(drive, b.getString("file_id"), false);
        f.fluentPut("trashed", true).put("trashed_at", now());
        JSONObject out = gone(f);
        return "folder".equals(f.getString("type")) ? out.fluentPut("async_task_id", newId()) : out;
    }

    /** What was trashed, last trashed first; a trashed folder's content stays inside it. */
    private JSONObject recycleList(Call c, String drive, JSONObject b) {
        Stream<JSONObject> items = files(drive).filter(f -> f.getBooleanValue("trashed") && "available".equals(f.getString("status")));
        return page(c, items, Comparator.comparing((JSONObject f) -> String.valueOf(f.getString("trashed_at"))).reversed(), b, "items");
    }

    /** Back where it was (to the root when that folder is gone), renamed if the name was taken meanwhile. */
    private JSONObject restore(Call c, String drive, JSONObject b) {
        JSONObject f = find(drive, b.getString("file_id"));
        if (f == null || !f.getBooleanValue("trashed")) {
            throw new DriveError(404, "NotFound.File", "no file " + b.getString("file_id") + " in the recycle bin");
        }
        checkSpace(drive, subtree(drive, f).stream().filter(x -> "file".equals(x.getString("type"))
                && "available".equals(x.getString("status"))).mapToLong(x -> x.getLongValue("size")).sum());
        String parent = f.getString("parent_file_id");
        JSONObject p = find(drive, parent);
        if (!ROOT.equals(parent) && (p == null || !visible(drive, p))) {
            parent = ROOT;
        }
        // Named while still in the bin, so the item does not collide with itself.
        String name = freeName(drive, parent, f.getString("name"), f.getString("type"));
        f.fluentPut("trashed", false).fluentPut("parent_file_id", parent).fluentPut("name", name)
                .fluentPut("updated_at", now()).remove("trashed_at");
        return gone(f);
    }

    private JSONObject clear(Call c, String drive, JSONObject b) {
        List<JSONObject> doomed = new ArrayList<>();
        files(drive).filter(f -> f.getBooleanValue("trashed")).collect(Collectors.toList())
                .forEach(f -> doomed.addAll(subtree(drive, f)));
        remove(drive, doomed);
        return new JSONObject(true).fluentPut("domain_id", store.settings().getString("pds_domain_id"))
                .fluentPut("drive_id", drive).fluentPut("async_task_id", newId());
    }

    /** Sub-requests run in order under this call's token; each answers its own status and body. */
    private JSONObject batch(Call c, String drive, JSONObject b) throws IOException {
        JSONArray requests = b.getJSONArray("requests"), responses = new JSONArray();
        if (requests == null) {
            throw new DriveError(400, "InvalidParameter.Requests", "requests are required");
        }
        for (int i = 0; i < requests.size(); i++) {
            JSONObject r = requests.getJSONObject(i);
            JSONObject body = r.getJSONObject("body") == null ? new JSONObject() : r.getJSONObject("body");
            String url = String.valueOf(r.getString("url"));
            JSONObject answer;
            int status;
            try {
                if ("/batch".equals(url) || !"POST".equalsIgnoreCase(String.valueOf(r.getString("method")))) {
                    throw new DriveError(400, "InvalidParameter.Request", "only POST sub-requests, no nested batch");
                }
                answer = post(c, url, body);
                status = 200;
            } catch (DriveError e) {
                answer = error(e.code, e.getMessage());
                status = e.status;
            }
            responses.add(new JSONObject(true).fluentPut("id", r.getString("id")).fluentPut("status", status).fluentPut("body", answer));
        }
        return new JSONObject().fluentPut("responses", responses);
    }

    private static void send(HttpExchange ex, int status, JSONObject body) throws IOException {
        byte[] bytes = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
