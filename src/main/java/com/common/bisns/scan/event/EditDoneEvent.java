/*
 * Carries no data, so only its type sets it apart from other events.
 */
package com.common.bisns.scan.event;

public class EditDoneEvent {
}
