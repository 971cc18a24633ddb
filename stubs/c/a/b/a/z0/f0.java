package c.a.b.a.z0;

import android.content.Context;
import android.os.Build;

/** Stand-in for the player engine's utilities: the user agent. */
public class f0 {

    public static String c(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
