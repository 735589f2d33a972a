/*
 * Video metadata parsed from JSON, with the same place and time strings as ImageMediaResp plus a
 * duration string, all defaulting to empty.
 */
package com.aliyun.pds.sdk.model

import com.alibaba.fastjson.annotation.JSONField

class VideoMediaResp {

    @JSONField(name = "address_line")
    var addressLine: String? = ""

    var city: String? = ""

    var country: String? = ""

    var district: String? = ""

    var duration: String? = ""

    var location: String? = ""

    var province: String? = ""

    var township: String? = ""

    var time: String? = ""

}
