package com.common.utils;

import com.common.view.dialog.DialogProperties;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * This is a custom extension filter which scans for the selected extensions
 * and allows user to select the required files/directory based on the selection
 * type
 */

public class ExtensionFilter implements FileFilter {

    /**
     * this field holds all the required extensions that you want to search for
     */
    public final String[] extensions;
    /**
     * it holds the properties of the dialog that this custom extension filter is used
     */
    public DialogProperties properties;

    public ExtensionFilter(DialogProperties properties) {

        if (properties.extensions != null) {
            this.extensions = properties.extensions;
        } else {
            this.extensions = new String[]{""};
        }

        this.properties = properties;
    }

    @Override
    public boolean accept(File file) {

        // Readable directories are accepted for every selection type so they can still be browsed.
        // Unreadable directories fall through to the name check.
        if (file.isDirectory() && file.canRead()) {
            return true;
        } else {

            // selection type 1: only directories may be selected
            if (properties.selection_type == 1) {
                return false;
            }

            // Names are lower-cased with the default locale, so extensions only match if they are
            // given in lower case.
            String name = file.getName().toLowerCase(Locale.getDefault());

            for (String ext : extensions) {
                // This is a plain suffix test, and the first match accepts the file. An extension
                // given without a dot also matches any name that merely ends with those letters.
                if (name.endsWith(ext)) {
                    return true;
                }
            }

        }

        return false;
    }
}
