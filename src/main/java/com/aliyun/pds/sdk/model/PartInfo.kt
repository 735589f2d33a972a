/*
 * Holds one numbered part with its size, etag and upload_url, all non-null and defaulting to zero
 * or an empty string.
 */
package com.aliyun.pds.sdk.model

import com.alibaba.fastjson.annotation.JSONField

class PartInfo {

    @JSONField(name = "part_number")
    var partNumber: Long = 0

    @JSONField(name = "part_size")
    var partSize: Long = 0

    var etag: String = ""

    @JSONField(name = "upload_url")
    var uploadUrl: String = ""
}
