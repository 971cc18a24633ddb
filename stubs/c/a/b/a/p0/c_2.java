package c.a.b.a.p0;

/** Stand-in for the player engine's default load control. */
public class c_2 implements h {
}
