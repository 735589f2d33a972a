// Stand-in for ir.mahdi.mzip.rar.RarArchive (mzip-android, not served): extracts a RAR archive through junrar
// (com.github.junrar).
package ir.mahdi.mzip.rar;

import com.github.junrar.Junrar;
import com.github.junrar.exception.RarException;

import java.io.File;
import java.io.IOException;

public class RarArchive {
    /**
     * Extracts every entry of the archive at rarPath into destinationPath (created if missing). A missing,
     * unreadable, encrypted or damaged archive throws IOException.
     */
    public static void extractArchive(String rarPath, String destinationPath) throws IOException {
        File destination = new File(destinationPath);
        if (!destination.exists() && !destination.mkdirs()) {
            throw new IOException("Cannot create " + destinationPath);
        }
        try {
            Junrar.extract(new File(rarPath), destination);
        } catch (RarException e) {
            throw new IOException("Cannot extract " + rarPath + ": " + e.getMessage(), e);
        }
    }
}
