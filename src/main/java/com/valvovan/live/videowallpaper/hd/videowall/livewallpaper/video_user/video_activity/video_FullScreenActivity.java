/*
 * Plays a wallpaper video full screen under its title and offers two actions: adding its URL to a
 * favourites set in preferences, and making it the live wallpaper. The URL and title come from
 * intent extras keyed by video_Tab1's constants, and the admin full screen reuses this class
 * unchanged.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_LiveWallpapers.video_VideoWallpaperService;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment.video_Tab1;

import java.util.HashSet;
import java.util.Set;

public class video_FullScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_full_screen);
        // Final so both click handlers use this same URL.
        final String video_url = getIntent().getStringExtra(video_Tab1.video_URL_KEY);
        TextView video_title = findViewById(R.id.video_title);
        video_title.setText(getIntent().getStringExtra(video_Tab1.video_TITLE_KEY));
        VideoView video_view = findViewById(R.id.video_full_video);
        video_view.setVideoURI(Uri.parse(video_url));
        video_view.start();

        findViewById(R.id.video_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences video_shared = getSharedPreferences("App_settings", MODE_PRIVATE);
                // Copies the stored set before adding, because the set returned by getStringSet
                // must not be modified; adding a URL already present leaves the set unchanged.
                Set<String> video_set = new HashSet<>(video_shared.getStringSet("DATE_LIST", new HashSet<String>()));
                video_set.add(video_url);
                // Favourites live under DATE_LIST in App_settings, the same preferences file that
                // holds the live wallpaper's video.
                video_shared.edit().putStringSet("DATE_LIST", video_set).apply();
                Toast.makeText(video_FullScreenActivity.this, "Added to favourites", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.video_set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves this URL as the wallpaper video and opens the system preview.
                video_VideoWallpaperService.video_setWallpaper(video_FullScreenActivity.this, video_url);
            }
        });
    }
}
