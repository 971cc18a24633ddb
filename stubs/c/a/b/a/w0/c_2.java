package c.a.b.a.w0;

import c.a.b.a.w0.a_2.a_3;

/** Stand-in for the player engine's track selector; the stand-in player plays the one track it is given. */
public class c_2 {

    public c_2(a_3 selectionFactory) {
    }
}
