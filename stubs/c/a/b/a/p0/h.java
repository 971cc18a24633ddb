package c.a.b.a.p0;

/** Stand-in for the player engine's load control type. */
public interface h {
}
