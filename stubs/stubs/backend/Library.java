// Stand-in for the app's backend (see BackendServer): the shared cloud library of novels, documents
// and videos (library.json), likes, searches
// (searches.json) and OSS upload grants (sts_grants.json). Item keys starting with "_" stay internal.
package stubs.backend;

import static stubs.backend.Call.blank;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Stream;

final class Library {
    static final int FOLDER = 1, DOCUMENT = 2, VIDEO = 3, VIDEO_FOLDER = 2;
    private final Store store;
    private final Accounts accounts;
    private final String base;
    /** Puts a user's re-saved copies into the private drive (the drive store sets this). */
    java.util.function.BiConsumer<Long, List<JSONObject>> toDrive;
    /** A public-drive upload's record by drive id and file id, or null (the drive store sets this). */
    java.util.function.BiFunction<String, String, JSONObject> uploaded;

    Library(Store store, Accounts accounts, String base) {
        this.store = store;
        this.accounts = accounts;
        this.base = base;
    }

    /** novel/list: everything but videos unless file_type asks for a type; folders always show. */
    Object novelList(Call c) {
        return page(c, filtered(c, false));
    }

    /**
     * cloud/list, the video library: videos, and the folders that hold videos. This API reports such a folder as
     * file_type 2 (VIDEO_FOLDER), which is what the app's video list opens as chapters.
     */
    Object cloudList(Call c) {
        JSONArray list = page(c, filtered(c, true).filter(i -> i.getIntValue("file_type") != FOLDER
                || store.each("library").anyMatch(x -> x.getLongValue("parent_id") == i.getLongValue("id") && x.getIntValue("file_type") == VIDEO)));
        list.forEach(v -> ((JSONObject) v).computeIfPresent("file_type", (k, t) -> ((Number) t).intValue() == FOLDER ? VIDEO_FOLDER : t));
        return new JSONObject().fluentPut("list", list);
    }

    Object userNovels(Call c) {
        String dev = c.device();
        return page(c, store.each("library").filter(i -> dev.equals(i.getString("_owner"))));
    }

    private Stream<JSONObject> filtered(Call c, boolean videos) {
        long type = c.qLong("file_type", 0), parent = c.qLong("parent_id", 0);
        String title = c.q("title");
        if (!blank(title)) {
            JSONObject searches = store.map("searches");
            searches.put(title.trim(), searches.getLongValue(title.trim()) + 1);
        }
        return store.each("library")
                .filter(i -> blank(title) ? i.getLongValue("parent_id") == parent : contains(i.getString("name"), title))
                .filter(i -> {
                    int t = i.getIntValue("file_type");
                    return t == FOLDER || (type != 0 ? t == type : videos || t != VIDEO);
                });
    }

    private JSONArray page(Call c, Stream<JSONObject> items) {
        Comparator<JSONObject> by = switch (String.valueOf(c.q("sort_name"))) {
            case "title", "name" -> Comparator.comparing((JSONObject i) -> String.valueOf(i.getString("name")), String.CASE_INSENSITIVE_ORDER);
            case "size" -> Comparator.comparingLong((JSONObject i) -> i.getLongValue("size"));
            case "like" -> Comparator.comparingLong((JSONObject i) -> i.getLongValue("like_count"));
            case "weight" -> Comparator.comparingLong(Library::weight);
            default -> Comparator.comparingLong((JSONObject i) -> i.getLongValue("upload_time"));
        };
        if (c.qLong("sort_order", -1) < 0) {
            by = by.reversed();
        }
        long size = Math.max(1, c.qLong("page_size", 10)), page = Math.max(1, c.qLong("page", 1));
        String dev = c.device();
        return items.sorted(by.thenComparing(Comparator.comparingLong((JSONObject i) -> i.getLongValue("id")).reversed()))
                .skip((page - 1) * size).limit(size).map(i -> view(i, dev))
                .collect(JSONArray::new, JSONArray::add, JSONArray::addAll);
    }

