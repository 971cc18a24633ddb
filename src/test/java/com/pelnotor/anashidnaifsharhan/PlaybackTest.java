/*
 * Robolectric tests of the player screen and PlayerService together: opening, play, pause and
 * stop, next and previous, repeat and shuffle, seeking, audio focus and noisy audio. Each test
 * opens the screen through Host, which feeds the service its intents by hand. The tests then check
 * the static player, the stored index, the labels and the button icons.
 */
package com.pelnotor.anashidnaifsharhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.pelnotor.anashid.offline.nayef_alsharhan.R;
import com.player.core.CurrentTrack;
import com.player.core.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh Host, freshly reset
     * statics and a 5000 ms track.
     */
    private Host host = new Host(5000);

    private String title(int index) {
        return ApplicationClass.songTitles[index];
    }

    /**
     * Compares buttons by the resource id their drawable was loaded from.
     */
    private int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openingStartsTheStoredTrackUnlessOnePlays() {
        // The index is stored before opening, so the screen starts index 7 rather than the default
        // 0.
        new CurrentTrack(host.app).setIndex(7);
        AnashidsActivity first = host.openPlayer();
        assertTrue(PlayerState.isPlaying);
        assertEquals(title(7), first.songTitleLabel.getText().toString());
        // Kept so the checks below can show that a second screen leaves this same player playing.
        MediaPlayer playing = PlayerService.player.mediaPlayer;

        AnashidsActivity second = Robolectric.buildActivity(AnashidsActivity.class).setup().get();
        // No new service start was queued, so the second screen only shows what already plays.
        assertNull(shadowOf(host.app).getNextStartedService());
        assertEquals(title(7), second.songTitleLabel.getText().toString());
        assertTrue(playing.isPlaying());
        assertEquals(R.drawable.pause, icon(AnashidsActivity.btnPlay));
    }

    @Test
    public void playButtonPausesResumesAndStartsWhenStopped() {
        AnashidsActivity activity = host.openPlayer();
        assertEquals(R.drawable.pause, icon(AnashidsActivity.btnPlay));

        // Each click queues an intent, and serve delivers it before the checks run.
        AnashidsActivity.btnPlay.performClick();
        host.serve();
        assertFalse(PlayerService.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, icon(AnashidsActivity.btnPlay));
        // A paused screen animates the elapsed-time label; resuming clears that animation.
        assertNotNull(activity.songCurrentDurationLabel.getAnimation());

        AnashidsActivity.btnPlay.performClick();
        host.serve();
        assertTrue(PlayerService.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, icon(AnashidsActivity.btnPlay));
        assertNull(activity.songCurrentDurationLabel.getAnimation());

        // This is the same stop request that the sleep timer's receiver sends.
        host.app.startService(new Intent(host.app, PlayerService.class).setAction(PlayerService.STOP_ACTION));
        host.serve();
        // Stopping clears the static player, and the play icon comes back.
        assertNull(PlayerService.player);
        assertEquals(R.drawable.play, icon(AnashidsActivity.btnPlay));

        // With no player, play starts the service again; Host builds a new one because a stop was
        // recorded.
        AnashidsActivity.btnPlay.performClick();
        host.serve();
        assertTrue(PlayerService.player.mediaPlayer.isPlaying());
        assertTrue(PlayerState.isPlaying);
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        // 34 is the last of the 35 titles, so next wraps to 0 and previous from 0 goes back to 34.
        new CurrentTrack(host.app).setIndex(34);
        AnashidsActivity activity = host.openPlayer();

        AnashidsActivity.btnNext.performClick();
        host.serve();
        assertEquals(title(0), activity.songTitleLabel.getText().toString());
        // Notification 101 shows the new title too.
        assertEquals(title(0), shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101).extras.getString("android.title"));

        AnashidsActivity.btnPrev.performClick();
        host.serve();
        assertEquals(34, new CurrentTrack(host.app).getIndex());
        assertEquals(title(34), activity.songTitleLabel.getText().toString());
    }

    @Test
    public void repeatAndShuffleExcludeEachOtherAndDecideTheTrackAfterTheEnd() {
        new CurrentTrack(host.app).setIndex(3);
        AnashidsActivity activity = host.openPlayer();

        AnashidsActivity.btnRepeat.performClick();
        assertTrue(AnashidsActivity.repeatEnabled);
        assertEquals(R.drawable.repeat_focussed, icon(AnashidsActivity.btnRepeat));
        // Kept so the repeat check below looks at the same player object.
        MediaPlayer player = PlayerService.player.mediaPlayer;
        // 5000 ms is the whole track, so this reaches its end; with repeat on, index 3 restarts
        // near position 0.
        host.idle(5000);
        assertEquals(3, new CurrentTrack(host.app).getIndex());
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() < 1000);

        AnashidsActivity.btnShuffle.performClick();
        assertTrue(AnashidsActivity.shuffleEnabled);
        // Turning shuffle on turned repeat off, and the repeat icon lost its focus.
        assertFalse(AnashidsActivity.repeatEnabled);
        assertEquals(R.drawable.random_focussed, icon(AnashidsActivity.btnShuffle));
        assertEquals(R.drawable.repeat, icon(AnashidsActivity.btnRepeat));
        host.idle(5000);
        // The shuffled index is random, so only its match with the label is checked.
        assertEquals(title(new CurrentTrack(host.app).getIndex()), activity.songTitleLabel.getText().toString());

        AnashidsActivity.btnShuffle.performClick();
        assertFalse(AnashidsActivity.shuffleEnabled);
        int before = new CurrentTrack(host.app).getIndex();
        host.idle(5000);
        // With neither mode on, the end of a track advances the index by one, modulo 35; for
        // example, 34 goes to 0.
        assertEquals((before + 1) % 35, new CurrentTrack(host.app).getIndex());
        assertEquals(title((before + 1) % 35), activity.songTitleLabel.getText().toString());
    }

    @Test
    public void seekBarSeeksAndTimeLabelsFollowThePlayer() {
        // 3725000 ms is 1 h 2 min 5 s, so the bar counts seconds (max 3725) and the total label
        // shows hours.
        host = new Host(3725000);
        AnashidsActivity activity = host.openPlayer();
        SeekBar bar = activity.findViewById(R.id.songProgressBar);
        assertEquals(3725, bar.getMax());
        assertEquals("1:02:05", activity.songTotalDurationLabel.getText().toString());

        // A user drag to 75 seeks to 75 × 1000 = 75000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 75, true);
        host.idle(0);
        assertEquals(75000, PlayerService.player.mediaPlayer.getCurrentPosition());
        // One second later the bar reads 76 and the label reads "01:16".
        host.idle(1000);
        assertEquals(76, bar.getProgress());
        assertEquals("01:16", activity.songCurrentDurationLabel.getText().toString());
    }

    @Test
    public void audioFocusAndNoisyAudio() {
        host.openPlayer();
        PlayerService service = host.service.get();
        MediaPlayer player = PlayerService.player.mediaPlayer;

        // Ducking drops the volume to 0.2; regaining focus restores it to 1 and playback
        // continues.
        service.audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, shadowOf(player).getLeftVolume(), 0f);
        service.audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertTrue(player.isPlaying());

        // A full loss of focus pauses playback, and the same player resumes on the play click
        // below.
        service.audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player.isPlaying());

        AnashidsActivity.btnPlay.performClick();
        host.serve();
        assertTrue(player.isPlaying());
        // The noisy-audio broadcast pauses playback but keeps the same player object.
        host.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        host.idle(0);
        assertFalse(player.isPlaying());
        assertSame(player, PlayerService.player.mediaPlayer);
    }
}
