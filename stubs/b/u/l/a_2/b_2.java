package b.u.l.a_2;

/**
 * Stand-in for the media notification style. Only the compact-view actions take effect on API 21
 * and up; the cancel button and its intent serve older versions and are kept for them.
 */
public class b_2 {
    public int[] compactActions = new int[0];

    public b_2 a(boolean showCancelButton) {
        return this;
    }

    public b_2 a(int[] actions) {
        compactActions = actions;
        return this;
    }

    public b_2 a(android.app.PendingIntent cancelIntent) {
        return this;
    }
}
