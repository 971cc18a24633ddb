package c.a.b.a;

import android.content.Context;

/** Stand-in for the player engine's factory. */
public class k {

    public static i0 a(Context context, c.a.b.a.w0.c_2 trackSelector) {
        // The track selector is ignored here.
        return new i0(context);
    }
}
