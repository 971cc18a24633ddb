/*
 * Test fixture that drives PlayerService by hand under Robolectric, which records service starts
 * but never runs them, and that advances the simulated main looper.
 */
package com.pelnotor.anashidnaifsharhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotor.anashid.offline.nayef_alsharhan.R;

import com.player.core.PlayerState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The host's part, which Android plays on a device: gives Robolectric's simulated media player a
 * track length, and hands each intent sent to PlayerService to the service (created once, and
 * again after it was stopped).
 */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public ServiceController<PlayerService> service;
    /**
     * Rises by one for every command, as it does on a device.
     */
    private int startId;

    /** Resets the app's static state left by an earlier run and sets the track length. */
    public Host(int trackMs) {
        // Static fields outlive a single test, so each Host clears the ones the tests inspect.
        PlayerService.player = null;
        PlayerState.activity = null;
        PlayerState.isPlaying = false;
        PlayerState.timerEnabled = false;
        AnashidsActivity.repeatEnabled = false;
        AnashidsActivity.shuffleEnabled = false;
        // Every data source reports trackMs as its duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(trackMs, 0));
        // A data source names the asset by its place in the resource apk.
        DataSource.setFileDescriptorTransform((descriptor, offset) -> "asset at " + offset);
    }

    /** Delivers the intents sent to PlayerService so far, then runs what is due on the main thread. */
    public void serve() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // A stop recorded since the last command means the service was stopped, so it is
            // destroyed and the next intent builds a fresh one.
            if (shadowOf(app).getNextStoppedService() != null && service != null) {
                service.destroy();
                service = null;
            }
            if (service == null) {
                // create runs onCreate once, before the first command.
                service = Robolectric.buildService(PlayerService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
            // Runs the work this command posted, such as the prepared callback, before the next
            // intent is handled.
            idle(0);
        }
    }

    public AnashidsActivity openPlayer() {
        AnashidsActivity activity = Robolectric.buildActivity(AnashidsActivity.class).setup().get();
        // Delivers any service start that the screen requested during setup.
        serve();
        return activity;
    }

    /** The row that the player screen's list shows for a position, scrolled into view. */
    public TextView row(AnashidsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvContacts);
        // RecyclerView binds only rows near the screen, so without scrolling the holder lookup
        // gives null for distant rows.
        list.scrollToPosition(position);
        // Lets the scroll's layout pass run.
        idle(100);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    public void idle(long ms) {
        // Advances the simulated clock and runs every main-thread task that is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
