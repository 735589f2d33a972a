/*
 * Groups string constants naming three modules, each in its own nested interface; two of the
 * interfaces also list method names.
 */
package com.dorrezo.space.common;

import androidx.annotation.Keep;

@Keep
public interface Modules {

    @Keep
    interface Protection {

        String MODULE_NAME = "module_protection";

        String METHOD_BUILD_FRAUD_BODY = "buildFraudRequestBody";
    }

    @Keep
    interface AutoTrack {

        String MODULE_NAME = "module_autotrack";

    }

    @Keep
    interface Mow {

        String MODULE_NAME = "module_mow";

        String METHOD_SDK_INIT_SUCCESS = "onSdkInitSuccess";

        String METHOD_BASE_REQUEST_FIELDS = "baseMowRequestFields";

    }
}
