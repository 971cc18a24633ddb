package c.a.b.a.u0;

import android.net.Uri;
import android.os.Handler;

import c.a.b.a.p0.c_2;
import c.a.b.a.y0.j;

/** Stand-in for the player engine's media source: the media at a Uri. */
public class q {
    public final Uri uri;

    /**
     * Only the uri is kept; the data source factory, extractors, handler and listener are ignored
     * in this stub.
     */
    public q(Uri uri, j.a_2 dataSourceFactory, c_2 extractors, Handler handler, Object listener) {
        this.uri = uri;
    }
}
