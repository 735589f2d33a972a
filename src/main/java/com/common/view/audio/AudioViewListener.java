/*
 * Single-method callback through which a host answers whether navigation adaptation is needed.
 */
package com.common.view.audio;

public interface AudioViewListener {
    boolean isNeedToAdapterNavigation();
}
