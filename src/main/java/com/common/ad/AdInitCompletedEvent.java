/*
 * Empty class with no fields or behavior, only a no-argument constructor.
 */
package com.common.ad;

public class AdInitCompletedEvent {

    public AdInitCompletedEvent() {
    }
}
