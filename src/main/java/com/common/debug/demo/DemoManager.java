/*
 * Lazily created singleton holding the rows that DemoActivity shows. build clears and refills the
 * list in display order: four value rows whose message is text, then three action rows with a null
 * message, which become switches. getDemoInfoList returns the list object itself, so a rebuild
 * replaces the contents the adapter already holds.
 */
package com.common.debug.demo;

import com.common.utils.AppHelper;
import com.common.utils.channel.FlavorChannel;
import com.google.android.gms.ads.AdRequest;
import com.velvirio.core.app.AppModule;

import java.util.ArrayList;
import java.util.List;

public final class DemoManager {

    public static final String TAG = "DemoManager";

    public static volatile DemoManager instance;

    public static DemoManager getInstance() {
        if (instance == null) {
            synchronized (DemoManager.class) {
                if (instance == null) {
                    instance = new DemoManager();
                }
            }
        }
        return instance;
    }

    public final List<DemoInfo> demoInfoList = new ArrayList<>();

    public void build() {
        insertAll();
    }

    public final DemoInfo createDemoInfo(String title, String message, boolean check) {
        return new DemoInfo().setTitle(title).setMessage(message).setCheck(check);
    }

    public List<DemoInfo> getDemoInfoList() {
        return demoInfoList;
    }

    public void insertAll() {
        demoInfoList.clear();
        // The device_id and gaid rows both take their message from
        // AppHelper.getDeviceIdRunOnSubThread, called once for each row while build runs.
        insertToAdDebugger(createDemoInfo(DemoType.device_id, AppHelper.getDeviceIdRunOnSubThread(), false));
        insertToAdDebugger(createDemoInfo(DemoType.gaid, AppHelper.getDeviceIdRunOnSubThread(), false));
        // Appending "" turns the boolean into "true" or "false", so the message is never empty and
        // the row always shows text.
        insertToAdDebugger(createDemoInfo(DemoType.isPAI, FlavorChannel.isPAI() + "", false));
        // Builds an AdRequest only to ask whether the app context counts as a test device, then
        // stores that answer as text.
        insertToAdDebugger(createDemoInfo(DemoType.isTestDevice, new AdRequest.Builder().build().isTestDevice(AppModule.provideAppContext()) + "", false));
        insertToAdDebugger(createDemoInfo(DemoType.open_admob_ad_inspector, null, false));
        insertToAdDebugger(createDemoInfo(DemoType.open_native_ad_dialog, null, false));
        insertToAdDebugger(createDemoInfo(DemoType.open_max_ad_inspector, null, false));
    }

    public void insertToAdDebugger(DemoInfo info) {
        demoInfoList.add(info);
    }
}