    private static long weight(JSONObject i) {
        return i.getLongValue("like_count") + i.getLongValue("download_count");
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    JSONObject view(JSONObject item, String device) {
        JSONObject v = new JSONObject(true);
        item.forEach((k, val) -> {
            if (!k.startsWith("_")) {
                v.put(k, val);
            }
        });
        long id = item.getLongValue("id");
        v.put("like_status", likers(item).contains(device) ? 1 : 0);
        if (item.getIntValue("file_type") == FOLDER) {
            v.put("file_count", store.each("library").filter(x -> x.getLongValue("parent_id") == id).count());
        } else {
            v.putIfAbsent("download_url", base + "/download/" + id);
        }
        v.put("violation", item.getIntValue("report") >= store.settings().getIntValue("violation_reports") ? 1 : 0);
        return v;
    }

    private static JSONArray likers(JSONObject item) {
        if (item.getJSONArray("_liked_by") == null) {
            item.put("_liked_by", new JSONArray());
        }
        return item.getJSONArray("_liked_by");
    }

    JSONObject find(long id) {
        return store.each("library").filter(i -> i.getLongValue("id") == id).findFirst().orElse(null);
    }

    private JSONObject item(long id, int code) {
        JSONObject i = find(id);
        if (i == null) {
            throw new BackendServer.ApiError(code, "no file " + id);
        }
        return i;
    }

    JSONObject add(String name, int type, long size, String uploader, String owner, String file) {
        int dot = name.lastIndexOf('.');
        JSONObject i = new JSONObject(true).fluentPut("id", store.nextId("item")).fluentPut("name", name)
                .fluentPut("suffix", dot < 0 ? "" : name.substring(dot + 1)).fluentPut("file_type", type)
                .fluentPut("parent_id", 0).fluentPut("size", size).fluentPut("upload_time", System.currentTimeMillis() / 1000)
                .fluentPut("uploader", new JSONObject().fluentPut("name", uploader)).fluentPut("like_count", 0)
                .fluentPut("download_count", 0).fluentPut("report", 0).fluentPut("_owner", owner).fluentPut("_file", file);
        store.list("library").add(i);
        return i;
    }

    /** Body: id, action (1 like, 2 unlike). One like per install. */
    Object like(Call c) {
        JSONObject b = c.json(), i = item(b.getLongValue("id"), BackendServer.NO_DATA);
        int action = b.getIntValue("action");
        String dev = c.device();
        JSONArray likers = likers(i);
        if (action == 1 && !likers.contains(dev)) {
            likers.add(dev);
            i.put("like_count", i.getLongValue("like_count") + 1);
        } else if (action == 2 && likers.remove(dev)) {
            i.put("like_count", Math.max(0, i.getLongValue("like_count") - 1));
        } else if (action != 1 && action != 2) {
            throw new BackendServer.ApiError(BackendServer.ARGS, "action must be 1 (like) or 2 (unlike)");
        }
        return new JSONObject(true).fluentPut("id", i.getLongValue("id")).fluentPut("like_count", i.getLongValue("like_count"))
                .fluentPut("like_status", likers.contains(dev) ? 1 : 0);
    }

    /** Most searched titles first, then the most liked and downloaded names. */
    Object hotTags(Call c) {
        JSONObject searches = store.map("searches");
        return words(Stream.concat(
                searches.keySet().stream().sorted(Comparator.comparingLong((String k) -> searches.getLongValue(k)).reversed()),
                store.each("library").sorted(Comparator.comparingLong(Library::weight).reversed()).map(i -> i.getString("name"))));
    }

    /** Searched titles and library names containing the keyword, prefix matches first. */
    Object associateTags(Call c) {
        String key = c.q("keyword");
        if (blank(key)) {
            return new JSONArray();
        }
        String k = key.trim().toLowerCase(Locale.ROOT);
        return words(Stream.concat(store.map("searches").keySet().stream(), store.each("library").map(i -> i.getString("name")))
                .filter(w -> contains(w, k)).sorted(Comparator.comparing((String w) -> !w.toLowerCase(Locale.ROOT).startsWith(k))));
    }

    private static JSONArray words(Stream<String> names) {
        return names.filter(Objects::nonNull).distinct().limit(10).map(w -> new JSONObject().fluentPut("name", w))
                .collect(JSONArray::new, JSONArray::add, JSONArray::addAll);
    }

    /** Temporary OSS credentials for this install, good for one hour, limited to its own upload dir. */
    Object sts(Call c) {
        JSONObject s = store.settings();
        JSONObject grant = new JSONObject(true).fluentPut("device", c.device()).fluentPut("token", Accounts.newToken())
                .fluentPut("expire", System.currentTimeMillis() / 1000 + 3600).fluentPut("bucket", s.getString("oss_bucket"))
                .fluentPut("access_key", "AK" + Accounts.newToken().substring(0, 14)).fluentPut("access_secret", Accounts.newToken())
                .fluentPut("endpoint", base).fluentPut("region", s.getString("oss_region"))
                .fluentPut("dir", "novel/" + c.device().replaceAll("[^A-Za-z0-9_-]", "_") + "/").fluentPut("drive_id", "public");
        store.list("sts_grants").add(grant);
        JSONObject out = new JSONObject(true);
        out.putAll(grant);
        out.remove("device");
        return out;
    }

    /** Body: title, file (OSS object path), fileSize, uploader. */
    Object uploadNovel(Call c) {
        JSONObject b = c.json();
        String dev = c.device(), title = b.getString("title"), file = b.getString("file");
        long size = b.getLongValue("fileSize");
        if (blank(title) || blank(file)) {
            throw new BackendServer.ApiError(BackendServer.ARGS, "title and file are required");
        }
        if (store.each("sts_grants").noneMatch(g -> dev.equals(g.getString("device")) && file.startsWith(g.getString("dir")))) {
            throw new BackendServer.ApiError(BackendServer.FORBIDDEN, "file is not in an upload dir granted to this device");
        }
        if (store.each("library").anyMatch(i -> dev.equals(i.getString("_owner")) && (file.equals(i.getString("_file"))
                || (title.equals(i.getString("name")) && size == i.getLongValue("size"))))) {
            throw new BackendServer.ApiError(BackendServer.EXISTS, "this file already exists in the cloud");
        }
        String uploader = b.getString("uploader");
        return view(add(title, DOCUMENT, size, blank(uploader) ? "anonymous" : uploader, dev, file), dev);
    }

    /** Body: ids. Only the caller's own uploads are deleted. */
    Object deleteNovels(Call c) {
        JSONArray ids = c.json().getJSONArray("ids");
        if (ids == null) {
            throw new BackendServer.ApiError(BackendServer.ARGS, "ids are required");
        }
        String dev = c.device();
        JSONArray deleted = new JSONArray();
        store.list("library").removeIf(o -> {
            JSONObject i = (JSONObject) o;
            boolean mine = dev.equals(i.getString("_owner")) && ids.stream().anyMatch(x -> ((Number) x).longValue() == i.getLongValue("id"));
            if (mine) {
                deleted.add(i.getLongValue("id"));
            }
            return mine;
        });
        return new JSONObject().fluentPut("deleted", deleted);
    }

    /**
     * Body: title, file ("<domain>.<drive_id>.<file_id>" of the app's public-drive upload), file_size, file_type
     * (1 or 2 document, 3 video). The item takes its suffix from the uploaded file; a video gets that file as its one
     * definition, which anyone may download.
     */
    Object createFile(Call c) {
        JSONObject u = accounts.user(c), b = c.json();
        String title = b.getString("title"), file = String.valueOf(b.getString("file"));
        // the app registers its cloud uploads with remark type 1 (any document) or 3 (video)
        int type = b.getIntValue("file_type") == 1 ? DOCUMENT : b.getIntValue("file_type");
        long size = b.getLongValue("file_size");
        String[] parts = file.split("\\.");
        JSONObject upload = parts.length < 2 ? null : uploaded.apply(parts[parts.length - 2], parts[parts.length - 1]);
        if (blank(title) || upload == null || (type != DOCUMENT && type != VIDEO)) {
            throw new BackendServer.ApiError(BackendServer.ARGS, "title, file (domain.drive_id.file_id of an upload) and file_type 1, 2 or 3 are required");
        }
        String name = upload.getString("name"), owner = "sid:" + u.getLongValue("sid");
        String suffix = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
        boolean exists = store.each("library").anyMatch(x -> owner.equals(x.getString("_owner")) && title.equals(x.getString("name"))
                && suffix.equals(x.getString("suffix")) && x.getIntValue("file_type") == type);
        if (exists) {
            throw new BackendServer.ApiError(BackendServer.EXISTS, "this file already exists in the cloud");
        }
        JSONObject i = add(title, type, size, u.getString("user_name"), owner, file).fluentPut("suffix", suffix);
        if (type == VIDEO) {
            i.put("download_list", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("definition", "original")
                    .fluentPut("definition_id", "original").fluentPut("format", suffix).fluentPut("size", size)
                    .fluentPut("download", 0).fluentPut("vip_required", 0)));
        }
        return view(i, c.device());
    }

