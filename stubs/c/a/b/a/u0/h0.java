package c.a.b.a.u0;

/** Stand-in for the player engine's track group list. */
public class h0 {
}
