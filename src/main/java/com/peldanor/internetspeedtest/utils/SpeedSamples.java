/*
 * Static state that DataService writes on the main thread once a second. format turns byte counts
 * into text for the notification and the history screen.
 */
package com.peldanor.internetspeedtest.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The traffic that DataService samples, in bytes per second. Each history holds the last 300
 * samples, oldest first; it starts as 300 zeros.
 */
public class SpeedSamples {
    public static final int HISTORY_SIZE = 300;
    /**
     * Pre-filling with zeros lets DataService add one entry and remove index 0 on each sample,
     * keeping exactly 300 entries without size checks.
     */
    public static List<Long> downloadHistory = new ArrayList<>(Collections.nCopies(HISTORY_SIZE, 0L));
    public static List<Long> uploadHistory = new ArrayList<>(Collections.nCopies(HISTORY_SIZE, 0L));
    /**
     * Boxed and unset until DataService's first sample, so they are null before then.
     */
    public static Long currentDownload;
    public static Long currentUpload;

    /**
     * A byte count in B, KB, MB or GB with up to two decimals.
     */
    public static String format(long bytes) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // Example: 1023 gives "1023 B", 1536 gives 1536 / 1024 = "1.5 KB", and values of 1024³ and
        // up use GB.
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1024 * 1024) {
            return decimalFormat.format(bytes / 1024.0) + " KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return decimalFormat.format(bytes / (1024.0 * 1024)) + " MB";
        }
        return decimalFormat.format(bytes / (1024.0 * 1024 * 1024)) + " GB";
    }
}
