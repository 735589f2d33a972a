// Stand-in for the missing office engine (com.pellezo.docxreader "xs" office reader module):
// only what DocReaderActivity uses. See IOffice for what the stand-in does.
package com.pellezo.docxreader.xs.system;

/**
 * A control of an opened document. The control returned by IOffice.getControl() hands out the
 * document-type control (WPControl for Word, PGControl for presentations) through getAppControl().
 */
public interface IControl {

    /**
     * The control of the document type that is open, or null before a document has opened.
     */
    IControl getAppControl();
}