    private static JSONObject definition(JSONObject item, String resolution) {
        JSONArray list = item.getJSONArray("download_list");
        return list == null ? null : list.stream().map(o -> (JSONObject) o)
                .filter(d -> resolution.equals(d.getString("definition"))).findFirst().orElse(null);
    }

    /** Query: file_id, optional resolution. VIP-only resolutions need a VIP caller. */
    Object downloadUrl(Call c) {
        JSONObject i = item(c.qLong("file_id", -1), BackendServer.NO_LINK), def = null;
        String resolution = c.q("resolution");
        if (!blank(resolution)) {
            def = checkedDefinition(i, resolution, c);
            def.put("download", def.getLongValue("download") + 1);
        }
        i.put("download_count", i.getLongValue("download_count") + 1);
        String url = i.containsKey("download_url") ? i.getString("download_url")
                : base + "/download/" + i.getLongValue("id") + (blank(resolution) ? "" : "?resolution=" + resolution);
        return new JSONObject(true).fluentPut("cloud_id", String.valueOf(i.getLongValue("id"))).fluentPut("drive_id", "public")
                .fluentPut("format", def != null ? def.getString("format") : i.getString("suffix"))
                .fluentPut("size", def != null ? def.getLongValue("size") : i.getLongValue("size"))
                .fluentPut("url", url).fluentPut("play_url", url);
    }

