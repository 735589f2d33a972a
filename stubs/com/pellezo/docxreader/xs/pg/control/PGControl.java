// Stand-in for the missing office engine (com.pellezo.docxreader "xs" office reader module):
// only what DocReaderActivity uses. See IOffice for what the stand-in does.
package com.pellezo.docxreader.xs.pg.control;

import com.pellezo.docxreader.xs.system.IControl;

/**
 * Control of an opened presentation (ppt/pptx).
 */
public abstract class PGControl implements IControl {

    /**
     * Scrolls to slide (0-based; out-of-range values are clamped).
     */
    public abstract void showSlidePage(int slide);

    @Override
    public IControl getAppControl() {
        return this;
    }
}
