// Stand-in for Aliyun OSS object storage, which the app's novel upload (UploadHelper, Aliyun OSS
// Android SDK) writes to with the temporary credentials of the backend's `sts` reply. The sts reply
// is pointed at this stand-in's loopback endpoint; for an IP endpoint the SDK sends path-style
// requests, /<bucket>/<key>, answered here: PutObject, InitiateMultipartUpload (POST ?uploads),
// UploadPart (PUT ?partNumber&uploadId), CompleteMultipartUpload (POST ?uploadId),
// AbortMultipartUpload (DELETE ?uploadId) and GetObject, with the XML bodies and headers the SDK
// parses. Requests must carry the security token and access key of an unexpired sts grant and stay
// inside its bucket and dir (the V1 signature itself is not checked). Objects are stored as files
// under oss/<bucket>/ in the data folder, unfinished parts under oss-parts/<uploadId>/, uploads in
// progress in oss_uploads.json. user/upload-novel is wrapped so the uploaded object becomes the
// item's blob, served at /download/<id>.
//
// The endpoint is a small HTTP/1.1 listener of its own, one per JVM and shared by every backend (a
// request goes to the backend that issued its security token): com.sun's HttpServer rewrites
// response header names ("ETag" goes out as "Etag") and the SDK looks up "ETag" and "Content-Type"
// by their exact names.
package stubs.backend;

