package com.common.bisns.novel.opr.like;

/**
 * 喜欢的动作
 */
public @interface LikeAction
{
    /**
     * Starts at 1, so an unset int action of 0 matches neither value.
     */
    int LIKE = 1;// 喜欢小说
    int CANCEL_LIKE = 2;// 取消喜欢小说
}
