/*
 * Holds the artist name that the playback notification shows as its text.
 */
package com.app.util;

public class Constant {
    public static final String artistName = "نايف الشرهان";
}
