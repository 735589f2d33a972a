/*
 * Carries only the file id of a folder to be removed.
 */
package com.common.bisns.mobidriver.event;

public class DeleteFolderEvent {
    public String fileId;

    public DeleteFolderEvent(String fileId) {
        this.fileId = fileId;
    }
}
