// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the base of every drive
// answer. A drive error comes back as {"code": "...", "message": "..."} with a non-2xx status; the SDK
// then hands back the answer with these two set (and its own fields empty) instead of throwing, so
// callers test getErrorMessage() for success. Open for the app's own answer classes.
package com.aliyun.pds.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseResp {
    @JSONField(name = "code")
    private String errorCode;

    @JSONField(name = "message")
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
