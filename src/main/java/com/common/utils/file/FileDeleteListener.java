/*
 * Callback that receives a file once deleting it has succeeded.
 */
package com.common.utils.file;

import java.io.File;

public interface FileDeleteListener {

    void onDeleteSuccess(File file);

}
