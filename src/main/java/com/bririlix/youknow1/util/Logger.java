package com.bririlix.youknow1.util;

/**
 * Logging calls; all of them do nothing.
 */

public class Logger {


    /**
     * @param message Message to log.
     */
    public static void logMessage(String message) {

    }


    /**
     * @param TAG     Custom logger tag
     * @param message Message to log.
     */
    public static void logTagged(String TAG, String message) {

    }


    /**
     * @param TAG     Custom logger tag
     * @param message Message to log.
     */
    public static void logWarning(String TAG, String message) {

    }


    /**
     * @param TAG     Custom logger tag
     * @param message Message to log.
     */
    public static void logError(String TAG, String message) {

    }
}
