// Stand-in for the app's backend (see BackendServer): its storage, one JSON file per collection in the
// data folder (settings.json, users.json, library.json, ...). Callers hold the store's lock.
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

final class Store {
    final File dir;
    private final Map<String, Object> loaded = new HashMap<>();
    private final Map<String, String> written = new HashMap<>();

    Store(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    JSONArray list(String name) {
        return (JSONArray) loaded.computeIfAbsent(name, n -> read(n) instanceof JSONArray a ? a : new JSONArray());
    }

    JSONObject map(String name) {
        return (JSONObject) loaded.computeIfAbsent(name, n -> read(n) instanceof JSONObject o ? o : new JSONObject(true));
    }

    Stream<JSONObject> each(String name) {
        return list(name).stream().map(o -> (JSONObject) o);
    }

    JSONObject settings() {
        return map("settings");
    }

    long nextId(String key) {
        JSONObject seq = map("seq");
        long id = seq.getLongValue(key) + 1;
        seq.put(key, id);
        return id;
    }

    /** Writes every collection whose content changed since it was read or last written. */
    void flush() throws IOException {
        for (Map.Entry<String, Object> e : loaded.entrySet()) {
            String text = JSON.toJSONString(e.getValue(), SerializerFeature.PrettyFormat,
                    SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
            if (text.equals(written.get(e.getKey()))) {
                continue;
            }
            File tmp = new File(dir, e.getKey() + ".json.tmp");
            Files.write(tmp.toPath(), text.getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), new File(dir, e.getKey() + ".json").toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
            written.put(e.getKey(), text);
        }
    }

    private Object read(String name) {
        File f = new File(dir, name + ".json");
        try {
            return f.isFile() ? JSON.parse(Files.readString(f.toPath()), Feature.OrderedField) : null;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }
}
