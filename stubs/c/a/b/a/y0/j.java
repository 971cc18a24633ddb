package c.a.b.a.y0;

/** Stand-in for the player engine's data source type and its factory. */
public interface j {

    interface a_2 {
        j a();
    }
}
