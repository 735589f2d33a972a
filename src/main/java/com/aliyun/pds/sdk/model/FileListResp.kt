/*
 * Carries a list of FileInfoResp items and the next_marker string, both null until JSON parsing
 * fills them.
 */
package com.aliyun.pds.sdk.model

import com.alibaba.fastjson.annotation.JSONField

import java.util.ArrayList

class FileListResp : BaseResp() {
    var items: ArrayList<FileInfoResp>? = null

    @JSONField(name = "next_marker")
    var nextMarker: String? = null
}
