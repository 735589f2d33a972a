package com.common.utils.zip;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ZipArchive
{

    /**
     * Extracts the archive at archivePath into the directory destDir. The password is
     * applied only when the archive reports encryption. Any failure is printed and swallowed, so
     * callers never see an exception.
     */
    public static
    void unzip(String archivePath, String destDir, String password)
    {
        try
        {
            ZipFile zipFile = new ZipFile(archivePath);
            if (zipFile.isEncrypted())
            {
                zipFile.setPassword(password.toCharArray());
            }
            zipFile.extractAll(destDir);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // metodo da zippare
    public static
    void zip(String sourcePath, String archivePath, String password)
    {
        try
        {

            // zipparmeter
            ZipParameters zipParameters = new ZipParameters();

            // Only a non-empty password turns the encryption flag on; an empty one leaves
            // entries unencrypted.
            if (password.length() > 0)
            {
                // cripto file
                zipParameters.setEncryptFiles(true);
                zipParameters.setEncryptionMethod(EncryptionMethod.AES);
            }

            // zip
            ZipFile zipFile = new ZipFile(archivePath, password.toCharArray());

            File toZip = new File(sourcePath);

            // A path that is neither a file nor a directory, such as a missing one, adds nothing
            // to the archive.
            if (toZip.isFile())
            {
                zipFile.addFile(toZip, zipParameters);

            } else if (toZip.isDirectory())
            {
                zipFile.addFolder(toZip, zipParameters);

            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
