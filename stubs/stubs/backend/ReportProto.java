// Stand-in for the app's backend (see BackendServer): reads the stats batch body, a protobuf
// ReportParams (com.torsalio.video.proto.ReportParamProto: repeated ReportParam params = 1), into JSON
// events with the field names of com.obvelia.stats.api.ReportEvent.
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class ReportProto {
    /** ReportParam field numbers 1..14; 6 is the map<string,string> extend. */
    private static final String[] NAMES = {null, "pageEnv", "appSource", "timestamp", "spanID", "event", "extend",
            "prePage", "curPage", "pageRoute", "rootPage", "parentPage", "track", "channelId", "channelName"};
    private final byte[] b;
    private int pos;
    private final int end;

    private ReportProto(byte[] b, int pos, int end) {
        this.b = b;
        this.pos = pos;
        this.end = end;
    }

    static JSONArray events(byte[] data) {
        JSONArray out = new JSONArray();
        ReportProto r = new ReportProto(data, 0, data.length);
        while (r.pos < r.end) {
            int tag = (int) r.varint();
            if (tag == (1 << 3 | 2)) {
                out.add(r.sub().param());
            } else {
                r.skip(tag & 7);
            }
        }
        return out;
    }

    private JSONObject param() {
        JSONObject event = new JSONObject(true), extend = new JSONObject(true);
        while (pos < end) {
            int tag = (int) varint(), field = tag >>> 3, wire = tag & 7;
            if (field == 6 && wire == 2) {
                ReportProto entry = sub();
                String key = "", value = "";
                while (entry.pos < entry.end) {
                    int t = (int) entry.varint();
                    if (t == (1 << 3 | 2)) {
                        key = entry.string();
                    } else if (t == (2 << 3 | 2)) {
                        value = entry.string();
                    } else {
                        entry.skip(t & 7);
                    }
                }
                extend.put(key, value);
            } else if (field < NAMES.length && wire == 2) {
                event.put(NAMES[field], string());
            } else if (field < NAMES.length && wire == 0) {
                event.put(NAMES[field], varint());
            } else {
                skip(wire);
            }
        }
        event.put("extend", extend);
        return event;
    }

    private long varint() {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte x = b[pos++];
            v |= (long) (x & 0x7f) << shift;
            if (x >= 0) {
                return v;
            }
        }
    }

    private ReportProto sub() {
        int n = (int) varint();
        ReportProto r = new ReportProto(b, pos, pos + n);
        pos += n;
        return r;
    }

    private String string() {
        int n = (int) varint();
        String s = new String(b, pos, n, StandardCharsets.UTF_8);
        pos += n;
        return s;
    }

    private void skip(int wire) {
        switch (wire) {
            case 0 -> varint();
            case 1 -> pos += 8;
            case 2 -> {
                int n = (int) varint();
                pos += n;
            }
            case 5 -> pos += 4;
            default -> throw new IllegalArgumentException("bad protobuf wire type " + wire);
        }
    }
}
