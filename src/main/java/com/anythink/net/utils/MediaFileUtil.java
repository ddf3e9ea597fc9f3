/*
 * Classifies a file path by its extension against fixed audio, image and video sets, and labels it
 * for display, with sticker folders taking precedence over the extension.
 */
package com.anythink.net.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File types by path: stickers by their folder, the rest by extension.
 */
public class MediaFileUtil {

    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList(
            "mp3", "amr", "wav", "aac", "m4a", "ogg", "flac", "silk", "wma"));
    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "ts", "webm", "m4v"));

    /**
     * "EMOJ" for a file in an emoji (sticker) folder, else the extension in upper case, or "" when
     * there is none.
     */
    public static String getFileTypeStr(String path) {
        if (path == null) {
            return "";
        }
        String lower = path.toLowerCase(Locale.US);
        // Matched on the lower-cased path, so "/Sticker" and "/stickers/" count, as does any
        // folder name starting with "sticker".
        if (lower.contains("/emoji/") || lower.contains("/sticker")) {
            return "EMOJ";
        }
        return getExtension(path).toUpperCase(Locale.US);
    }

    public static boolean isAudioFileType(String path) {
        // A null path or one without an extension gives "", which no set holds, so false.
        return AUDIO.contains(getExtension(path));
    }

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(getExtension(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(getExtension(path));
    }

    private static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // The directory part is cut off first so a dot in a folder name is not taken: "/a.b/file"
        // gives "", "clip.MP4" gives "mp4", and a trailing dot gives "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
