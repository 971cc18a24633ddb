/*
 * Robolectric tests of the sleep timer's dialogs and alarm, the notification's actions, and how
 * often a ready interstitial may show, all driven through Host.
 */
package com.pelnotor.anashidnaifsharhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.pelnotor.anashid.offline.nayef_alsharhan.R;
import com.player.core.PlayerState;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerNotificationAdsTest {
    private final Host host = new Host(5000);

    @Test
    public void sleepTimerSetsCancelsAndStopsPlayback() {
        // Built directly, not through openPlayer, so no playback has started yet.
        AnashidsActivity activity = org.robolectric.Robolectric.buildActivity(AnashidsActivity.class).setup().get();
        AnashidsActivity.btnTimer.performClick();
        // With nothing playing, the timer button only shows a toast.
        assertEquals(activity.getString(R.string.not_start_fm), ShadowToast.getTextOfLatestToast());
        // Starts playback so that the timer can be set.
        host.serve();

        AnashidsActivity.btnTimer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.hours_picker)).setValue(1);
        ((NumberPicker) dialog.findViewById(R.id.minute_picker)).setValue(30);
        // Taken before the click; the alarm must fall within 1000 ms of now plus 1 h 30 min, which
        // is 5400000 ms.
        long now = System.currentTimeMillis();
        dialog.findViewById(R.id.button_dialog).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm is exact, not windowed.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertEquals(now + 5400000, alarm.triggerAtTime, 1000);
        assertEquals(View.VISIBLE, AnashidsActivity.timerTextView.getVisibility());
        // For 1 h 30 min the countdown starts with "01:".
        assertTrue(AnashidsActivity.timerTextView.getText().toString().startsWith("01:"));

        // While a timer is set, the button asks whether to cancel it; the negative button leaves
        // the same alarm scheduled.
        AnashidsActivity.btnTimer.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.idle(0);
        assertSame(alarm, alarms.peekNextScheduledAlarm());
        AnashidsActivity.btnTimer.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(0);
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(View.VISIBLE, AnashidsActivity.stopTimer.getVisibility());

        AnashidsActivity.btnTimer.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.minute_picker)).setValue(1);
        dialog.findViewById(R.id.button_dialog).performClick();
        // Firing delivers the broadcast to Receiver; idling runs it, and serve then delivers its
        // stop intent.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        host.idle(0);
        host.serve();
        assertFalse(PlayerState.timerEnabled);
        assertFalse(PlayerState.isPlaying);
        assertNull(PlayerService.player);
    }

    /**
     * Collects each action's title in order.
     */
    private List<String> actions(Notification notification) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : notification.actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    @Test
    public void notificationActionsDriveTheService() throws Exception {
        host.openPlayer();
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(101);
        // The stored index starts at 0, so the first title shows, with the artist name as the
        // text.
        assertEquals(ApplicationClass.songTitles[0], notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(com.app.util.Constant.artistName, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(List.of("Previous", "Pause", "Next", "Close"), actions(notification));

        // Index 1 is the Pause action; after it runs, that action reads Play.
        notification.actions[1].actionIntent.send();
        host.serve();
        notification = shadowOf(manager).getNotification(101);
        assertEquals(List.of("Previous", "Play", "Next", "Close"), actions(notification));

        // Next moves the notification to title 1.
        notification.actions[2].actionIntent.send();
        host.serve();
        assertEquals(ApplicationClass.songTitles[1], shadowOf(manager).getNotification(101).extras.getString(Notification.EXTRA_TITLE));

        // Kept to check that Close released it.
        android.media.MediaPlayer player = PlayerService.player.mediaPlayer;
        notification.actions[3].actionIntent.send();
        host.serve();
        assertNull(PlayerService.player);
        // END is the state a released MediaPlayer reaches, and the notification is also removed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(shadowOf(manager).getNotification(101));
    }

    @Test
    public void aReadyInterstitialShowsAtMostEveryTwoMinutes() {
        AnashidsActivity activity = host.openPlayer();
        // The banner container's first child must be a c.a.b.b.b.h.
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof c.a.b.b.b.h);
        int[] shown = {0};
        // Replaced with a subclass whose f() always returns true and whose h() counts its calls.
        activity.interstitialAd = new c.a.b.b.b.m(activity) {
            @Override
            public boolean f() {
                return true;
            }

            @Override
            public void h() {
                shown[0]++;
            }
        };
        host.row(activity, 1).performClick();
        // The first tap calls h() once, and after serving, the player is not playing.
        assertEquals(1, shown[0]);
        host.serve();
        assertFalse(PlayerService.player.mediaPlayer.isPlaying());

        // A second tap right after does not call h() again and plays normally.
        host.row(activity, 2).performClick();
        host.serve();
        assertEquals(1, shown[0]);
        assertTrue(PlayerService.player.mediaPlayer.isPlaying());
    }
}
