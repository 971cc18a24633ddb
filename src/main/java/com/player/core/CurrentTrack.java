/*
 * Thin wrapper that maps the track index onto the one stored preference value.
 */
package com.player.core;

import android.content.Context;

import com.app.util.SharedPref;

/**
 * The index of the track to play: the player screen stores it and PlayerService reads it through
 * SharedPref, which keeps this one value.
 */
public class CurrentTrack {
    private final SharedPref sharedPref;

    public CurrentTrack(Context context) {
        // Every instance reads the same stored value, so a fresh CurrentTrack sees an index set
        // through another one.
        sharedPref = new SharedPref(context);
    }

    public int getIndex() {
        // Gives 0 until an index is first set.
        return sharedPref.getPosition();
    }

    public void setIndex(int index) {
        sharedPref.setPosition(index);
    }
}
