/*
 * Inherits all of FileProvider's behaviour unchanged and declares no members.
 */
package com.common.kernel.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {


}
