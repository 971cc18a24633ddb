/*
 * Shows the splash layout, runs r.a with an empty callback, gives interstitialAd the
 * id_interstitial string and requests a load. After SPLASH_DURATION_MS plus 200 ms it either calls
 * interstitialAd.h() or starts HomeActivity, then finishes.
 */
package com.pelnotor.anashidnaifsharhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import c.a.b.b.b.e;
import c.a.b.b.b.h0.b_2;
import c.a.b.b.b.h0.c_2;
import c.a.b.b.b.m;
import c.a.b.b.b.r;

import com.app.util.ViewAnimation;
import com.pelnotor.anashid.offline.nayef_alsharhan.R;

public class SplashScreen extends Activity {

    public static final int SPLASH_DURATION_MS = 3000;
    public m interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        r.a(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        });

        interstitialAd = new m(this);

        interstitialAd.a(getString(R.string.id_interstitial));

        //Admob Request
        loadInterstitialAd();

        // The listener's h() requests another load and starts HomeActivity; it is set before
        // startSplashTimer, so it is in place when the timer fires.
        interstitialAd.a(new c.a.b.b.b.c_2() {
            @Override
            public void h() {
                loadInterstitialAd();
                Intent i1 = new Intent(SplashScreen.this, HomeActivity.class);
                startActivity(i1);
            }
        });

        startSplashTimer();
    }

    //Timer
    private void startSplashTimer() {
        LinearLayout lyt_progress = findViewById(R.id.lyt_progress);
        lyt_progress.setVisibility(View.VISIBLE);
        lyt_progress.setAlpha(1.0f);
        // The fade starts at 3000 ms and the navigation step runs at 3200 ms, so the progress
        // layout fades 200 ms before the screen changes.
        new Handler().postDelayed(() -> ViewAnimation.fadeOut(lyt_progress), SPLASH_DURATION_MS);
        new Handler().postDelayed(() -> {
            // A user who left the splash with back is not taken to the home screen.
            if (isFinishing()) return;
            Intent i = new Intent(SplashScreen.this, HomeActivity.class);
            // When f() is true, interstitialAd.h() is called instead of starting HomeActivity
            // here; finish() runs on both paths.
            if (interstitialAd != null && interstitialAd.f()) {
                interstitialAd.h();
            } else {
                startActivity(i);
            }
            finish();
        }, SPLASH_DURATION_MS + 200);
    }

    //AdmobAds
    private void loadInterstitialAd() {
        // Issues a request only when both g() and f() are false, so repeated calls make no new
        // request while either one is true.
        if (!interstitialAd.g() && !interstitialAd.f()) {
            e adRequest = new e.a_2().a();
            interstitialAd.a(adRequest);
        }
    }
}
