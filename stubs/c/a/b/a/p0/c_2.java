package c.a.b.a.p0;

/** Stand-in for the player engine's default extractors factory. */
public class c_2 implements h {
}
