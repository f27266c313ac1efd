/*
 * Lets the user pick a video document and make it the live wallpaper: the button launches the
 * system document picker, and a successful result keeps read access to the chosen URI and passes
 * its string to video_VideoWallpaperService.video_setWallpaper.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_LiveWallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;

public class video_livewall_MainActivity extends AppCompatActivity {
    /**
     * Tags the picker request so that onActivityResult handles only its own result.
     */
    private static final int video_REQUEST_VIDEO = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_livewall);
        findViewById(R.id.video_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OPEN_DOCUMENT with CATEGORY_OPENABLE limits choices to openable video files and
                // returns a URI that can be granted persistently.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
                startActivityForResult(intent, video_REQUEST_VIDEO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or no URI, saves nothing and opens no
        // preview.
        if (requestCode == video_REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // keeps the right to read it, so the wallpaper can play it after a restart
            getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            video_VideoWallpaperService.video_setWallpaper(this, data.getData().toString());
        }
    }
}
