/*
 * Builds a share-token request where only shareId is required, sharePwd defaults to an empty
 * string and checkSharePwd defaults to true.
 */
package com.aliyun.pds.sdk.model

import com.alibaba.fastjson.annotation.JSONField

class GetShareTokenRequest(@JSONField(name = "share_id") var shareId: String,
                           @JSONField(name = "share_pwd") var sharePwd: String? = "",
                           @JSONField(name = "check_share_pwd") var checkSharePwd: Boolean = true)
