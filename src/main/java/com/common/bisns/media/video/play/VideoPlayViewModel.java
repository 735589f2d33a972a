package com.common.bisns.media.video.play;

import com.common.bisns.media.base.BaseDetailViewModel;

/**
 * Description: 视频播放视图模型
 */
public class VideoPlayViewModel extends BaseDetailViewModel {
}
