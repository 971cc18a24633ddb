/*
 * Plays bundled MP3 assets one at a time through the static `player` and keeps an ongoing
 * notification with previous, play/pause, next and close controls. onCreate builds the player, a
 * wake lock, audio focus, media button registration and a receiver for audio becoming noisy.
 * onStartCommand then routes each intent's action string to playTrack, togglePlayPause,
 * stopPlayer, playNext or playPrevious. The track index is read from SharedPref on every command
 * and written back by playTrack, so it survives restarts. The player callback a(boolean, int)
 * moves to another track via handleTrackEnd on state 4, and on the first state 3 after playTrack
 * it builds or refreshes the notification.
 */
package com.pelnotor.anashidnaifsharhan;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import c.a.b.a.a0;
import c.a.b.a.i;
import c.a.b.a.i0;
import c.a.b.a.j0;
import c.a.b.a.k;
import c.a.b.a.p0.h;
import c.a.b.a.u0.h0;
import c.a.b.a.u0.q;
import c.a.b.a.y;
import c.a.b.a.y0.j;
import c.a.b.a.y0.m;
import c.a.b.a.y0.o;
import c.a.b.a.z0.f0;

import com.app.util.Constant;
import com.app.util.SharedPref;
import com.player.core.PlayerState;
import com.pelnotor.anashid.offline.nayef_alsharhan.R;

import java.util.Random;

/**
 * onCreate passes this instance to player.a(this); of the interface methods overridden below, only
 * the two-argument a(boolean, int) has a body.
 */
public class PlayerService extends IntentService implements a0.c_2 {

    /**
     * These action strings are matched in onStartCommand and set on the PendingIntents built in
     * createNotification and updatePlayPauseIcon; none of the notification intents uses
     * PLAY_ACTION.
     */
    public static final String TOGGLE_ACTION = "action.ACTION_TOGGLE";
    public static final String PLAY_ACTION = "action.ACTION_PLAY";
    public static final String STOP_ACTION = "action.ACTION_STOP";
    public static final String NEXT_ACTION = "action.ACTION_NEXT";
    public static final String PREVIOUS_ACTION = "action.ACTION_PREVIOUS";

    /**
     * Zero-based index into ApplicationClass.songTitles; it is overwritten from SharedPref at the
     * start of every onStartCommand and stored back there by playTrack.
     */
    public static int currentTrackIndex = 0;
    /**
     * Static so the static isPlaying() can read it; stopPlayer sets it to null, after which
     * isPlaying() returns false.
     */
    public static i0 player;
    public static PlayerService instance = null;

    /**
     * Set true by playTrack and cleared by the next callback with state 3 and playWhenReady, which
     * uses it to tell a newly started track (progress updates plus notification) from a later
     * resume (icon only).
     */
    public Boolean isPreparing = false;

    public RemoteViews remoteViews;
    public PowerManager.WakeLock wakeLock;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public h extractorsFactory;
    public o bandwidthMeter;
    public j.a_2 dataSourceFactory;

    public ComponentName mediaButtonReceiver;
    public AudioManager audioManager;

    public PlayerService() {
        super(null);
    }

