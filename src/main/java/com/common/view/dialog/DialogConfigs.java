/*
 * Shared constants for a file-picker setup: codes for selection type and for single or multi mode,
 * a path separator, and a default directory read once from external storage when the class loads.
 */
package com.common.view.dialog;

import android.os.Environment;

public abstract class DialogConfigs {
	public static final int FILE_SELECT = 0;
	public static final int DIR_SELECT = 1;
	public static final int FILE_AND_DIR_SELECT = 2;
	
	public static final int MULTI_MODE = 1;
	public static final int SINGLE_MODE = 0;
	
	public static final String DIRECTORY_SEPERATOR = "/";
	
	public static final String DEFAULT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	public static final String STORAGE_DIR = "mnt";
}
