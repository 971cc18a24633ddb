package b.t.b;

import android.content.BroadcastReceiver;
import android.content.Context;

/** Stand-in for the broadcast manager; unregistering hands on to the context's receivers. */
public class a_2 {
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public void a(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
