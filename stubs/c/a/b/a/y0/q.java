package c.a.b.a.y0;

import android.content.Context;

/** Stand-in for the player engine's default data source factory; the app reads only assets. */
public class q implements j.a_2 {
    private final Context context;

    /**
     * The user agent and bandwidth meter are ignored here; only the context is kept.
     */
    public q(Context context, String userAgent, o bandwidthMeter) {
        this.context = context;
    }

    @Override
    public j a() {
        return new c_2(context);
    }
}
