package b.j.c;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

/** Stand-in for the compat notification classes; the builder hands on to Notification.Builder. */
public class r {

    public static class b_2 {
        public final Notification.Action action;

        public b_2(int icon, CharSequence title, PendingIntent intent) {
            action = new Notification.Action(icon, title, intent);
        }
    }

    public static class g {
        /** The actions, in the order they are shown; callers edit the list in place. */
        public ArrayList<b_2> b_4 = new ArrayList<>();
        private final Notification.Builder builder;
        private b.u.l.a_2.b_2 style;

        public g(Context context) {
            builder = new Notification.Builder(context);
        }

        public g a(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public g b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public g c(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public g f(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public g f(int color) {
            builder.setColor(color);
            return this;
        }

        public g a(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        public g g(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public g c(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        public g h(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public g a(b.u.l.a_2.b_2 style) {
            this.style = style;
            return this;
        }

        public g a(b_2 action) {
            b_4.add(action);
            return this;
        }

        public g c(RemoteViews contentView) {
            builder.setCustomContentView(contentView);
            return this;
        }

        public g b(RemoteViews bigContentView) {
            builder.setCustomBigContentView(bigContentView);
            return this;
        }

        public Notification a() {
            Notification.Action[] actions = new Notification.Action[b_4.size()];
            for (int i = 0; i < actions.length; i++) {
                actions[i] = b_4.get(i).action;
            }
            builder.setActions(actions);
            if (style != null) {
                builder.setStyle(new Notification.MediaStyle().setShowActionsInCompactView(style.compactActions));
            }
            return builder.build();
        }
    }
}
