/*
 * Gathers a drive ID, a file ID and optional new values for that file, where JSONField names map
 * the multiword properties to snake_case keys.
 */
package com.aliyun.pds.sdk.model

import com.alibaba.fastjson.annotation.JSONField

import java.util.ArrayList

class FileUpdateRequest {
    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_id")
    var fileId: String? = null

    var name: String? = null

    /**
     * Boxed and null by default, so an unset flag stays distinct from false.
     */
    var starred: Boolean? = null

    var hidden: Boolean? = null

    var description: String? = null

    var labels: ArrayList<String>? = null

    @JSONField(name = "custom_index_key")
    var customIndexKey: String? = null

    @JSONField(name = "user_meta")
    var userMeta: String? = null
}
