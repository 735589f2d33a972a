/*
 * Doc reader's view model, adding nothing to its shared base class.
 */
package com.common.bisns.reader.doc;

import com.common.bisns.reader.BaseFileReaderViewModel;

public class DocReaderViewModel extends BaseFileReaderViewModel {
}
