/*
 * Integer channel codes; DBUtil stamps cloudType onto the download records it builds.
 */
package com.common.bisns.mobidriver.anno;

public @interface ChannelType {
    int privateType=1;
    int localType=2;
    int cloudType=3;
}
