/*
 * Carries only the file id of a download to be removed.
 */
package com.common.bisns.mobidriver.event;

public class DeleteDownloadEvent {
    public String fileId;

    public DeleteDownloadEvent(String fileId) {
        this.fileId = fileId;
    }
}
