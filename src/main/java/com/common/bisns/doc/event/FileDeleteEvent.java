/*
 * Carries a deleted File and an isOutDeleted flag, both set at construction; sectionFileItem is
 * not set by the constructor and starts null.
 */
package com.common.bisns.doc.event;

import com.common.bisns.media.cmn.SectionFileItem;

import java.io.File;

public class FileDeleteEvent {
    /**
     * 被删除的文件
     */
    public File file;
    public SectionFileItem sectionFileItem;
    public boolean isOutDeleted;

    public FileDeleteEvent(File file, boolean isOutDeleted) {
        this.file = file;
        this.isOutDeleted = isOutDeleted;
    }
}
