package c.a.b.b.b.h0;

/** Stand-in for the ad service's start-up status. */
public class b_2 {
}
