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
     * @param tag     Custom logger tag
     * @param message Message to log.
     */
    public static void logTagged(String tag, String message) {

    }


    /**
     * @param tag     Custom logger tag
     * @param message Message to log.
     */
    public static void logWarning(String tag, String message) {

    }


    /**
     * @param tag     Custom logger tag
     * @param message Message to log.
     */
    public static void logError(String tag, String message) {

    }
}
