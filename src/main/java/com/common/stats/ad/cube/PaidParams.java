/*
 * Holds four string fields for a paid-ad report (adId, channelId, sourceType and top), the type
 * CubeAdStats.onPaidEvent takes. Each field has a getter and a static setter that takes the target
 * instance. The nested Builder gathers values through chained with-methods, and build() copies
 * them into a new object through those setters.
 */
package com.common.stats.ad.cube;

public class PaidParams {

    public String adId;

    public String getAdId() {
        return adId;
    }

    /**
     * The setter is static and takes the instance to change, so the Builder fills a new object
     * without instance setters; the fields are public and can also be written directly.
     */
    public static void setAdId(PaidParams params, String adId) {
        params.adId = adId;
    }

    public String channelId;

    public String getChannelId() {
        return channelId;
    }

    public static void setChannelId(PaidParams params, String channelId) {
        params.channelId = channelId;
    }

    public String sourceType;

    public String getSourceType() {
        return sourceType;
    }

    public static void setSourceType(PaidParams params, String sourceType) {
        params.sourceType = sourceType;
    }

    public String top;

    public String getTop() {
        return top;
    }

    public static void setTop(PaidParams params, String top) {
        params.top = top;
    }

    public static final class Builder {
        public String adId;
        public String top;
        public String sourceType;
        public String channelId;

        public Builder() {}

        /**
         * Fields never set on the builder stay null: a builder given only withAdId("a") yields an
         * object whose channelId, sourceType and top are all null.
         */
        public PaidParams build() {
            PaidParams params = new PaidParams();
            PaidParams.setAdId(params, this.adId);
            PaidParams.setTop(params, this.top);
            PaidParams.setSourceType(params, this.sourceType);
            PaidParams.setChannelId(params, this.channelId);
            return params;
        }

        public Builder withAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder withChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder withSourceType(String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder withTop(String top) {
            this.top = top;
            return this;
        }

    }

}
