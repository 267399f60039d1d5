/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package sk.selsavo.framework.helpers;

import android.util.Log;

/**
 * Záznam do logu.
 */

public class Logger {

    public static void log(String text) {
        Log.d("Univerozum", text);
    }
}
