/*
 * One stream entry with its size, crc64_hash string and URL, all non-null.
 */
package com.aliyun.pds.sdk.model

import com.alibaba.fastjson.annotation.JSONField

class StreamsInfoItem {
    var size: Long = 0

    @JSONField(name = "crc64_hash")
    var crc64: String = ""

    var url: String = ""
}
