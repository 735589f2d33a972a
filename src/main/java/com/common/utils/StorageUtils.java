/*
 * Manages recent-file and bookmark entries kept under fixed keys in the "docreader"
 * SharedPreferences file. Bookmarks are read as a JSON array of path strings, which getBookmark
 * parses with Gson and the nested FileTypeAdapter, mapping each path string to a File and back.
 * The clear methods remove a whole key rather than single entries, and return silently when given
 * a null context.
 */
package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class StorageUtils {
    public static final String RECENT = "last_open";
    public static final String BOOKMARK = "bookmark";
    public static final String fileTypeWord = "word";
    public static final String fileTypePowerPoint = "powerpoint";

    public static void clearAllRecent(Context context) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("docreader", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(RECENT);
        editor.apply();
    }

    public static void clearAllBookmark(Context context) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("docreader", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(BOOKMARK);
        editor.apply();
    }

    /**
     * Never returns null: a missing key, unparsable JSON or a null parsed list all end in an empty
     * list, the last two through the caught exception.
     */
    @NonNull
    public static ArrayList<File> getBookmark(Context context) {
        ArrayList<File> result = new ArrayList<>();
        SharedPreferences pref = context.getSharedPreferences("docreader", Context.MODE_PRIVATE);
        if (pref.contains(BOOKMARK)) {
            try {
                String storage = pref.getString(BOOKMARK, "");
                GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(File.class, new FileTypeAdapter());
                Gson gson = gsonBuilder.create();
                // The anonymous subclass captures the generic type ArrayList<File>, so Gson builds
                // each element through the registered File adapter.
                Type type = new TypeToken<ArrayList<File>>() {
                }.getType();
                ArrayList<File> files = gson.fromJson(storage, type);
                for (File file : files) {
                    // Entries that are null or whose file no longer exists on disk are dropped
                    // from the result, but the stored JSON itself is left unchanged.
                    if (file != null && file.getPath() != null && file.exists()) {
                        result.add(file);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static class FileTypeAdapter extends TypeAdapter<File> {
        @Override
        public void write(JsonWriter out, File value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getPath());
            }
        }

        @Override
        public File read(JsonReader in) throws IOException {
            // A JSON null is consumed and mapped to a null File, which getBookmark then skips.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return new File(in.nextString());
        }
    }
}
