package com.common.bisns.novel.opr.sort;

/**
 * 排序顺序
 */
public interface SortOrder
{
    /**
     * The sign gives the direction: -1 descending, 1 ascending.
     */
    int DESC = -1;// 降序
    int ASC = 1;// 升序
}
