/*
 * Extra data for txt-type detail closes; showTxtAd reports the closed ad to AdDataHelper only when
 * fromPop and fromCloud are both true. Setters return this for chaining.
 */
package com.common.ad.interstitial.model;

import java.io.Serializable;

public class TxtExtraInfo implements Serializable {

    public boolean fromPop;
    public boolean fromCloud;

    public boolean isFromCloud() {
        return fromCloud;
    }

    public boolean isFromPop() {
        return fromPop;
    }

    public TxtExtraInfo setFromCloud(boolean fromCloud) {
        this.fromCloud = fromCloud;
        return this;
    }

    public TxtExtraInfo setFromPop(boolean fromPop) {
        this.fromPop = fromPop;
        return this;
    }
}
