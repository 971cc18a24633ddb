/*
 * Holds static fields shared across the app, plus helpers for saved longs and "h:m" durations.
 */
package com.player.core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * State shared by the player screen and PlayerService: the screen in front, whether a track plays,
 * and the sleep timer's alarm.
 */
public class PlayerState {
    public static Activity activity;
    public static boolean isPlaying = false;
    public static boolean timerEnabled = false;
    public static int shuffleClicks = 0;
    public static PendingIntent alarmIntent;
    public static AlarmManager alarmManager;

    /**
     * Gives 0 when the key was never saved; this is the same "player" file that SharedPref uses.
     */
    public static long getLong(Context context, String key) {
        return context.getSharedPreferences("player", Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void saveLong(Context context, String key, long value) {
        context.getSharedPreferences("player", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /** "hours:minutes" in milliseconds; "1:30" gives 5400000. */
    public static long toMillis(String time) {
        // Minutes are not capped, so "0:90" also gives 5400000; without a colon parts[1] throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        String[] parts = time.split(":");
        return TimeUnit.HOURS.toMillis(Long.parseLong(parts[0])) + TimeUnit.MINUTES.toMillis(Long.parseLong(parts[1]));
    }
}
