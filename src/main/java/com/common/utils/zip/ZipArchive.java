package com.common.utils.zip;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ZipArchive
{

    /**
     * Extracts archive paramString1 into directory paramString2. The password paramString3 is
     * applied only when the archive reports encryption. Any failure is printed and swallowed, so
     * callers never see an exception.
     */
    public static
    void unzip(String paramString1, String paramString2, String paramString3)
    {
        try
        {
            ZipFile zipFile = new ZipFile(paramString1);
            if (zipFile.isEncrypted())
            {
                zipFile.setPassword(paramString3.toCharArray());
            }
            zipFile.extractAll(paramString2);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // metodo da zippare
    public static
    void zip(String paramString1, String paramString2, String paramString3)
    {
        try
        {

            // zipparmeter
            ZipParameters zipParameters = new ZipParameters();

            // Only a non-empty paramString3 turns the encryption flag on; an empty one leaves
            // entries unencrypted.
            if (paramString3.length() > 0)
            {
                // cripto file
                zipParameters.setEncryptFiles(true);
                zipParameters.setEncryptionMethod(EncryptionMethod.AES);
            }

            // zip
            ZipFile zipFile = new ZipFile(paramString2, paramString3.toCharArray());

            File toZip = new File(paramString1);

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
