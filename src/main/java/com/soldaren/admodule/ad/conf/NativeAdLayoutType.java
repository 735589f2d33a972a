/*
 * String keys that pick a native ad layout. Three values are upper case and match their constant
 * names; SMALL_COMMON's value is lower case.
 */
package com.soldaren.admodule.ad.conf;

public interface NativeAdLayoutType {

    /**
     * 大对话框
     */
    String BIG_DIALOG = "BIG_DIALOG";

    /**
     * 大一般
     */
    String BIG_COMMON = "BIG_COMMON";

    /**
     * 小一般
     */
    String SMALL_COMMON = "small_common";

    String BANNER = "BANNER";

}
