package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

/** Stand-in for the compat media session; hands on to android.media.session.MediaSession. */
public class MediaSessionCompat {
    private final MediaSession session;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
    }

    public void a(int flags) {
        session.setFlags(flags);
    }
}
