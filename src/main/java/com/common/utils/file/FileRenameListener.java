/*
 * Callback that receives the file once renaming it has succeeded.
 */
package com.common.utils.file;

import java.io.File;

public interface FileRenameListener {

    void onRenameSuccess(File file);

}
