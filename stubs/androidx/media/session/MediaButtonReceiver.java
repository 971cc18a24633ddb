package androidx.media.session;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Stand-in for the media button receiver. It builds the media button intent for a session action;
 * the app's service handles no media button intents, so a received one is left alone.
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** The media button intent for a session action; only the stop action (1) is known here. */
    public static PendingIntent a(Context context, long action) {
        if (action != 1L) {
            return null;
        }
        int keyCode = KeyEvent.KEYCODE_MEDIA_STOP;
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(context, MediaButtonReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return PendingIntent.getBroadcast(context, keyCode, intent, 0);
    }
}
