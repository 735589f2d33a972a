package com.aliyun.pds.sdk

/**
 * @property code value of SDTransferError,required
 * @property message value of error message,required
 * @property exception Exception or null,optional
 */
class SDErrorInfo(
    val code: SDTransferError,
    val message: String,
    val exception: Exception?,
    var requestId: String? = ""
) {
    override fun toString(): String {
        // A null exception or requestId prints as "null"; the default requestId prints as empty.
        return "code is $code, message is $message, exception is $exception, requestId is $requestId"
    }
}