    @Override
    public void onCreate() {
        setupAudioFocus();

        // Must follow setupAudioFocus, which assigns the audioManager field this call uses.
        setupMediaButtonReceiver();

        // The same bandwidthMeter instance is passed to both the track selector and
        // dataSourceFactory.
        bandwidthMeter = new o();
        c.a.b.a.w0.c_2 trackSelector = new c.a.b.a.w0.c_2(new c.a.b.a.w0.a_2.a_3(bandwidthMeter));
        dataSourceFactory = new c.a.b.a.y0.q(getApplicationContext(), f0.c(getApplicationContext(), "sampleplayer"), bandwidthMeter);
        extractorsFactory = new c.a.b.a.p0.c_2();

        player = k.a(getApplicationContext(), trackSelector);
        player.a(this);

        PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PlayerService.class.getName());
        // Not reference counted, so a single release() frees it however many acquire calls came
        // before; the callback acquires it with a 60 * 1000 ms = 60 second timeout.
        wakeLock.setReferenceCounted(false);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Registered here and unregistered only in stopPlayer.
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        super.onCreate();

    }

    /**
     * Stays empty: onStartCommand is overridden without calling super, so IntentService never
     * queues intents to this method and all work runs in onStartCommand.
     */
    @Override
    public void onHandleIntent(@NonNull Intent intent) {

    }

    @Override
    public int onStartCommand(@NonNull Intent intent, int flags, int startId) {
        // Re-read on every command, so NEXT_ACTION works from the stored value: a stored 3 makes
        // playNext play index 4.
        currentTrackIndex = new SharedPref(getApplicationContext()).getPosition();
        try {
            String action = intent.getAction();
            // A null action makes this String switch throw NullPointerException, which the catch
            // below logs; an unknown action matches no case and does nothing.
            switch (action) {
                case PLAY_ACTION:
                    playTrack(currentTrackIndex);
                    ((AnashidsActivity) PlayerState.activity).updatePlayIcon(player.R());
                    break;
                case TOGGLE_ACTION:
                    togglePlayPause();
                    ((AnashidsActivity) PlayerState.activity).updatePlayIcon(player.R());
                    break;
                case STOP_ACTION:
                    // stopPlayer sets player to null, which is why the next line uses the
                    // null-tolerant isPlaying() instead of player.R(); the icon is then updated
                    // with false.
                    stopPlayer(intent);
                    ((AnashidsActivity) PlayerState.activity).updatePlayIcon(isPlaying());
                    break;
                case NEXT_ACTION:
                    playNext();
                    break;
                case PREVIOUS_ACTION:
                    playPrevious();
                    break;
            }
        } catch (Exception e) {
            // Any failure, including a failed cast or a null PlayerState.activity, is only logged,
            // and START_STICKY is still returned.
            e.printStackTrace();
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static PlayerService getInstance() {
        if (instance == null) {
            instance = new PlayerService();
        }
        return instance;
    }

    /**
     * Runs only from the player callback while notificationBuilder is null. It builds the control
     * PendingIntents and the builder, adds a MediaStyle with four actions on Android O and later
     * or a RemoteViews layout before that, then goes foreground under id 101, the same id
     * updatePlayPauseIcon reposts.
     */
    private void createNotification() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_noti_small);

        Intent notificationIntent = new Intent(this, AnashidsActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.putExtra("isnoti", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Intent toggleIntent = new Intent(this, PlayerService.class);
        toggleIntent.setAction(PlayerService.TOGGLE_ACTION);
        PendingIntent togglePendingIntent = PendingIntent.getService(this, 0, toggleIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent nextIntent = new Intent(this, PlayerService.class);
        nextIntent.setAction(PlayerService.NEXT_ACTION);
        // Every service PendingIntent here uses request code 0, but their actions differ, so each
        // one is kept as a separate PendingIntent.
        PendingIntent nextPendingIntent = PendingIntent.getService(this, 0, nextIntent, 0);

        Intent previousIntent = new Intent(this, PlayerService.class);
        previousIntent.setAction(PlayerService.PREVIOUS_ACTION);
        PendingIntent previousPendingIntent = PendingIntent.getService(this, 0, previousIntent, 0);

        Intent closeIntent = new Intent(this, PlayerService.class);
        closeIntent.setAction(PlayerService.STOP_ACTION);
        PendingIntent closePendingIntent = PendingIntent.getService(this, 0, closeIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The app name serves as both the channel id on the builder and the id of the channel
        // created below.
        String channel_id = getString(R.string.app_name);
        notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        R.drawable.khalid))
                .setContentText(Constant.artistName)
                .setColor(Color.WHITE)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(ApplicationClass.songTitles[currentTrackIndex])
                .setChannelId(channel_id)
                .setOngoing(true);

        // Notification channels and this MediaStyle branch apply only from Android O upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel notificationChannel = new NotificationChannel(channel_id, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);

            MediaSessionCompat mediaSessionCompat = new MediaSessionCompat(getApplicationContext(), getString(R.string.app_name));
            mediaSessionCompat.setFlags(3);

            // Compact-view indices refer to the actions in the order added below: Previous 0,
            // Pause 1, Next 2, Close 3, so the collapsed notification shows Pause and Close;
            // updatePlayPauseIcon relies on the toggle staying at index 1.
            notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowCancelButton(true)
                    .setShowActionsInCompactView(1, 3)
                    // media button intent for the stop action
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), PlaybackStateCompat.ACTION_STOP)))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_skip_previous_black_24dp, "Previous", previousPendingIntent))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_pause_white_24dp, "Pause", togglePendingIntent))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_skip_next_black_24dp, "Next", nextPendingIntent))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_close_white_24dp, "Close", closePendingIntent));

            notificationBuilder.setContentText(Constant.artistName);
            notificationBuilder.setContentTitle(ApplicationClass.songTitles[currentTrackIndex]);
        } else {
            // In this branch only the play toggle and the collapse view get click intents;
            // previous and next are not attached.
            remoteViews.setOnClickPendingIntent(R.id.imageView_noti_play, togglePendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.status_bar_collapse, closePendingIntent);
            remoteViews.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_pause_white_24dp);
            remoteViews.setTextViewText(R.id.status_bar_track_name, ApplicationClass.songTitles[currentTrackIndex]);
            remoteViews.setTextViewText(R.id.status_bar_artist_name, Constant.artistName);

            notificationBuilder
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews);
        }

        // Id 101 is reused by notify in updatePlayPauseIcon, so later updates replace this
        // foreground notification.
        startForeground(101, notificationBuilder.build());
        updateNotificationMetadata();
    }

    /**
     * Returns false while player is null (after stopPlayer); otherwise it returns player.R().
     */
    public static Boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.R();
    }

    private void playTrack(int index) {
        isPreparing = true;
        m currentTrackUri;
        c.a.b.a.y0.c_2 currentDataSource;
        if (currentTrackIndex < 9) {
            currentTrackUri = new m(Uri.parse("asset:///files/00" + (currentTrackIndex + 1) + ".mp3"));
        } else {
            currentTrackUri = new m(Uri.parse("asset:///files/0" + (currentTrackIndex + 1) + ".mp3"));
        }
        currentDataSource = new c.a.b.a.y0.c_2(this);
        try {
            // If this throws c_2.a_2, the exception is only logged and the method goes on to build
            // the source anyway.
            currentDataSource.a(currentTrackUri);
        } catch (c.a.b.a.y0.c_2.a_2 exception) {
            exception.printStackTrace();
        }
        // This factory returns the single currentDataSource created above on every call rather
        // than a new instance.
        j.a_2 currentDataSourceFactory = new j.a_2() {
            @Override
            public j a() {
                return currentDataSource;
            }
        };
        q audioSource = new q(currentDataSource.q0(),
                currentDataSourceFactory, new c.a.b.a.p0.c_2(),
                null, null);

        player.a(audioSource);
        player.c(true);
        ((AnashidsActivity) PlayerState.activity).initSeekBar();
        ((AnashidsActivity) PlayerState.activity).setSongTitle(ApplicationClass.songTitles[currentTrackIndex]);
        // Persisted so the next onStartCommand, which reloads the index from SharedPref, continues
        // from this track.
        new SharedPref(getApplicationContext()).setPosition(currentTrackIndex);
    }

    public void playNext() {
        // Wraps at the end: with 10 titles, index 9 becomes 0 and any other index goes up by one.
        currentTrackIndex = currentTrackIndex == ApplicationClass.songTitles.length - 1 ? 0 : currentTrackIndex + 1;
        // playTrack writes the new index to SharedPref first, so the title lookup on the next line
        // reads the same index.
        playTrack(currentTrackIndex);
        ((AnashidsActivity) PlayerState.activity).setSongTitle(ApplicationClass.songTitles[new SharedPref(getApplicationContext()).getPosition()]);
        updateNotificationMetadata();
    }

    public void playPrevious() {
        // Wraps at the start: with 10 titles, index 0 becomes 9 and any other index goes down by
        // one.
        currentTrackIndex = currentTrackIndex == 0 ? ApplicationClass.songTitles.length - 1 : currentTrackIndex - 1;
        playTrack(currentTrackIndex);
        ((AnashidsActivity) PlayerState.activity).setSongTitle(ApplicationClass.songTitles[new SharedPref(getApplicationContext()).getPosition()]);
        updateNotificationMetadata();
    }

    private void pausePlayback() {
        try {
            // Toggles only while player.R() is true, so this never starts playback; any exception,
            // such as a null player after stopPlayer, is logged.
            if (player.R()) {
                togglePlayPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The steps run in order: the PlayerState flag, the player calls, nulling player, releasing
     * audio focus and the two receivers, then stopping the service and removing the foreground
     * notification.
     */
    private void stopPlayer(Intent intent) {
        try {
            PlayerState.isPlaying = false;
            player.c(false);
            player.stop();
            player.d();
            player = null;
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it here lets stopService and stopForeground still run.
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
                unregisterReceiver(noisyReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            stopService(intent);
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleTrackEnd() {
        int newSongIndex = 0;
        // Repeat wins over shuffle, which wins over sequential order. Repeat replays the same
        // index, shuffle picks a random index that may be the current one, and otherwise playNext
        // is used, which also refreshes the notification.
        if (AnashidsActivity.repeatEnabled) {
            newSongIndex = currentTrackIndex;
        } else if (AnashidsActivity.shuffleEnabled) {
            int max = ApplicationClass.songTitles.length - 1;
            Random random = new Random();
            // Because newSongIndex is 0 here, this reduces to nextInt(max + 1); with 12 titles,
            // max is 11 and the result is 0 to 11.
            newSongIndex = random.nextInt((max - newSongIndex) + 1) + newSongIndex;
            currentTrackIndex = newSongIndex;
        } else {
            playNext();
            return;
        }
        playTrack(newSongIndex);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // playback reached the end of the track
        if (playbackState == 4) {
            player.a(0L);
            handleTrackEnd();
        }
        if (playbackState == 3 && playWhenReady) {
            if (isPreparing) {
                isPreparing = false;
                ((AnashidsActivity) PlayerState.activity).startProgressUpdates();
                PlayerState.isPlaying = true;
                // notificationBuilder stays null until the first prepared track gets here, so
                // createNotification runs once and later tracks only refresh the metadata.
                if (notificationBuilder == null) {
                    createNotification();
                } else {
                    updateNotificationMetadata();
                }
            } else {
                // A state-3 callback that is not right after playTrack, such as a resume, only
                // updates the play/pause icon.
                updatePlayPauseIcon(player.R());
            }
        }
        // Runs on every callback, including the state-4 path above. A lock that is already held is
        // not acquired again, so later callbacks do not renew its 60-second timeout.
        if (playWhenReady) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire(60 * 1000L);
            }
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * Only changes the builder text or the RemoteViews and posts nothing itself; the
     * updatePlayPauseIcon call at the end is what reposts the notification.
     */
    private void updateNotificationMetadata() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setContentText(Constant.artistName);
            notificationBuilder.setContentTitle(ApplicationClass.songTitles[currentTrackIndex]);
        } else {
            remoteViews.setTextViewText(R.id.status_bar_track_name, ApplicationClass.songTitles[currentTrackIndex]);
            remoteViews.setTextViewText(R.id.status_bar_artist_name, Constant.artistName);
        }
        updatePlayPauseIcon(player.R());
    }

    /**
     * The remaining interface callbacks have empty bodies.
     */
    @Override
    public void a(boolean isLoading) {
    }

    @Override
    public void b(boolean enabled) {
    }

    @Override
    public void b(int repeatMode) {
    }

    @Override
    public void a(h0 trackGroups, c.a.b.a.w0.h trackSelections) {
    }

    @Override
    public void a(i error) {
    }

    @Override
    public void a(j0 timeline, Object manifest, int reason) {
    }

    @Override
    public void a(y playbackParams) {
    }

    @Override
    public void a() {
    }

    @Override
    public void e(int state) {
    }

    @SuppressLint("RestrictedApi")
    private void updatePlayPauseIcon(Boolean isPlaying) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Removes index 1, the toggle added second in createNotification, and inserts the
                // replacement at the same index, so compact-view indices 1 and 3 still point at
                // the toggle and Close. If the builder or remoteViews is null, the exception is
                // logged and nothing is posted.
                notificationBuilder.mActions.remove(1);

                Intent togglePlayPauseIntent = new Intent(this, PlayerService.class);
                togglePlayPauseIntent.setAction(PlayerService.TOGGLE_ACTION);
                PendingIntent togglePendingIntent = PendingIntent.getService(this, 0, togglePlayPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                if (isPlaying) {
                    notificationBuilder.mActions
                            .add(1, new NotificationCompat.Action(R.drawable.ic_pause_white_24dp, "Pause", togglePendingIntent));
                } else {
                    notificationBuilder.mActions
                            .add(1, new NotificationCompat.Action(R.drawable.ic_play_arrow_white_24dp, "Play", togglePendingIntent));
                }

            } else {
                if (isPlaying) {
                    remoteViews.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_pause_white_24dp);
                } else {
                    remoteViews.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_play_arrow_white_24dp);
                }
            }
            // Reposts under id 101, replacing the foreground notification started in
            // createNotification.
            notificationManager.notify(101, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void togglePlayPause() {
        player.c(!player.R());

        // The icon comes from a fresh player.R() read taken after the change.
        updatePlayPauseIcon(player.R());
    }

    private void setupAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Requested once in onCreate and abandoned in stopPlayer; focus changes arrive at
        // audioFocusListener.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void setupMediaButtonReceiver() {
        mediaButtonReceiver = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
    }

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Both loss cases pause through pausePlayback, and only while PlayerState.isPlaying is
            // true. GAIN and CAN_DUCK pass 1.0f and 0.2f to player.a regardless of that flag, and
            // GAIN does not resume playback paused by a loss.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // PlayerState.isPlaying is set on the first ready callback and cleared in
                    // stopPlayer.
                    if (PlayerState.isPlaying) {
                        pausePlayback();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    player.a(1.0f);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (PlayerState.isPlaying) {
                        pausePlayback();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    player.a(0.2f);
                    break;
                default:
                    break;
            }
        }
    };

    public BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Toggles only while player.R() is true, the same check pausePlayback makes, so an
                // already paused player is left alone.
                if (player.R()) {
                    togglePlayPause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
