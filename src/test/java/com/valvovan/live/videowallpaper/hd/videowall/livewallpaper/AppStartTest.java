/*
 * Robolectric test of the launch path. The launcher intent must target After_Splash, its start
 * button must open video_MainActivity and finish the splash, and the main screen's home list must
 * show the one seeded wallpaper.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.After_Splash;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app from its launcher activity into the main screen; the README's start command.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensMainScreenWithHomeTab() throws Exception {
        // Empties the database first so only the seeded "Sea" record, with trending "0", can
        // appear.
        TestData.clear();
        TestData.wallpaper("Sea", "Nature", "0");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(After_Splash.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(After_Splash.class, launch).setup().get();
        splash.findViewById(R.id.video_start).performClick();
        // The started intent is captured rather than run, so the main screen is built from it by
        // hand below.
        Intent main = TestData.next();
        assertEquals(video_MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity screen = Robolectric.buildActivity(video_MainActivity.class, main).setup().get();
        RecyclerView home = screen.findViewById(R.id.wallpaper_list);
        // texts() lays the list out before reading the rows, so the bound titles are present;
        // "[Sea]" means exactly one row.
        assertEquals("[Sea]", TestData.texts(home, R.id.video_item_name).toString());
        // Prints the toolbar title and the rows for anyone reading the test output.
        System.out.println("Main screen \"" + ((Toolbar) screen.findViewById(R.id.video_toolbar)).getTitle()
                + "\", home tab: " + TestData.texts(home, R.id.video_item_name));
    }
}
