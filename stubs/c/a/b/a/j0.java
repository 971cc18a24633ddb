package c.a.b.a;

/** Stand-in for the player engine's timeline. */
public class j0 {
}
