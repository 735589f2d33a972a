/*
 * Parsed share-token reply in which both expiry fields stay null when absent, while shareToken
 * starts empty.
 */
package com.aliyun.pds.sdk.model

import com.alibaba.fastjson.annotation.JSONField

class GetShareTokenResp : BaseResp() {

    @JSONField(name = "expires_in")
    var expireIn: Int? = null

    @JSONField(name = "expire_time")
    var expireTime: String? = null

    @JSONField(name = "share_token")
    var shareToken: String? = ""
}
