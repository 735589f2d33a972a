/*
 * Holds an id, a type code, a reason code, free-text content and request metadata, all filled
 * through the nested Builder. Each setter returns the builder so calls can be chained, and build()
 * hands the builder to the constructor. Unlike NovelLikeParams, the metadata is supplied by the
 * caller rather than derived from other fields.
 */
package com.common.bisns.novel.opr.report;

import com.common.network.common.CommonParams;

public class ReportParams
{
    public long id;
    public int type;
    public int reason;
    public String content;
    public CommonParams commonParams;

    /**
     * Copies the builder's values without checking them. Unset numbers arrive as 0, and an unset
     * content or commonParams arrives as null.
     */
    public ReportParams(Builder builder)
    {
        this.id = builder.id;
        this.type = builder.type;
        this.reason = builder.reason;
        this.content = builder.content;
        this.commonParams = builder.commonParams;
    }

    public CommonParams getCommonParams() {
        return commonParams;
    }

    public String getContent()
    {
        return content;
    }

    public long getId()
    {
        return id;
    }

    public int getReason()
    {
        return reason;
    }

    public int getType()
    {
        return type;
    }

    public static class Builder
    {
        public long id;
        public int type;
        public int reason;
        public String content;
        public CommonParams commonParams;

        public Builder()
        {
        }

        public Builder id(long id)
        {
            this.id = id;
            return this;
        }

        public Builder type(int type)
        {
            this.type = type;
            return this;
        }

        public Builder reason(int reason)
        {
            this.reason = reason;
            return this;
        }

        public Builder content(String content)
        {
            this.content = content;
            return this;
        }

        /**
         * Stored as given; build() keeps this reference rather than making a new CommonParams.
         */
        public Builder commonParams(CommonParams commonParams)
        {
            this.commonParams = commonParams;
            return this;
        }

        public ReportParams build()
        {
            return new ReportParams(this);
        }
    }
}
