package c.a.b.a.y0;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.IOException;

/** Stand-in for the player engine's asset data source: opens asset:///path from the app's assets. */
public class c_2 implements j {
    private final Context context;
    private Uri uri;

    public c_2(Context context) {
        this.context = context;
    }

    /** Opens the asset and gives its length; throws a_2 when there is no such asset. */
    public long a(m dataSpec) throws a_2 {
        uri = dataSpec.uri;
        // The descriptor is closed before returning, so no stream stays open to read from.
        try (AssetFileDescriptor descriptor = context.getAssets().openFd(uri.getPath().substring(1))) {
            return descriptor.getLength();
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    public Uri q0() {
        return uri;
    }

    public static class a_2 extends IOException {

        public a_2(IOException cause) {
            super(cause);
        }
    }
}
