package c.a.b.b.b;

/** Stand-in for the ad service's ad request and its builder. */
public class e {

    public static class a_2 {

        /** Names a test device. */
        public a_2 b(String deviceId) {
            // The id is dropped here, so the built request names no device.
            return this;
        }

        public e a() {
            return new e();
        }
    }
}
