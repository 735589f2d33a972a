// Stand-in for the missing office engine (com.pellezo.docxreader "xs" office reader module):
// only what DocReaderActivity uses. See IOffice for what the stand-in does.
package com.pellezo.docxreader.xs.officereader;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame the document view (IOffice.getView()) is added to.
 */
public class AppFrame extends FrameLayout {

    public AppFrame(Context context) {
        super(context);
    }
}
