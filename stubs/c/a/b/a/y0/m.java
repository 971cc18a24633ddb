package c.a.b.a.y0;

import android.net.Uri;

/** Stand-in for the player engine's data spec: what to read. */
public class m {
    public final Uri uri;

    public m(Uri uri) {
        this.uri = uri;
    }
}
