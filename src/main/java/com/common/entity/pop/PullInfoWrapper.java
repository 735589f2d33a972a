package com.common.entity.pop;

import java.util.List;

/**
 * The data of the pop service's reply: the queued messages, newest first.
 */
public class PullInfoWrapper {

    public List<AddedNovelInfo> messages;
}
