/*
 * fastjson wrapper that maps the response's messages array to a list.
 */
package com.common.kernel.push.core;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PullMessageResponse {

    @JSONField(name = "messages")
    public List<PullMessage> messageList;
}
