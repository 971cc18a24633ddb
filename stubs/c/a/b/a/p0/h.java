package c.a.b.a.p0;

/** Stand-in for the player engine's extractors factory type. */
public interface h {
}
