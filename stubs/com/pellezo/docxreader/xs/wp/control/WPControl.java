// Stand-in for the missing office engine (com.pellezo.docxreader "xs" office reader module):
// only what DocReaderActivity uses. See IOffice for what the stand-in does.
package com.pellezo.docxreader.xs.wp.control;

import com.pellezo.docxreader.xs.system.IControl;

/**
 * Control of an opened Word document (doc/docx).
 */
public abstract class WPControl implements IControl {

    /**
     * Scrolls to page (0-based; out-of-range values are clamped).
     */
    public abstract void showPageView(int page);

    @Override
    public IControl getAppControl() {
        return this;
    }
}
