package com.common.bisns.novel.opr.sort;

/**
 * 排序字段
 */
public interface SortName {

    /**
     * Plain string keys; compare with equals, since reference equality is not guaranteed.
     */
    String TITLE = "title";// 书名排序
    String SIZE = "size";// 大小排序
    String TIME = "time";// 时间排序
    String WEIGHT = "weight";// 权重排序
    String LIKE = "like";// 喜欢排序
}
