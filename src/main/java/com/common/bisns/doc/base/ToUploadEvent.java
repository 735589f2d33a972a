/*
 * Empty marker posted on EventBus after selected files are queued for upload.
 */
package com.common.bisns.doc.base;

public class ToUploadEvent {
}
