/*
 * Holds an id, an int action code, a novel and request metadata, put together through the nested
 * Builder. Callers chain the Builder setters, then build() passes the builder to the constructor,
 * which copies id, action and novel. When a novel is given, the constructor also builds the
 * metadata from it.
 */
package com.common.bisns.novel.opr.like;

import com.common.entity.mobidriver.VideoInfo;
import com.common.entity.novel.Novel;
import com.common.network.common.CommonParams;

public class NovelLikeParams {
    public long id;
    /**
     * Not range-checked; it stays 0 if the builder's action(int) is never called.
     */
    public int action;
    public Novel novel;
    public CommonParams commonParams;

    public NovelLikeParams(Builder builder) {
        this.id = builder.id;
        this.action = builder.action;
        // The assignment and the null test happen in one step. With no novel, commonParams stays
        // null, so getCommonParams() returns null. Otherwise the track comes from the novel and
        // the timestamp is the wall-clock milliseconds at construction.
        if ((this.novel = builder.novel) != null) {
            commonParams = new CommonParams();
            commonParams.track = novel.getTrackStr();
            commonParams.timestamp = System.currentTimeMillis();
        }
    }

    public int getAction() {
        return action;
    }

    public CommonParams getCommonParams() {
        return commonParams;
    }

    public long getId() {
        return id;
    }

    public Novel getNovel() {
        return novel;
    }

    public static class Builder {
        public long id;
        public int action;
        public Novel novel;
        public VideoInfo video;

        public Builder() {
        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder action(int action) {
            this.action = action;
            return this;
        }

        public Builder novel(Novel novel) {
            this.novel = novel;
            return this;
        }

        public Builder video(VideoInfo video) {
            this.video = video;
            return this;
        }

        public NovelLikeParams build() {
            return new NovelLikeParams(this);
        }
    }
}
