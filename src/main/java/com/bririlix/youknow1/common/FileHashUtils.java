package com.bririlix.youknow1.common;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utility class for computing and verifying file hashes.
 */
public class FileHashUtils {

    /**
     * Computes the MD5 hash of a file.
     *
     * @param file the file to hash
     * @return the hex MD5 string, or null on error
     */
    public static String computeMd5(File file) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }

        byte[] buffer = new byte[8192];
        int bytesRead;
        try {
            while ((bytesRead = inputStream.read(buffer)) > 0)
                digest.update(buffer, 0, bytesRead);
            byte[] md5bytes = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5bytes);
            return String.format("%32s", bigInt.toString(16)).replace(' ', '0');
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Verifies a file's MD5 hash against an expected hash.
     *
     * @param expectedHash the expected MD5 hex string
     * @param file         the file to verify
     * @return true if the file hash matches
     */
    public static boolean verifyMd5(String expectedHash, File file) {
        if (TextUtils.isEmpty(expectedHash) || file == null)
            return false;

        String computed = computeMd5(file);
        if (computed == null)
            return false;

        return computed.equalsIgnoreCase(expectedHash);
    }
}
