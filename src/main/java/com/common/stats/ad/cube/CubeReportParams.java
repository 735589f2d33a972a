/*
 * Carries an ad id for the Cube reporting hooks; the nested Builder collects the id, and build()
 * copies it into a new instance through the static setter.
 */
package com.common.stats.ad.cube;

public class CubeReportParams {

    public static final class Builder {
        public String adId;

        public Builder() {
        }

        /**
         * Each build() returns a new object, so later builder changes leave built instances
         * untouched.
         */
        public CubeReportParams build() {
            CubeReportParams params = new CubeReportParams();
            CubeReportParams.setAdId(params, this.adId);
            return params;
        }

        public Builder withAdId(String adId) {
            this.adId = adId;
            return this;
        }
    }

    public String adId;

    public String getAdId() {
        return adId;
    }

    public static void setAdId(CubeReportParams params, String adId) {
        params.adId = adId;
    }
}
