package b.c.b;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the compat alert dialog; its builder hands on to android.app.AlertDialog.Builder. */
public class d {

    public static class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a_2(Context context, int themeResId) {
            builder = new AlertDialog.Builder(context, themeResId);
        }

        public a_2 b(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public a_2 a(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog c() {
            return builder.show();
        }
    }
}
