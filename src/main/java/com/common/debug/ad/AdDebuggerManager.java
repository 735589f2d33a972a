/*
 * Lazily created singleton that holds the list of ad toggle entries. build fills the list with
 * four named entries, each checked. getAdDebuggerList hands out the list object itself, so callers
 * see a later rebuild in place.
 */
package com.common.debug.ad;

import java.util.ArrayList;
import java.util.List;

public final class AdDebuggerManager {

    public static final String TAG = "AdDebuggerManager";

    public static volatile AdDebuggerManager instance;

    public final List<AdDebuggerInfo> adDebuggerList = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock stops two threads from each creating one.
     */
    public static AdDebuggerManager getInstance() {
        if (instance == null) {
            synchronized (AdDebuggerManager.class) {
                if (instance == null) {
                    instance = new AdDebuggerManager();
                }
            }
        }
        return instance;
    }

    public void build() {
        insertAll();
    }

    public AdDebuggerInfo createAdItemData(String name, boolean check) {
        return new AdDebuggerInfo().setName(name).setCheck(check);
    }

    public List<AdDebuggerInfo> getAdDebuggerList() {
        return adDebuggerList;
    }

    public void insertAll() {
        // Clearing first means a second call to build yields the same four entries, not eight.
        adDebuggerList.clear();
        insertToAdDebugger(createAdItemData("interstitial_file_list_close", true));
        insertToAdDebugger(createAdItemData("interstitial_file_detail_close", true));
        insertToAdDebugger(createAdItemData("interstitial_analyze_file_result_open", true));
        insertToAdDebugger(createAdItemData("interstitial_clear_file_completed", true));
    }

    public void insertToAdDebugger(AdDebuggerInfo info) {
        adDebuggerList.add(info);
    }
}
