/*
 * Stores one integer under "position" in the private "player" preferences file.
 */
package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the stored track index across restarts. CurrentTrack reads and writes this same value.
 */
public class SharedPref {
    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("player", Context.MODE_PRIVATE);
    }

    public int getPosition() {
        // Gives 0 when nothing is stored yet.
        return preferences.getInt("position", 0);
    }

    public void setPosition(int position) {
        // apply writes in the background, but a later getPosition already sees the new value.
        preferences.edit().putInt("position", position).apply();
    }
}
