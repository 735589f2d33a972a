package com.common.ad;

/**
 * ad show result
 */
public enum AdShowResult {
    // ad not loaded
    AdUnavailable(100, "ad unavailable"),
    // activity null
    HostActivityNull(101, "host activity is null"),
    // time limit
    TimeLimit(102, "time limit"),
    // count limit
    CountLimit(104, "count limit"),
    // ad restrict
    AdRestrict(105, "ad restrict"),
    // ad showing
    AdShowing(106, "ad showing"),
    // ad disable
    AdDisable(107, "ad disable");

    /**
     * Public and non-final, so assigning to these changes the shared constant for every user of
     * it. Codes skip 103, which AdParams uses.
     */
    public int resultCode;
    public String msg;

    AdShowResult(int code, String msg) {
        this.resultCode = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }
}
