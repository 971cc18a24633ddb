package c.a.b.b.b;

import android.content.Context;

/** Stand-in for the ad service's ad size. */
public class f {

    /** The adaptive banner size for a width in dp. */
    public static f a(Context context, int widthDp) {
        // The width is ignored; every call gives a new, plain size.
        return new f();
    }
}
