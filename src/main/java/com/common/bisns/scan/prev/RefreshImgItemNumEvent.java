package com.common.bisns.scan.prev;

/**
 * 刷新图片item序号事件
 */
public class RefreshImgItemNumEvent {
}
