/*
 * Identifies an upload to remove by its file path, not by an id.
 */
package com.common.bisns.mobidriver.event;

public class DeleteUploadEvent {
    public String filePath;

    public DeleteUploadEvent(String filePath) {
        this.filePath = filePath;
    }
}
