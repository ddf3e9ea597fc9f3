package com.anythink.net.utils.file;

import java.util.Locale;

public class FileUtil {

    private static final String[] UNITS = {"KB", "MB", "G"};

    /**
     * A size as "number-unit" with the units B, KB, MB and G (steps of 1000, one decimal beyond
     * bytes); zero is "0-B". Callers split on "-" or replace it with a space.
     */
    public static String formatFileSize(long size) {
        if (size < 1000) {
            return Math.max(0, size) + "-B";
        }
        double value = size / 1000d;
        int unit = 0;
        // Moves up while the rounded number would read 1000.0 or more, e.g. 999999 is "1.0-MB".
        while (unit < UNITS.length - 1 && Math.round(value * 10) >= 10000) {
            value /= 1000d;
            unit++;
        }
        return String.format(Locale.US, "%.1f", value) + "-" + UNITS[unit];
    }
}
