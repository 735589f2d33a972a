/*
 * Mutable settings holder for a file picker. By default it selects single files, its root,
 * error_dir and offset all point at the external storage directory, and extensions is left null.
 */
package com.common.view.dialog;

import java.io.File;

public class DialogProperties {
	public int selection_mode;
	public int selection_type;
	public File root;
	public File error_dir;
	public File offset;
	public String[] extensions;

	public DialogProperties() {
		this.selection_mode = DialogConfigs.SINGLE_MODE;
		this.selection_type = DialogConfigs.FILE_SELECT;
		this.root = new File(DialogConfigs.DEFAULT_DIR);
		this.error_dir = new File(DialogConfigs.DEFAULT_DIR);
		this.offset = new File(DialogConfigs.DEFAULT_DIR);
		this.extensions = null;
	}
}
