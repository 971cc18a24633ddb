package c.a.b.a;

/** Stand-in for the player engine's player type, holding its listener. */
public class a0 {

    public interface c_2 {
        /** States: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void a(boolean playWhenReady, int playbackState);

        void a(boolean isLoading);

        void b(boolean shuffleModeEnabled);

        void b(int repeatMode);

        void a(c.a.b.a.u0.h0 trackGroups, c.a.b.a.w0.h trackSelections);

        void a(i error);

        void a(j0 timeline, Object manifest, int reason);

        void a(y playbackParameters);

        void a();

        void e(int reason);
    }
}
