/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.common.bisns.novel.opr.download;

public class DownloadEvent
{
}
