/*
 * Pairs the File before a rename with the File after it, as public mutable fields.
 */
package com.common.bisns.doc.event;

import java.io.File;

public class FileRenameEvent {
    public File before;
    public File after;

    public FileRenameEvent(File before, File after) {
        this.before = before;
        this.after = after;
    }
}
