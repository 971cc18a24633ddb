/*
 * Robolectric tests of the screen flow: splash timing and back, the home button, the player list's
 * rows and tap-to-play, and closing the player screen.
 */
package com.pelnotor.anashidnaifsharhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotor.anashid.offline.nayef_alsharhan.R;
import com.player.core.CurrentTrack;
import com.player.core.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Host host = new Host(5000);

    @Test
    public void splashShowsProgressThenOpensHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        View progress = splash.findViewById(R.id.lyt_progress);
        // At 2800 ms the progress is still shown and nothing has started; by 3300 ms it is hidden,
        // home has started and the splash is finishing.
        host.idle(2800);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        host.idle(500);
        assertEquals(View.GONE, progress.getVisibility());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashScreen left = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Back during the delay finishes the splash, and no start of home follows once the delay
        // has passed.
        left.onBackPressed();
        assertTrue(left.isFinishing());
        host.idle(3300);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void homeOpensThePlayerScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnAnashids).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AnashidsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void listShowsEveryTitleAndATapPlaysThatFile() throws Exception {
        AnashidsActivity activity = host.openPlayer();
        assertEquals(35, ((RecyclerView) activity.findViewById(R.id.rvContacts)).getAdapter().getItemCount());
        // Each row is scrolled into view before it is read, since RecyclerView binds only visible
        // rows.
        for (int i = 0; i < 35; i++) {
            assertEquals(ApplicationClass.songTitles[i], host.row(activity, i).getText().toString());
        }

        // One early row and the last row, 34.
        for (int index : new int[]{2, 34}) {
            host.row(activity, index).performClick();
            // The index is stored at the tap itself, before the service handles the request.
            assertEquals(index, new CurrentTrack(activity).getIndex());
            host.serve();
            // The file number is index + 1, zero-padded to three digits: index 2 plays
            // files/003.mp3 and index 34 plays files/035.mp3.
            assertEquals(asset(String.format("files/%03d.mp3", index + 1)),
                    shadowOf(PlayerService.player.mediaPlayer).getDataSource());
            assertEquals(ApplicationClass.songTitles[index], activity.songTitleLabel.getText().toString());
        }
    }

    /**
     * Builds the data source from the asset's descriptor the same way the player does, so Host's
     * transform makes the two compare equal.
     */
    private DataSource asset(String path) throws Exception {
        android.content.res.AssetFileDescriptor descriptor = host.app.getAssets().openFd(path);
        return DataSource.toDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }

    @Test
    public void backButtonAndSystemBackCloseThePlayerScreen() {
        AnashidsActivity activity = host.openPlayer();
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        // After the screen closes, the elapsed-time label is no longer updated, although playback
        // continues.
        activity.songCurrentDurationLabel.setText("left");
        host.idle(1100);
        assertTrue(PlayerState.isPlaying);
        assertEquals("left", activity.songCurrentDurationLabel.getText().toString());

        ActivityController<AnashidsActivity> second = Robolectric.buildActivity(AnashidsActivity.class).setup();
        // System back closes the screen as well.
        second.get().onBackPressed();
        assertTrue(second.get().isFinishing());
    }
}
