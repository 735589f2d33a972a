/*
 * Image metadata parsed from JSON, with place, time, exif and faces held as strings that default
 * to empty.
 */
package com.aliyun.pds.sdk.model

import com.alibaba.fastjson.annotation.JSONField

class ImageMediaResp {
    @JSONField(name = "address_line")
    var addressLine: String? = ""

    var city: String? = ""

    var country: String? = ""

    var district: String? = ""

    var location: String? = ""

    var province: String? = ""

    var township: String? = ""

    var time: String? = ""

    /**
     * Boxed so that a missing size stays null rather than reading as zero.
     */
    var width: Long? = null

    var height: Long? = null

    var exif: String? = ""

    var faces: String? = ""
}
