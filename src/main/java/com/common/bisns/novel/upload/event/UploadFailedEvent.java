package com.common.bisns.novel.upload.event;

//上传失败/重试时事件（显示重试按钮）
public class UploadFailedEvent {
}
