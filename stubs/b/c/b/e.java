package b.c.b;

import android.app.Activity;

/** Stand-in for the compat activity base; the framework's Activity does the work. */
public class e extends Activity {
}
