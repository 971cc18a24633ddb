package c.a.b.a;

/** Stand-in for the player engine's playback parameters. */
public class y {
}
