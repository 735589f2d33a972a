/*
 * Totals from an analysis: the combined file size and the number of files.
 */
package com.common.entity;

public class AnalyzeInfo {
    /**
     * 总大小
     */
    public long totalFileSize;
    /**
     * 总数量
     */
    public int fileCount;
}
