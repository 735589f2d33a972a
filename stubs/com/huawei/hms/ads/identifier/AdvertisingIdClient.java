// Stand-in for com.huawei.hms.ads.identifier.AdvertisingIdClient (Huawei HMS ads identifier, not served): there is no
// HMS Core service in this build, so asking for the id fails with an IOException, as it does on a device without HMS.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS Core advertising id service is not available");
    }

    public static final class Info {
        private final String id;

        private Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
