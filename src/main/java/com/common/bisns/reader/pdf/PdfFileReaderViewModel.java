/*
 * PDF reader's view model; all its behavior comes from BaseFileReaderViewModel.
 */
package com.common.bisns.reader.pdf;

import com.common.bisns.reader.BaseFileReaderViewModel;

public class PdfFileReaderViewModel extends BaseFileReaderViewModel {

}
