package c.a.b.b.b;

import android.content.Context;

import c.a.b.b.b.h0.b_2;
import c.a.b.b.b.h0.c_2;

/** Stand-in for the ad service's start-up; there is nothing to start here, so it reports done at once. */
public class r {

    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
