package c.a.b.a.w0.a_2;

import c.a.b.a.y0.o;

/** Stand-in for the player engine's adaptive track selection factory. */
public class a_3 {

    public a_3(o bandwidthMeter) {
    }
}
