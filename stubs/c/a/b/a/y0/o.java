package c.a.b.a.y0;

/** Stand-in for the player engine's bandwidth meter. */
public class o {
}
