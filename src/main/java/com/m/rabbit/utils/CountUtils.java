package com.m.rabbit.utils;

import java.util.Locale;

/**
 * Formats play times.
 */
public class CountUtils {

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; e.g. 75000 gives "01:15".
     */
    public static String stringForTime(int timeMs) {
        // Truncates, e.g. 75999 ms shows as "01:15".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours do not wrap, e.g. 90000000 ms gives "25:00:00".
        int hours = totalSeconds / 3600;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
