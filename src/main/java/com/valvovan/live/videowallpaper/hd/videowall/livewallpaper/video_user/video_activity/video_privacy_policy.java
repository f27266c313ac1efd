/*
 * Shows the privacy policy layout under a titled toolbar whose back icon returns to
 * video_MainActivity.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;

public class video_privacy_policy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_privacy);
        Toolbar toolbar = findViewById(R.id.video_privacy_toolbar);
        toolbar.setTitle("Privacy Policy");
        toolbar.setNavigationIcon(R.drawable.video_vec_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(video_privacy_policy.this, video_MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing video_MainActivity in the task and
                // clears activities above it instead of stacking a second copy; this screen then
                // finishes itself too.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();            }
        });

    }
}
