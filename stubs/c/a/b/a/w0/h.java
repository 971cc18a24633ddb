package c.a.b.a.w0;

/** Stand-in for the player engine's track selection list. */
public class h {
}
