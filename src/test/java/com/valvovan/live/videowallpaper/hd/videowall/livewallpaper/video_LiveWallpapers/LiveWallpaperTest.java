/*
 * Robolectric tests for the live wallpaper path: picking a video in video_livewall_MainActivity,
 * setting one from the full screen, and the engine's player setup, playback toggling and release.
 * Saved state is read back from App_settings under live_video, and started intents are read from
 * the application shadow.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_LiveWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.TestData;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_FullScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    /**
     * A content URI like the ones the document picker returns, so it takes a persistable read
     * grant.
     */
    static final String VIDEO = "content://media/external/video/media/7";

    /**
     * Returns null when nothing was saved.
     */
    static String saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("App_settings", Context.MODE_PRIVATE)
                .getString("live_video", null);
    }

    /**
     * Consumes the next started intent, so each call checks a fresh one.
     */
    static void assertPreviewOpened() {
        Intent preview = TestData.next();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(video_VideoWallpaperService.class.getName(), ((ComponentName) preview
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
    }

    @Test
    public void choosingAVideoSavesItAndOpensThePreview() {
        Activity activity = Robolectric.buildActivity(video_livewall_MainActivity.class).setup().get();
        activity.findViewById(R.id.video_choose).performClick();
        Intent choose = TestData.next();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, choose.getAction());
        assertEquals("video/*", choose.getType());

        // A cancelled result must save nothing and start nothing, hence the two null checks.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_CANCELED, null);
        assertNull(saved());
        assertNull(TestData.next());

        // The OK result carries the URI as the intent's data, as the picker would.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.parse(VIDEO)));
        assertEquals(VIDEO, saved());
        // kept readable for the wallpaper after a restart
        assertEquals(Uri.parse(VIDEO), activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertPreviewOpened();
    }

    @Test
    public void fullScreenSetsItsVideoAsTheWallpaper() {
        Intent open = new Intent().putExtra("key", TestData.url("Sea")).putExtra("title_key", "Sea");
        Activity full = Robolectric.buildActivity(video_FullScreenActivity.class, open).setup().get();
        full.findViewById(R.id.video_set_wallpaper).performClick();
        assertEquals(TestData.url("Sea"), saved());
        assertPreviewOpened();
    }

    @Test
    public void engineLoopsTheSavedVideoMutedWhileVisible() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously so the engine sees the URI when its surface is created.
        context.getSharedPreferences("App_settings", Context.MODE_PRIVATE).edit().putString("live_video", VIDEO).commit();
        // Gives the shadow player a 1000 ms video with no preparation delay, so it can prepare
        // this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(VIDEO)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        video_VideoWallpaperService service = Robolectric.setupService(video_VideoWallpaperService.class);
        video_VideoWallpaperService.VideoEngine engine = (video_VideoWallpaperService.VideoEngine) service.onCreateEngine();

        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Runs the pending prepare callback; the engine is not yet visible, so the player is
        // prepared but not started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(context, Uri.parse(VIDEO)), shadowOf(engine.video_player).getDataSource());
        assertTrue(engine.video_player.isLooping());
        assertEquals(0f, shadowOf(engine.video_player).getLeftVolume(), 0f);
        // video_prepared is now true, so visibility changes start and pause the player directly.
        engine.onVisibilityChanged(true);
        assertTrue(engine.video_player.isPlaying());
        engine.onVisibilityChanged(false);
        assertFalse(engine.video_player.isPlaying());
        // Release also sets the field to null, which the last check sees.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertNull(engine.video_player);
    }
}
