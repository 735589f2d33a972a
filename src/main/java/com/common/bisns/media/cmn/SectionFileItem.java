/*
 * Holds one media file with its selection state, order number and duration.
 */
package com.common.bisns.media.cmn;

import java.io.File;

public class SectionFileItem {

    public File file;
    public boolean isSelected;
    public int selectedNum;

    public long duration;

}
