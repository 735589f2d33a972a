/*
 * Payload for notifyItemChanged so rows update only their selection-number badge.
 */
package com.common.bisns.scan.select;

import com.common.bisns.media.cmn.SectionFileItem;

public class ImgNumUpdateEvent {
    public SectionFileItem imgFileItem;
}