    private JSONObject checkedDefinition(JSONObject item, String resolution, Call c) {
        JSONObject def = definition(item, resolution);
        if (def == null) {
            throw new BackendServer.ApiError(BackendServer.NO_LINK, "no " + resolution + " version of this file");
        }
        if (def.getIntValue("vip_required") == 1 && !Accounts.isVip(accounts.userOrNull(c))) {
            throw new BackendServer.ApiError(BackendServer.NO_RESOLUTION, "no access to video of this resolution");
        }
        return def;
    }

    /** Body: dir, list of {id, file_type, resolution}. Copies cloud files into the caller's private drive. */
    Object resavePrivate(Call c) {
        JSONObject u;
        try {
            u = accounts.user(c);
        } catch (BackendServer.ApiError e) {
            throw new BackendServer.ApiError(BackendServer.NO_RIGHTS, "failed to confirm user rights: " + e.getMessage());
        }
        JSONObject b = c.json();
        JSONArray wanted = b.getJSONArray("list");
        if (wanted == null || wanted.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.ARGS, "list is required");
        }
        long sid = u.getLongValue("sid"), need = 0;
        List<JSONObject> copies = new ArrayList<>();
        for (int k = 0; k < wanted.size(); k++) {
            JSONObject w = wanted.getJSONObject(k), i = item(w.getLongValue("id"), BackendServer.NO_LINK);
            String resolution = w.getString("resolution");
            long size = blank(resolution) ? i.getLongValue("size") : checkedDefinition(i, resolution, c).getLongValue("size");
            need += size;
            copies.add(new JSONObject(true).fluentPut("id", store.nextId("private")).fluentPut("sid", sid)
                    .fluentPut("source_id", i.getLongValue("id")).fluentPut("name", i.getString("name")).fluentPut("suffix", i.getString("suffix"))
                    .fluentPut("file_type", i.getIntValue("file_type")).fluentPut("resolution", resolution).fluentPut("size", size)
                    .fluentPut("dir", b.getString("dir")).fluentPut("time", System.currentTimeMillis() / 1000));
        }
        if (accounts.used(sid) + need > accounts.capacity(u)) {
            throw new BackendServer.ApiError(BackendServer.NO_SPACE, "no more storage space");
        }
        toDrive.accept(sid, copies);
        return new JSONObject().fluentPut("list", copies);
    }
}
