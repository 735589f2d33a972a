package com.common.bisns.novel.upload.event;

//进度更新事件
public class UploadProgressEvent {
}
