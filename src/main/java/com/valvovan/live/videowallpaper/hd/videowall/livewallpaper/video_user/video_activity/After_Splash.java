/*
 * Start screen whose single button opens video_MainActivity.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;

public class After_Splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_after_splash);
        findViewById(R.id.video_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(After_Splash.this, video_MainActivity.class));
                // finish() takes this screen off the back stack, so Back from the main screen does
                // not return here; the start test checks isFinishing.
                finish();
            }
        });
    }
}
