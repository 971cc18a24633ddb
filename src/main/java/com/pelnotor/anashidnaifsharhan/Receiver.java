/*
 * Handles the alarm broadcast by clearing a shared static flag and then sending one stop intent.
 */
package com.pelnotor.anashidnaifsharhan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.player.core.PlayerState;

/**
 * The sleep timer's alarm target: ends the timer and stops playback through PlayerService.
 */
public class Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is cleared first, so the timer already reads as off while the stop request is still
        // pending.
        PlayerState.timerEnabled = false;
        Intent stopIntent = new Intent(context, PlayerService.class);
        stopIntent.setAction(PlayerService.STOP_ACTION);
        // Only the service touches the player, when it handles STOP_ACTION.
        context.startService(stopIntent);
    }
}
