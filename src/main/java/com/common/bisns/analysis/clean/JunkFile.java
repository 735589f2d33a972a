/*
 * A file paired with a selection flag that the cleanup list toggles.
 */
package com.common.bisns.analysis.clean;

import java.io.File;

public class JunkFile {

    public File file;
    public boolean isSelected;
}
