/*
 * Computes MD5 digests of files and strings and renders them as lowercase hex, two digits per
 * byte, so a digest gives 32 characters. Both hashing methods use bytesToHex or the same padded
 * conversion on the 16 digest bytes.
 */
package com.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {
    // 计算字节数组生成md5
    public static String bytesToHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        int temp;
        for (byte aByte : bytes) {
            // Masking turns the signed byte into 0-255, so -1 becomes 0xFF and prints "ff", while
            // 0x0A is padded to "0a".
            temp = aByte & 0xFF;
            if (temp < 0x10) {
                ret.append("0");
            }
            ret.append(Integer.toHexString(temp));
        }
        return ret.toString();
    }

    // 计算文件生成md5
    public static String getMd5(File srcFile) {

        byte[] buffer = new byte[2048];
        InputStream ins = null;

        try {
            ins = new FileInputStream(srcFile);
            // 如果想要将多个文件合并计算MD5，只要重复update就可以了
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int len;
            // Reads in 2048-byte chunks until read reports end of stream.
            while ((len = ins.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            ins.close();
            // Clearing the reference stops the finally block from closing the stream a second
            // time.
            ins = null;
            return bytesToHex(digest.digest());
        } catch (Exception e) {
            if (null != ins) {
                try {
                    ins.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Any failure, including a missing file, yields null instead of a hash.
            return null;
        } finally {
            if (null != ins) {
                try {
                    ins.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * 计算字符串生成md5
     */
    public static String getMd5String(String string) {
        MessageDigest instance;
        String MD5Id;
        try {
            instance = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes makes the result independent of the platform's default
            // charset.
            instance.update(string.getBytes("UTF-8"));
            byte[] md = instance.digest();

            StringBuffer instanceId = new StringBuffer();
            for (int j = 0; j < md.length; j++) {
                if (Integer.toHexString(0xFF & md[j]).length() == 1) {
                    instanceId.append("0").append(Integer.toHexString(0xFF & md[j]));
                } else {
                    instanceId.append(Integer.toHexString(0xFF & md[j]));
                }
            }
            MD5Id = instanceId.toString();


        } catch (Exception e) {
            // On any failure the input string itself is returned, so callers cannot tell a hash
            // from a fallback by type.
            MD5Id = string;

        }
        return MD5Id;
    }

}
