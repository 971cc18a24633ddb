package c.a.b.a;

/** Stand-in for the player engine's playback error. */
public class i extends Exception {

    public i(Throwable cause) {
        super(cause);
    }
}
