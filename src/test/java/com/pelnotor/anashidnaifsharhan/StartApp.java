/*
 * Walks the app's launch path under Robolectric's native graphics. Each screen is built from the
 * intent the previous one sent, since Robolectric records activity starts without launching them.
 * The player screen's service request is fed through Host.
 */
package com.pelnotor.anashidnaifsharhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotor.anashid.offline.nayef_alsharhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, as a launcher tap would: the splash, then home, then the player
 * screen with a track playing. Prints what each screen shows and saves it as target/NAME.png.
 * Run by the README's start command; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // 245000 ms makes a track of 4 min 5 s.
        Host host = new Host(245000);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show("splash", splash, "progress " + (splash.findViewById(R.id.lyt_progress).isShown() ? "shown" : "hidden"));

        host.idle(3200);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        show("home", home, "button \"" + ((TextView) home.findViewById(R.id.btnAnashids)).getText() + "\"");

        home.findViewById(R.id.btnAnashids).performClick();
        AnashidsActivity player = Robolectric.buildActivity(AnashidsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Delivers the playback request that the player screen made during setup.
        host.serve();
        // Three seconds of play, so the elapsed time has moved.
        host.idle(3000);
        // The summary reads the first two laid-out rows, so the list must have bound at least two.
        RecyclerView list = player.findViewById(R.id.rvContacts);
        show("player", player, "title \"" + player.songTitleLabel.getText() + "\", time "
                + player.songCurrentDurationLabel.getText() + " / " + player.songTotalDurationLabel.getText()
                + ", playing " + PlayerService.isPlaying() + ", list of " + list.getAdapter().getItemCount() + ": "
                + ((TextView) list.getChildAt(0)).getText() + " | " + ((TextView) list.getChildAt(1)).getText() + " | ...");
    }

    private static void show(String name, Activity activity, String text) throws Exception {
        System.out.println("[" + name + "] " + text);
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the view must already be laid out, as
        // setup leaves it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must exist, or opening the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