import static stubs.backend.Call.blank;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OssStore {
    private static final String STS = "GET /office-sight/sts", UPLOAD_NOVEL = "POST /office-sight/user/upload-novel";
    private static final Pattern PART = Pattern.compile("<Part>(.*?)</Part>", Pattern.DOTALL);
    private static final Pattern PART_NUMBER = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>");
    private static final Pattern PART_ETAG = Pattern.compile("<ETag>\\s*(.*?)\\s*</ETag>", Pattern.DOTALL);
    private static final int MAX_BODY = 256 * 1024 * 1024;

    /** Every registered backend's store; a backend that is gone drops out with its routes. */
    private static final List<WeakReference<OssStore>> STORES = new CopyOnWriteArrayList<>();
    private static ServerSocket listener;

    private final Store store;
    private final Library library;
    private final String bucket;
    private final File objects, parts;

    /** An OSS error: HTTP status plus the Code and Message of the SDK's ServiceException. */
    private static final class OssError extends Exception {
        final int status;
        final String code;

        OssError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One request: method, object key (decoded), query, headers (any case) and body. */
    private static final class Req {
        String method, bucket, key;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] body = new byte[0];

        String q(String name) {
            return query.get(name);
        }
    }

    /** One reply; header names go out exactly as put here. */
    private static final class Resp {
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.body = body;
            if (type != null) {
                headers.put("Content-Type", type);
            }
        }

        Resp etag(String etag) {
            headers.put("ETag", quoted(etag));
            return this;
        }
    }

    private OssStore(Store store, Library library) {
        this.store = store;
        this.library = library;
        this.bucket = store.settings().getString("oss_bucket");
        this.objects = new File(store.dir, "oss/" + bucket);
        this.parts = new File(store.dir, "oss-parts");
    }

    /** Points the sts reply at the OSS endpoint and wraps user/upload-novel. */
    static void register(Store store, Library library, Map<String, BackendServer.Route> routes) {
        OssStore oss = new OssStore(store, library);
        STORES.removeIf(r -> r.get() == null);
        STORES.add(new WeakReference<>(oss));
        BackendServer.Route sts = routes.get(STS), uploadNovel = routes.get(UPLOAD_NOVEL);
        routes.put(STS, c -> oss.sts(c, sts));
        routes.put(UPLOAD_NOVEL, c -> oss.uploadNovel(c, uploadNovel));
    }

    private Object sts(Call c, BackendServer.Route plain) throws Exception {
        Object answer = plain.handle(c);
        if (answer instanceof JSONObject grant) {
            String endpoint = endpoint(), token = grant.getString("token");
            grant.put("endpoint", endpoint);
            store.each("sts_grants").filter(g -> token != null && token.equals(g.getString("token")))
                    .forEach(g -> g.put("endpoint", endpoint));
        }
        return answer;
    }

    /**
     * user/upload-novel names the uploaded object in "file": it has to exist; once the library item
     * is added, the object is copied to blobs/<id> for /download/<id>. An item title without an
     * extension (the app sends the file name without it) takes the suffix of the object key.
     */
    private Object uploadNovel(Call c, BackendServer.Route plain) throws Exception {
        String file = c.json().getString("file");
        File object = blank(file) ? null : object(file);
        if (!blank(file) && (object == null || !object.isFile())) {
            throw new BackendServer.ApiError(BackendServer.NO_DATA, "no uploaded file at " + file);
        }
        Object answer = plain.handle(c);
        if (object != null && answer instanceof JSONObject view) {
            long id = view.getLongValue("id");
            File blob = new File(store.dir, "blobs/" + id);
            blob.getParentFile().mkdirs();
            Files.copy(object.toPath(), blob.toPath(), StandardCopyOption.REPLACE_EXISTING);
            JSONObject item = library.find(id);
            int dot = file.lastIndexOf('.');
            String ext = dot < 0 || file.indexOf('/', dot) >= 0 ? "" : file.substring(dot + 1);
            if (item != null && blank(item.getString("suffix")) && !ext.isEmpty()) {
                item.put("suffix", ext);
                view.put("suffix", ext);
            }
            if (item != null && item.getLongValue("size") <= 0) {
                item.put("size", object.length());
                view.put("size", object.length());
            }
        }
        return answer;
    }

    // ---- the endpoint ----

    private static synchronized String endpoint() throws IOException {
        if (listener == null) {
            listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(OssStore::accept, "oss-stand-in");
            t.setDaemon(true);
            t.start();
        }
        return "http://127.0.0.1:" + listener.getLocalPort();
    }

    private static void accept() {
        while (true) {
            Socket s;
            try {
                s = listener.accept();
            } catch (IOException e) {
                return;
            }
            Thread t = new Thread(() -> connection(s), "oss-stand-in-request");
            t.setDaemon(true);
            t.start();
        }
    }

    /** One request per connection, answered with Connection: close. */
    private static void connection(Socket s) {
        try (s) {
            s.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Req req = new Req();
            Resp resp;
            String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
            try {
                read(in, out, req);
                resp = route(req);
            } catch (OssError e) {
                String xml = "<Error><Code>" + e.code + "</Code><Message>" + esc(e.getMessage()) + "</Message>"
                        + "<RequestId>" + requestId + "</RequestId><HostId>" + esc(String.valueOf(req.headers.get("Host")))
                        + "</HostId></Error>";
                resp = new Resp(e.status, "application/xml", xml(xml));
            } catch (RuntimeException e) {
                resp = new Resp(500, "application/xml", xml("<Error><Code>InternalError</Code><Message>" + esc(String.valueOf(e))
                        + "</Message><RequestId>" + requestId + "</RequestId></Error>"));
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(resp.status).append(' ').append(reason(resp.status)).append("\r\n")
                    .append("Server: AliyunOSS\r\n")
                    .append("Date: ").append(DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC))).append("\r\n")
                    .append("x-oss-request-id: ").append(requestId).append("\r\n")
                    .append("Connection: close\r\n");
            resp.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
            if (resp.status != 204) {
                head.append("Content-Length: ").append(resp.body.length).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            if (resp.status != 204 && !"HEAD".equals(req.method)) {
                out.write(resp.body);
            }
            out.flush();
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static void read(InputStream in, OutputStream out, Req req) throws IOException, OssError {
        String[] line = String.valueOf(line(in)).split(" ");
        if (line.length < 2) {
            throw new OssError(400, "InvalidRequest", "Malformed request line.");
        }
        req.method = line[0];
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) {
                req.headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
        }
        URI uri;
        try {
            uri = new URI(line[1]);
        } catch (URISyntaxException e) {
            throw new OssError(400, "InvalidURI", "Couldn't parse the specified URI.");
        }
        String path = String.valueOf(uri.getPath());
        int slash = path.indexOf('/', 1);
        req.bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
        req.key = slash < 0 ? "" : path.substring(slash + 1);
        String rawQuery = uri.getRawQuery();
        if (!blank(rawQuery)) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                req.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if ("100-continue".equalsIgnoreCase(req.headers.get("Expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        if ("chunked".equalsIgnoreCase(req.headers.get("Transfer-Encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(String.valueOf(line(in)).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(String.valueOf(line(in)).split(";")[0].trim(), 16)) {
                if (body.size() + size > MAX_BODY) {
                    throw new OssError(400, "EntityTooLarge", "Your proposed upload exceeds the maximum allowed object size.");
                }
                body.write(in.readNBytes(size));
                line(in);
            }
            for (String t = line(in); t != null && !t.isEmpty(); t = line(in)) {
                // trailers
            }
            req.body = body.toByteArray();
        } else if (!blank(req.headers.get("Content-Length"))) {
            long length = Long.parseLong(req.headers.get("Content-Length").trim());
            if (length > MAX_BODY) {
                throw new OssError(400, "EntityTooLarge", "Your proposed upload exceeds the maximum allowed object size.");
            }
            req.body = in.readNBytes((int) length);
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '\n') {
                byte[] bytes = b.toByteArray();
                int n = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
                return new String(bytes, 0, n, StandardCharsets.ISO_8859_1);
            }
            b.write(c);
        }
        return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    /** Finds the backend that issued the request's security token and lets it answer. */
    private static Resp route(Req req) throws IOException, OssError {
        String token = req.headers.get("x-oss-security-token");
        for (WeakReference<OssStore> ref : STORES) {
            OssStore oss = ref.get();
            if (oss != null && !blank(token) && oss.grant(token) != null) {
                return oss.handle(req, oss.grant(token));
            }
        }
        if (blank(token)) {
            throw new OssError(403, "AccessDenied", "Anonymous access is forbidden for this operation.");
        }
        throw new OssError(403, "InvalidAccessKeyId", "The security token you provided is invalid.");
    }

    private JSONObject grant(String token) {
        synchronized (store) {
            return store.each("sts_grants").filter(g -> token.equals(g.getString("token"))).findFirst().orElse(null);
        }
    }

    private Resp handle(Req req, JSONObject grant) throws IOException, OssError {
        String method = req.method, key = req.key, uploadId = req.q("uploadId");
        File object = object(key);
        authorize(req, grant, !"GET".equals(method) && !"HEAD".equals(method));
        if (blank(key) || object == null) {
            throw new OssError(400, "InvalidObjectName", "The specified object name is not valid: " + key);
        }
        if (("GET".equals(method) || "HEAD".equals(method)) && uploadId == null) {
            if (!object.isFile()) {
                throw new OssError(404, "NoSuchKey", "The specified key does not exist.");
            }
            byte[] bytes = Files.readAllBytes(object.toPath());
            return new Resp(200, "application/octet-stream", bytes).etag(hex(md5(bytes)));
        } else if ("PUT".equals(method) && (uploadId != null || req.q("partNumber") != null)) {
            return uploadPart(req, uploadId);
        } else if ("PUT".equals(method)) {
            checkMd5(req);
            write(object, req.body);
            return new Resp(200, null, new byte[0]).etag(hex(md5(req.body)));
        } else if ("POST".equals(method) && req.query.containsKey("uploads")) {
            return initiate(key, grant);
        } else if ("POST".equals(method) && uploadId != null) {
            return complete(req, uploadId, object);
        } else if ("DELETE".equals(method) && uploadId != null) {
            forget(uploadId, partsDir(key, uploadId));
            return new Resp(204, null, new byte[0]);
        }
        throw new OssError(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    /**
     * The access key of "Authorization: OSS <key>:<signature>" must be the token's; the token must
     * not have expired; writes must stay inside the grant's dir.
     */
    private void authorize(Req req, JSONObject grant, boolean write) throws OssError {
        String auth = req.headers.get("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            throw new OssError(403, "AccessDenied", "Anonymous access is forbidden for this operation.");
        }
        if (!auth.substring(4, auth.indexOf(':')).trim().equals(grant.getString("access_key"))) {
            throw new OssError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        if (grant.getLongValue("expire") * 1000 <= System.currentTimeMillis()) {
            throw new OssError(403, "SecurityTokenExpired", "The security token you provided has expired.");
        }
        if (!bucket.equals(req.bucket) || !bucket.equals(grant.getString("bucket"))) {
            throw new OssError(403, "AccessDenied", "You have no right to access this bucket.");
        }
        if (write && !req.key.startsWith(String.valueOf(grant.getString("dir")))) {
            throw new OssError(403, "AccessDenied", "You have no right to write outside the granted dir.");
        }
    }

    private Resp initiate(String key, JSONObject grant) throws IOException {
        String uploadId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        synchronized (store) {
            store.list("oss_uploads").add(new JSONObject(true).fluentPut("upload_id", uploadId).fluentPut("bucket", bucket)
                    .fluentPut("key", key).fluentPut("device", grant.getString("device")).fluentPut("started", System.currentTimeMillis()));
            store.flush();
        }
        return new Resp(200, "application/xml", xml("<InitiateMultipartUploadResult><Bucket>" + esc(bucket) + "</Bucket><Key>"
                + esc(key) + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>"));
    }

    private Resp uploadPart(Req req, String uploadId) throws IOException, OssError {
        File dir = partsDir(req.key, uploadId);
        int number;
        try {
            number = Integer.parseInt(String.valueOf(req.q("partNumber")).trim());
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1 || number > 10000) {
            throw new OssError(400, "InvalidArgument", "Part number must be an integer between 1 and 10000, inclusive.");
        }
        checkMd5(req);
        write(new File(dir, String.valueOf(number)), req.body);
        return new Resp(200, null, new byte[0]).etag(hex(md5(req.body)));
    }

    /** Joins the listed parts, in ascending part number, into the object; every part must match its ETag. */
    private Resp complete(Req req, String uploadId, File object) throws IOException, OssError {
        File dir = partsDir(req.key, uploadId);
        List<File> files = new ArrayList<>();
        MessageDigest etags = digest();
        int last = 0;
        Matcher part = PART.matcher(new String(req.body, StandardCharsets.UTF_8));
        while (part.find()) {
            Matcher n = PART_NUMBER.matcher(part.group(1)), tag = PART_ETAG.matcher(part.group(1));
            if (!n.find() || !tag.find()) {
                throw new OssError(400, "MalformedXML", "The XML you provided was not well-formed.");
            }
            int number = Integer.parseInt(n.group(1));
            if (number <= last) {
                throw new OssError(400, "InvalidPartOrder", "The list of parts was not in ascending order.");
            }
            last = number;
            File f = new File(dir, String.valueOf(number));
            byte[] md5 = f.isFile() ? md5(Files.readAllBytes(f.toPath())) : null;
            if (md5 == null || !hex(md5).equalsIgnoreCase(tag.group(1).replace("&quot;", "").replace("\"", "").trim())) {
                throw new OssError(400, "InvalidPart", "One or more of the specified parts could not be found or the specified "
                        + "entity tag might not have matched the part's entity tag.");
            }
            files.add(f);
            etags.update(md5);
        }
        if (files.isEmpty()) {
            throw new OssError(400, "MalformedXML", "The XML you provided was not well-formed.");
        }
        File tmp = new File(object.getParentFile(), object.getName() + ".joining");
        object.getParentFile().mkdirs();
        try (OutputStream out = Files.newOutputStream(tmp.toPath())) {
            for (File f : files) {
                Files.copy(f.toPath(), out);
            }
        }
        Files.move(tmp.toPath(), object.toPath(), StandardCopyOption.REPLACE_EXISTING);
        forget(uploadId, dir);
        String location = "http://" + req.headers.get("Host") + "/" + bucket + "/" + req.key;
        return new Resp(200, "application/xml", xml("<CompleteMultipartUploadResult><Location>" + esc(location) + "</Location><Bucket>"
                + esc(bucket) + "</Bucket><Key>" + esc(req.key) + "</Key><ETag>" + quoted(hex(etags.digest()) + "-" + files.size())
                + "</ETag></CompleteMultipartUploadResult>"));
    }

    /** The parts folder of an upload started for this key and not yet completed or aborted. */
    private File partsDir(String key, String uploadId) throws OssError {
        boolean known;
        synchronized (store) {
            known = uploadId != null && store.each("oss_uploads")
                    .anyMatch(u -> uploadId.equals(u.getString("upload_id")) && key.equals(u.getString("key")));
        }
        if (!known) {
            throw new OssError(404, "NoSuchUpload", "The specified upload does not exist. The upload ID may be invalid, "
                    + "or the upload may have been aborted or completed.");
        }
        return new File(parts, uploadId);
    }

    private void forget(String uploadId, File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                Files.deleteIfExists(f.toPath());
            }
        }
        Files.deleteIfExists(dir.toPath());
        synchronized (store) {
            store.list("oss_uploads").removeIf(o -> uploadId.equals(((JSONObject) o).getString("upload_id")));
            store.flush();
        }
    }

    /** The object's file, or null for a key that would leave the bucket folder. */
    private File object(String key) {
        File f = new File(objects, key);
        try {
            return f.getCanonicalPath().startsWith(objects.getCanonicalPath() + File.separator) ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void checkMd5(Req req) throws OssError {
        String sent = req.headers.get("Content-MD5");
        if (!blank(sent) && !sent.trim().equals(Base64.getEncoder().encodeToString(md5(req.body)))) {
            throw new OssError(400, "InvalidDigest", "The Content-MD5 you specified was invalid.");
        }
    }

    private static void write(File f, byte[] bytes) throws IOException {
        f.getParentFile().mkdirs();
        File tmp = new File(f.getParentFile(), f.getName() + ".writing");
        Files.write(tmp.toPath(), bytes);
        Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(byte[] bytes) {
        return digest().digest(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static String quoted(String s) {
        return "\"" + s + "\"";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] xml(String body) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8);
    }

    private static String reason(int status) {
        return switch (status) {
            case 200 -> "OK";
            case 204 -> "No Content";
            case 400 -> "Bad Request";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            case 405 -> "Method Not Allowed";
            default -> "Internal Server Error";
        };
    }
}
