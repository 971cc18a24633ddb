/*
 * Shows the home layout and starts the player screen each time its button is tapped.
 */
package com.pelnotor.anashidnaifsharhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnotor.anashid.offline.nayef_alsharhan.R;

/**
 * The screen the splash opens; its button opens the player screen.
 */
public class HomeActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Home is not finished here, so the player screen opens on top of it and back returns
        // here.
        findViewById(R.id.btnAnashids).setOnClickListener(v -> startActivity(new Intent(this, AnashidsActivity.class)));
    }
}
