/*
 * Runs the player screen: it lists the tracks, sends play, pause, next and previous commands to
 * PlayerService as intent actions, and polls PlayerService.player once a second to move the seek
 * bar and time labels. It also runs a stop timer, which schedules an AlarmManager broadcast to
 * Receiver and counts down on screen, and it loads a banner and an interstitial ad. onCreate sets
 * PlayerState.activity to this instance, and other code reaches the screen through it. The seek
 * bar code has an order to keep: initSeekBar assigns soungProgressBar, so it must run before
 * startProgressUpdates. State is shared through static fields here and in PlayerState, such as
 * isPlaying and timerEnabled.
 */
package com.pelnotor.anashidnaifsharhan;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.a.b.b.b.f;
import c.a.b.b.b.h;
import c.a.b.b.b.m;

import com.player.core.CurrentTrack;
import com.player.core.PlayerState;
import com.player.core.SongAdapter;
import com.pelnotor.anashid.offline.nayef_alsharhan.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AnashidsActivity extends AppCompatActivity {
    public static final String connectionStringKey = "conString";
   /**
    * Static, so the flags outlive this instance and other classes can read them. The click
    * handlers keep the two flags exclusive: turning one on clears the other.
    */
   public static boolean shuffleEnabled = false;//shuffle option off
  public static   boolean repeatEnabled = false;//repeat option off
   /**
    * Each onCreate assigns these static views again, so they always point to the views of the
    * newest instance.
    */
   public static ImageButton btnPlay;
   public static ImageButton btnNext;
    public static ImageButton btnPrev;
    public static ImageButton btnRepeat;
    public static ImageButton btnShuffle;
    public static ImageButton btnTimer;
    public static ImageButton btnBack;
    /**
     * At most one of the two is visible at a time: timerTextView while a countdown runs, stopTimer
     * otherwise.
     */
    public static TextView timerTextView, stopTimer;
    /**
     * Stays null until initSeekBar runs, and startProgressUpdates calls it without a check.
     */
    public SeekBar soungProgressBar;
    public TextView songTitleLabel;
    public TextView songCurrentDurationLabel;
    public TextView songTotalDurationLabel;
    // Handler to update UI timer, progress bar etc,.
    public Handler mHandler;
    public PlayerState playerState;
    public m interstitialAd;
    public FrameLayout adContainer;
    public h bannerAdView;
    public ArrayList <Long>history = new ArrayList<Long>();
    // Deadline of the timer set last; an older countdown chain stops when it differs.
    public long timerDeadline;

    /**
     * Fades the current-time label from transparent to opaque over 400 ms, starting after 100 ms,
     * and repeats until stopBlinkAnimation clears it. updatePlayIcon starts it whenever playback
     * is shown as stopped.
     */
    private void startBlinkAnimation() {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(400); //You can manage the time of the blink with
        // this parameter
        anim.setStartOffset(100);
        anim.setRepeatCount(Animation.INFINITE);
        songCurrentDurationLabel.startAnimation(anim);
    }
    public void stopBlinkAnimation()
    {
        songCurrentDurationLabel.clearAnimation();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anashids);
        // Other classes reach this screen through this static field, and the toasts below use it
        // as their context.
        PlayerState.activity = this;
        interstitialAd = new m(this);
        interstitialAd.a(getString(R.string.id_interstitial));
        // The ad unit id is set on the line before, so the first request is sent only after the id
        // is in place.
        loadInterstitialAd();

        // The h() callback loads the next interstitial and sends ACTION_PLAY. This pairs with the
        // ACTION_TOGGLE that showInterstitialIfDue sends when it shows the ad.
        interstitialAd.a(new c.a.b.b.b.c_2() {
            @Override
            public void h() {
                loadInterstitialAd();
                Intent intent = new Intent(AnashidsActivity.this, PlayerService.class);
                intent.setAction("action.ACTION_PLAY");
                startService(intent);
            }
        });
        /* banner ad start */
        adContainer = findViewById(R.id.ad_view_container);
        bannerAdView = new h(this);
        bannerAdView.setAdUnitId(getString(R.string.id_banner));
        // The banner view goes into the container first; loadBannerAd then sizes it to the screen
        // width and sends the request.
        adContainer.addView(bannerAdView);

        loadBannerAd();

        /* banner ad end */
        RecyclerView rvContacts = (RecyclerView) findViewById(R.id.rvContacts);
        SongAdapter adapter = new SongAdapter(this, ApplicationClass.songTitles,0);
        rvContacts.setAdapter(adapter);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));

        // All player buttons
        btnPlay = (ImageButton) findViewById(R.id.btnPlay);
        btnNext = (ImageButton) findViewById(R.id.btnNext);
        btnPrev = (ImageButton) findViewById(R.id.btnPrevious);
        btnRepeat = (ImageButton) findViewById(R.id.btnRepeat);
        btnShuffle = (ImageButton) findViewById(R.id.btnShuffle);
        btnTimer = (ImageButton) findViewById(R.id.btnTimer);
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        timerTextView = (TextView) findViewById(R.id.textView_timer);
        stopTimer = (TextView) findViewById(R.id.textView_stoptimer);
        songTitleLabel = (TextView) findViewById(R.id.songTitle);
        songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
         playerState=new PlayerState();

        // The seek bar and the progress polling both read PlayerService.player, so they are set up
        // only when a player already exists. Otherwise soungProgressBar stays null.
        if(PlayerService.player != null) {
            initSeekBar();
            startProgressUpdates();

            // Displaying Song title
            String songTitle = ApplicationClass.songTitles[(new CurrentTrack(getApplicationContext())).getIndex()];
            setSongTitle(songTitle);

            // Update the play/pause button image
            updatePlayIcon(PlayerService.player.R());
        }

        //resume anashids

        if(!PlayerState.isPlaying)
        {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("action.ACTION_PLAY");
            startService(intent);
        }

        /**
         * Timer button click event
         * Sets a stop timer or offers to cancel the running one
         * */
        btnTimer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A timer can only be set while playing. A second press while the timer runs asks
                // to cancel it instead of setting a new one.
                if(PlayerState.isPlaying){
                 if(!PlayerState.timerEnabled){
                     showTimerDialog();
                 }
                 else promptCancelTimer(AnashidsActivity.this);
                }
                else
                    Toast.makeText(PlayerState.activity,getString(R.string.not_start_fm), Toast.LENGTH_SHORT).show();


            }
        });
        /**
         * Repeat button click event
         * Toggles the repeat flag
         * */
        btnRepeat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Turning repeat on also clears shuffle and resets its icon. Turning it off leaves
                // shuffle alone.
                if(repeatEnabled){
                    repeatEnabled = false;
                    Toast.makeText(PlayerState.activity, "إيقاف تكرار الأنشودة الحالية ", Toast.LENGTH_SHORT).show();
                    btnRepeat.setImageResource(R.drawable.repeat);
                }else{
                    // make repeat to true
                    repeatEnabled=true;
                    Toast.makeText(PlayerState.activity, "تكرار الأنشودة الحالية مفعل", Toast.LENGTH_SHORT).show();
                    // make shuffle to false
                    shuffleEnabled=false;
                    btnRepeat.setImageResource(R.drawable.repeat_focussed);
                    btnShuffle.setImageResource(R.drawable.random);

                }
            }
        });

        /**
         * Shuffle button click event
         * Toggles the shuffle flag
         * */
        btnShuffle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The counter goes up on every press, whether it turns shuffle on or off.
                PlayerState.shuffleClicks++;

                if(shuffleEnabled){
                    shuffleEnabled=false;
                    Toast.makeText(PlayerState.activity, "إيقاف قراءة الأناشيد بترتيب عشوائي", Toast.LENGTH_SHORT).show();
                    btnShuffle.setImageResource(R.drawable.random);
                }else{
                    // make shuffle to true
                    shuffleEnabled=true;
                    Toast.makeText(PlayerState.activity, "قراءة الأناشيد بترتيب عشوائي مفعل", Toast.LENGTH_SHORT).show();
                    repeatEnabled=false;
                    btnShuffle.setImageResource(R.drawable.random_focussed);
                    btnRepeat.setImageResource(R.drawable.repeat);

                }

            }
        });

        /**
         * Back button click event
         * Closes this activity
         * */
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        /**
         * Button Click event for Play button
         * Handles toggle functionality for play and pause buttons
         * */
        btnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                togglePlayback();
            }
        });

        /**
         * Button Click event for Next button
         * */
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                playNext();
            }
        });

        /**
         * Button Click event for Previous button
         * */
        btnPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                playPrevious();
            }
        });


    }

    @Override
    public void onBackPressed() {
      finish();
    }


    /**
     * Function to load a new interstitial ad
     */
    public void loadInterstitialAd() {
       // The request builder gets two b(...) calls before a() builds it. loadBannerAd builds its
       // request the same way but with one b(...) call.
       c.a.b.b.b.e adRequest = new  c.a.b.b.b.e.a_2().
               b("B3EEABB8EE11C2BE770B684D95219ECB").b("E31ECB1A620CA7246097F2CB127BD706")
                .a();
        interstitialAd.a(adRequest);
        }


    /**
     * Function to display play pause button
     */
    public void updatePlayIcon(Boolean isPlaying) {
        // The parameter is a boxed Boolean, so a null value throws when it is unboxed.
        if (isPlaying) {
            btnPlay.setImageResource(R.drawable.pause);
            stopBlinkAnimation();
        } else {
            btnPlay.setImageResource(R.drawable.play);
            startBlinkAnimation();
        }
    }

    /**
     * Function to set song Title
     */
    public void setSongTitle(String songTitle) {
        // String.valueOf turns a null title into the text "null" instead of throwing.
        songTitleLabel.setText(String.valueOf(songTitle));
    }

    /**
     * Function to play a track by index
     */
    public void playTrack(int index) {
        (new CurrentTrack(getApplicationContext())).setIndex(index);
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        startService(intent);

    }

    /**
     * Toggle play/pause
     */
    public void togglePlayback() {
        Intent intent = new Intent(this, PlayerService.class);
        // Sends ACTION_TOGGLE while playing and ACTION_PLAY otherwise, so a press from the stopped
        // state always asks for play.
        intent.setAction(PlayerState.isPlaying ? "action.ACTION_TOGGLE" : "action.ACTION_PLAY");
        startService(intent);
    }

    /**
     * Function to play the next track
     */
    public void playNext() {
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction("action.ACTION_NEXT");
        startService(intent);
    }

    /**
     * Function to play the previous track
     */
    public void playPrevious() {
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction("action.ACTION_PREVIOUS");
        startService(intent);
    }

    /**
     * Assigns soungProgressBar and sets its scale. The bar counts in units of 1000 of the values
     * returned by player.A() and player.m0().
     */
    public void initSeekBar() {
        // Set Progress bar values
        soungProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
        soungProgressBar.requestFocus();
        soungProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // check  if seekbar is being changed by user
                if (!fromUser) {
                    // we're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return;
                }

                // The user's position is scaled back up by 1000: a progress of 245 passes 245000.
                PlayerService.player.a((long) (progress * 1000));

            }
        });

        soungProgressBar.setMax(0);
        // The cast applies before the division and integer division truncates: an A() value of
        // 245900 gives a maximum of 245.
        soungProgressBar.setMax((int) PlayerService.player.A() / 1000);
    }

    /**
     * Update timer on seekbar
     */
    public void startProgressUpdates() {

        // Set Progress bar values
        soungProgressBar.setProgress(0);
        soungProgressBar.setMax((int) PlayerService.player.A() / 1000);

        // Updating duration labels
        songCurrentDurationLabel.setText(formatDuration((int) PlayerService.player.m0()));
        songTotalDurationLabel.setText(formatDuration((int) PlayerService.player.A()));

        if (mHandler == null)
        {
            mHandler = new Handler();
        }

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Once playback stops, the player is gone or the screen is closed, the runnable is
                // not reposted. Updates resume only through another startProgressUpdates call.
                if (!isFinishing() && PlayerService.player != null && PlayerState.isPlaying) {
                    getProgressBar(AnashidsActivity.this).setMax((int) PlayerService.player.A() / 1000);
                    // Truncates as well: an m0() value of 61999 gives a progress of 61.
                    int progress = (int) PlayerService.player.m0() / 1000;
                    getProgressBar(AnashidsActivity.this).setProgress(progress);
                    // Updating duration labels
                    getCurrentDurationLabel(AnashidsActivity.this).setText(formatTime(AnashidsActivity.this,(int) PlayerService.player.m0()));
                    getTotalDurationLabel(AnashidsActivity.this).setText(formatTime(AnashidsActivity.this,(int) PlayerService.player.A()));
                    // Running this thread again after one second
                    getHandler(AnashidsActivity.this).postDelayed(this, 1000);
                }
            }
        });

    }

    /**
     * Shows the loaded interstitial at most every two minutes and toggles playback
     */
    public void showInterstitialIfDue() {
        // Shows the ad only when interstitialAd.f() is true and more than 120000 ms have passed
        // since the time saved under "time". For example, if the last ad was at time T, a call at
        // T+119000 is skipped and a call at T+121000 shows it. The new time is saved before the ad
        // is shown.
        if(interstitialAd.f()&&(System.currentTimeMillis()-PlayerState.getLong(this,"time")>2*60000))
        {
            PlayerState.saveLong(this,"time",System.currentTimeMillis());
            interstitialAd.h();
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("action.ACTION_TOGGLE");
            startService(intent);

        }
    }

    /**
     * Function to format timer duration
     */
    private String formatDuration(int duration) {
        // Splits milliseconds into hours, minutes and seconds, and adds an hours field only when
        // hours is above zero. For example, 3725000 gives "1:02:05" and 65000 gives "01:05". The
        // default locale decides which digits are used.
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());

        int seconds = duration / 1000 % 60;
        int minutes = duration / (1000 * 60) % 60;
        int hours = duration / (1000 * 60 * 60);

        builder.setLength(0);

        return ((hours > 0) ? formatter.format("%d:%02d:%02d", hours,
                minutes, seconds) : formatter.format("%02d:%02d", minutes,
                seconds)).toString();
    }

    /**
     * Static function to format duration
     */
    public static String formatTime(AnashidsActivity anashidsActivity, int duration) {
          return   anashidsActivity.formatDuration(duration);
    }
    public static SeekBar getProgressBar(AnashidsActivity anashidsActivity) {
        return anashidsActivity.soungProgressBar;
    }

    public static TextView getCurrentDurationLabel(AnashidsActivity anashidsActivity) {
        return anashidsActivity.songCurrentDurationLabel;
    }

    public static TextView getTotalDurationLabel(AnashidsActivity anashidsActivity) {
        return anashidsActivity.songTotalDurationLabel;
    }

    public static Handler getHandler(AnashidsActivity anashidsActivity) {
        return anashidsActivity.mHandler;
    }


    /**
     * Shows the hours and minutes pickers. The confirm button turns the chosen time into
     * milliseconds, schedules a one-shot broadcast to Receiver at now plus that delay, and starts
     * the on-screen countdown.
     */
    public void showTimerDialog() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog);
        final NumberPicker hoursPicker = (NumberPicker) d.findViewById(R.id.hours_picker);
        final NumberPicker minutePicker = (NumberPicker) d.findViewById(R.id.minute_picker);

        Button b1 = (Button) d.findViewById(R.id.button_dialog);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The picker values are joined as "hours:minutes" text for PlayerState.toMillis, and
             // the result is narrowed to int.
             int miliseconds=  (int) PlayerState.toMillis(String.valueOf(hoursPicker.getValue()) + ":" + String.valueOf(minutePicker.getValue()))  ;
                PlayerState.timerEnabled = true;

                Intent intent = new Intent(AnashidsActivity.this,Receiver.class);
              // The PendingIntent and the AlarmManager are kept in PlayerState so the cancel
              // dialog can cancel this same alarm.
              PlayerState.alarmIntent = PendingIntent.getBroadcast(AnashidsActivity.this.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                PlayerState.alarmManager = (AlarmManager) AnashidsActivity.this.getSystemService(Context.ALARM_SERVICE);

                // From KitKat on, set() may be delayed by the system, so setExact is used there to
                // fire on time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    PlayerState.alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+miliseconds, PlayerState.alarmIntent);
                } else {
                    PlayerState.alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+miliseconds, PlayerState.alarmIntent);
                }

                // This reads the clock again, a few milliseconds after the alarm time was taken,
                // so the countdown can end slightly after the alarm fires.
                refreshTimerDisplay(AnashidsActivity.this,System.currentTimeMillis(),miliseconds);
                d.dismiss();
            }
        });


        d.show();
    }

    public static void refreshTimerDisplay(AnashidsActivity anashidsActivity, long now, int miliseconds) {
        // The deadline is stored before the new countdown starts. Any tick still pending from an
        // earlier timer then sees a different deadline and stops.
        anashidsActivity.timerDeadline = now + miliseconds;
        anashidsActivity.updateTimerDisplay(now,miliseconds);


    }
    public static void promptCancelTimer(AnashidsActivity anashidsActivity) {
         anashidsActivity.showCancelTimerDialog();
    }

    private void showCancelTimerDialog() {
        AlertDialog.Builder builder;
        // The ThemeDialog style is used only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(this, R.style.ThemeDialog);
        else
            builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.cancel_timer));
        builder.setMessage(getString(R.string.sure_cancel_timer));
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // This changes the views at once. A countdown still running sees timerEnabled
                // cleared on its next tick and stops rescheduling itself.
                PlayerState.timerEnabled=false;
                stopTimer.setVisibility(View.VISIBLE);
                timerTextView.setVisibility(View.GONE);
            // This cancels the alarm through the same PendingIntent that showTimerDialog stored.
            PlayerState.alarmManager.cancel(PlayerState.alarmIntent);
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Redraws every 1000 ms until the deadline passes, timerEnabled is cleared or a new timer is
     * set. A cancellation is noticed on the next tick at the latest. Hours are not wrapped:
     * 5430000 ms left shows 01:30:30.
     */
    private void updateTimerDisplay(final long startTime, final int miliseconds) {
        final long finalTime = startTime + miliseconds;
        long now = System.currentTimeMillis();

        // A deadline that has already passed, or a zero delay, goes straight to the stop label
        // without scheduling a tick.
        if (finalTime - now > 0) {
            long diffMillis = finalTime - now;

            String remainingTime = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(diffMillis),
                    TimeUnit.MILLISECONDS.toMinutes(diffMillis) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(diffMillis) % TimeUnit.MINUTES.toSeconds(1));
            stopTimer.setVisibility(View.GONE);
            timerTextView.setVisibility(View.VISIBLE);
            timerTextView.setText(remainingTime);

            // This handler is built on the calling thread's looper, which is the main thread for
            // both the click handler and the earlier ticks.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // A newer timer has replaced this chain's deadline, so this tick ends without
                    // touching the views.
                    if (finalTime != timerDeadline) return;
                    if (PlayerState.timerEnabled) updateTimerDisplay(startTime, miliseconds);
                    else {
                     stopTimer.setVisibility(View.VISIBLE);
                        timerTextView.setVisibility(View.GONE);

                    }
                }
            }, 1000);

        } else {
            stopTimer.setVisibility(View.VISIBLE);
            timerTextView.setVisibility(View.GONE);

        }

    }
    private f getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width, truncated. For example, 1080 px at density
        // 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return f.a(this, adWidth);
    }

    /**
     * Function to load the banner ad
     */
    private void loadBannerAd() {
        c.a.b.b.b.e adRequest = new
                c.a.b.b.b.e.a_2()
                .b("B3EEABB8EE11C2BE770B684D95219ECB")
                .a();
        // The size is set before the request is passed to the view.
        bannerAdView.setAdSize(getAdSize());
        bannerAdView.a(adRequest);

    }
}
