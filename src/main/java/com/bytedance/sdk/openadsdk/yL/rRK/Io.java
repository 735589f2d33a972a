/*
 * Parses a JSON manifest string into an Io holding a version string and two lists of Io_2 entries,
 * each built from an object with url, md5 and type fields. The static rRK(String) is the entry
 * point: type 1 entries end up in the list read by rRK() and type 2 entries in the list read by
 * kf(). Entries of any other type are dropped, and the parse yields null for empty input or
 * malformed JSON.
 */
package com.bytedance.sdk.openadsdk.yL.rRK;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Io {
    /**
     * Filled through rRK(List) with the type 2 entries during parsing, at most 10 of them.
     */
    private List<Io_2> kf;
    /**
     * Filled through Io(List) with the type 1 entries, with no size cap.
     */
    private List<Io_2> rRK;

    private String Io_4;

    public String Io() {
        return Io_4;
    }

    public List<Io_2> kf() {
        return kf;
    }

    public List<Io_2> rRK() {
        return rRK;
    }

    public void Io(String str) {
        this.Io_4 = str;
    }

    public void rRK(List<Io_2> list) {
        this.kf = list;
    }

    public void Io(List<Io_2> list) {
        this.rRK = list;
    }

    /**
     * Example: {"version":"3","resources":[{"type":1},{"type":2},{"type":5}]} gives version "3",
     * one entry in rRK(), one in kf(), and the type 5 entry is discarded; a missing or empty
     * resources array still returns a manifest with two empty lists.
     */
    public static Io rRK(String str) {
        List<Io_2> secondary;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(str);
            Io manifest = new Io();
            manifest.Io(json.optString("version"));
            JSONArray resources = json.optJSONArray("resources");
            List<Io_2> primary = new ArrayList<>();
            secondary = new ArrayList<>();
            if (resources != null && resources.length() > 0) {
                for (int i = 0; i < resources.length(); i++) {
                    // optJSONObject gives null for elements that are not objects, and those slots
                    // are skipped.
                    Io_2 item = Io_2.Io(resources.optJSONObject(i));
                    if (item != null) {
                        // type 1 goes to the first list, type 2 (at most 10 entries) to the second
                        if (Io_2.Io(item) == 1) {
                            primary.add(item);
                        } else if (Io_2.Io(item) == 2 && secondary.size() < 10) {
                            secondary.add(item);
                        }
                    }
                }
            }
            // The setter names are crossed: Io(List) stores into field rRK and rRK(List) into
            // field kf.
            manifest.Io(primary);
            manifest.rRK(secondary);
            return manifest;
        } catch (JSONException e) {
            return null;
        }
    }

    public static class Io_2 {
        private String rRK;
        private int kf;
        private String Io;

        public String Io() {
            return Io;
        }

        public static Io_2 Io(JSONObject obj) {
            if (obj == null) {
                return null;
            }
            Io_2 item = new Io_2();
            item.Io = obj.optString("url");
            item.rRK = obj.optString("md5");
            // optInt gives 0 when type is missing or not numeric, so such entries match neither
            // branch in the parser and are dropped.
            item.kf = obj.optInt("type");
            return item;
        }

        public static int Io(Io_2 item) {
            return item.kf;
        }

        @Override
        public boolean equals(Object obj) {
            Io_2 other;
            if (obj instanceof Io_2) {
                String url = this.Io;
                if (url != null && url.equals((other = (Io_2) obj).Io)) {
                    String md5 = this.rRK;
                    if (md5 != null && md5.equals(other.rRK)) {
                        return true;
                    }
                }
                return false;
            }
            return super.equals(obj);
        }
    }
}
