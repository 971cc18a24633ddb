package c.a.b.a;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import c.a.b.a.u0.q;

import java.io.IOException;

/**
 * Stand-in for the player engine's player: plays an asset through android.media.MediaPlayer and,
 * as the engine does, tells its listener each change of play-when-ready or of the state (1 idle,
 * 2 buffering, 3 ready, 4 ended).
 */
public class i0 {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Context context;
    private a0.c_2 listener;
    private boolean playWhenReady;
    private int state = 1;

    i0(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(player -> {
            if (playWhenReady) {
                player.start();
            }
            report(playWhenReady, 3);
        });
        mediaPlayer.setOnCompletionListener(player -> report(playWhenReady, 4));
    }

    public void a(a0.c_2 listener) {
        this.listener = listener;
    }

    /** Prepares the asset that the source names (asset:///path). */
    public void a(q source) {
        mediaPlayer.reset();
        report(playWhenReady, 2);
        try (AssetFileDescriptor descriptor = context.getAssets().openFd(source.uri.getPath().substring(1))) {
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            report(playWhenReady, 1);
            listener.a(new i(e));
        }
    }

    public void c(boolean playWhenReady) {
        if (state == 3) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        report(playWhenReady, state);
    }

    public boolean R() {
        return playWhenReady;
    }

    public void a(long positionMs) {
        if (state >= 3) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    /** The position in ms; 0 until the track is ready. */
    public long m0() {
        return state >= 3 ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** The duration in ms; 0 until the track is ready. */
    public long A() {
        return state >= 3 ? mediaPlayer.getDuration() : 0;
    }

    public void a(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public void stop() {
        mediaPlayer.reset();
        report(playWhenReady, 1);
    }

    public void d() {
        mediaPlayer.release();
    }

    private void report(boolean newPlayWhenReady, int newState) {
        boolean changed = newPlayWhenReady != playWhenReady || newState != state;
        playWhenReady = newPlayWhenReady;
        state = newState;
        if (changed && listener != null) {
            listener.a(playWhenReady, state);
        }
    }
}
