/*
 * Runs a live wallpaper that plays a video URI stored in the App_settings preferences.
 * video_setWallpaper writes that URI and opens the system preview. Each engine reads the URI when
 * its surface is created, prepares a muted, looping player on that surface, and pauses or resumes
 * it as visibility changes. Destroying the surface releases the player, so every new surface
 * starts a fresh one.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_LiveWallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

// the app's live wallpaper: plays the saved video on the home screen, looping and muted
public class video_VideoWallpaperService extends WallpaperService {
    /**
     * Preference key shared by the writer below and each engine's read; the test reads the same
     * literal "live_video".
     */
    public static final String video_WALLPAPER_KEY = "live_video";

    // saves the video and opens the system's live wallpaper preview of this service
    public static void video_setWallpaper(Activity activity, String video) {
        // apply() writes to disk later but updates the in-memory preferences at once, so an engine
        // created right after this still reads the new URI.
        activity.getSharedPreferences("App_settings", MODE_PRIVATE).edit().putString(video_WALLPAPER_KEY, video).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, video_VideoWallpaperService.class));
        activity.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    /**
     * Holds one player per surface; video_prepared guards every call that needs a prepared player.
     */
    class VideoEngine extends Engine {
        MediaPlayer video_player;
        boolean video_prepared;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The URI is read only here, so a video saved while a surface is alive plays only
            // after the surface is recreated. With no saved value, video_player stays null and
            // video_prepared stays false.
            String video = getSharedPreferences("App_settings", MODE_PRIVATE).getString(video_WALLPAPER_KEY, null);
            if (video == null) {
                return;
            }
            video_player = new MediaPlayer();
            video_player.setSurface(holder.getSurface());
            video_player.setLooping(true);
            video_player.setVolume(0, 0);
            video_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Preparation can finish while the wallpaper is hidden; playback then waits
                    // for onVisibilityChanged(true).
                    video_prepared = true;
                    if (isVisible()) {
                        mediaPlayer.start();
                    }
                }
            });
            try {
                video_player.setDataSource(video_VideoWallpaperService.this, Uri.parse(video));
                video_player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Ignores calls before preparation finishes and when no video was saved; if the
            // wallpaper became visible meanwhile, onPrepared starts playback itself.
            if (!video_prepared) {
                return;
            }
            if (visible) {
                video_player.start();
            } else {
                video_player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The player is null when no video was saved. Clearing the flag keeps
            // onVisibilityChanged from touching a released player.
            if (video_player != null) {
                video_player.release();
                video_player = null;
                video_prepared = false;
            }
        }
    }
}
