package c.a.b.b.b.h0;

/** Stand-in for the ad service's start-up listener. */
public interface c_2 {

    void a(b_2 status);
}
