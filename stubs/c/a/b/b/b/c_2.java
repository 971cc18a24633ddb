package c.a.b.b.b;

/** Stand-in for the ad service's ad listener; h() is told when a shown ad is closed. */
public abstract class c_2 {

    public void h() {
    }
}
