package c.b;

import android.content.Context;

/** Stand-in for the push service's start-up builder; there is no push server here, so a() starts nothing. */
public class b2 {

    public enum m0 {
        Notification
    }

    public static b2 p(Context context) {
        return new b2();
    }

    /** How a push that arrives while the app is open is shown. */
    public b2 a(m0 display) {
        return this;
    }

    /**
     * The flag is ignored; the builder comes back unchanged.
     */
    public b2 d(boolean unsubscribeWhenNotificationsDisabled) {
        return this;
    }

    public void a() {
    }
}
