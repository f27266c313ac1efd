/*
 * Drives the user screens under Robolectric. setUp builds the main activity, and tab() picks a
 * bottom-navigation item and returns the list on that page. Each test seeds wallpapers and
 * categories through TestData, taps rows and buttons, then checks the Intent TestData.next() hands
 * back, the rows on screen or what is stored. A screen that a tap asks for is built by hand from
 * that Intent, because Robolectric starts none itself.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.TestData;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.After_Splash;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_CategoryDetails;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_FullScreenActivity;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_MainActivity;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_privacy_policy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserSideTest {
    /**
     * Rebuilt in each setUp. tab() reads from whichever activity it holds, so the listener test
     * replaces it with its own.
     */
    video_MainActivity main;

    @Before
    public void setUp() {
        TestData.clear();
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = Robolectric.buildActivity(video_MainActivity.class).setup().get();
    }

    RecyclerView tab(int item, int list) {
        ((BottomNavigationView) main.findViewById(R.id.video_navigation)).setSelectedItemId(item);
        // Runs the queued main-looper work so the page for the chosen item is in place before its
        // list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(list);
    }

    @Test
    public void homeListsNewestFirstOpensFullScreenAndDeletesEveryWallpaperOfATitle() {
        // Titles repeat on purpose: Sea twice, then Sky. The home list reads [Sky, Sea, Sea],
        // newest first, and deleting one Sea can be seen to remove both.
        TestData.wallpaper("Sea", "Nature", "0");
        TestData.wallpaper("Sea", "Nature", "0");
        TestData.wallpaper("Sky", "Nature", "0");
        RecyclerView home = tab(R.id.home, R.id.wallpaper_list);
        assertEquals("[Sky, Sea, Sea]", TestData.texts(home, R.id.video_item_name).toString());

        home.getChildAt(0).performClick();
        Intent full = TestData.next();
        assertEquals(video_FullScreenActivity.class.getName(), full.getComponent().getClassName());
        // The tapped row's video URL travels as the key extra and its title as title_key.
        assertEquals(TestData.url("Sky"), full.getStringExtra("key"));
        assertEquals("Sky", full.getStringExtra("title_key"));

        // Row 1 is the first Sea. Reading the live list afterwards shows both Sea rows gone, so
        // the view refreshed without being reopened.
        home.getChildAt(1).findViewById(R.id.video_delete_item).performClick();
        assertEquals("[Sky]", TestData.texts(home, R.id.video_item_name).toString());
    }

    @Test
    public void categoriesOpenTheirWallpapersAndDeleteWithThem() {
        TestData.category("Nature");
        TestData.category("City");
        TestData.wallpaper("Sea", "Nature", "0");
        TestData.wallpaper("Road", "City", "0");
        RecyclerView categories = tab(R.id.category_ic, R.id.video_vertical_recyclerview);
        // Categories keep the order they were added in, while wallpapers are listed newest first.
        assertEquals("[Nature, City]", TestData.texts(categories, R.id.video_cat_name).toString());

        categories.getChildAt(0).findViewById(R.id.video_cat_image_thumb).performClick();
        Intent details = TestData.next();
        assertEquals("Nature", details.getStringExtra("cat_key"));
        // Built from the Intent the tap produced, so its cat_key of Nature decides which
        // wallpapers the details screen lists.
        Activity screen = Robolectric.buildActivity(video_CategoryDetails.class, details).setup().get();
        RecyclerView list = screen.findViewById(R.id.wallpaper_list);
        assertEquals("[Sea]", TestData.texts(list, R.id.video_item_name).toString());
        list.getChildAt(0).performClick();
        assertEquals(TestData.url("Sea"), TestData.next().getStringExtra("key"));

        // Deleting a category removes its wallpapers too, and the open categories list drops the
        // row without being reopened.
        categories.getChildAt(0).findViewById(R.id.video_delete_category).performClick();
        assertEquals("[City]", TestData.stored("Name", "WallpapersApp", "Categories").toString());
        assertEquals("[Road]", TestData.stored("title", "wallpapers").toString());
        assertEquals("[City]", TestData.texts(categories, R.id.video_cat_name).toString());
    }

    @Test
    public void closedTabsAndScreensLetGoOfTheDatabase() throws Exception {
        TestData.category("Nature");
        TestData.wallpaper("Sea", "Nature", "1");
        shadowOf(Looper.getMainLooper()).idle(); // screens already open show them
        // The baseline includes what the setUp activity holds, since it stays open. Only the
        // second main activity and the details screen must give theirs back.
        int before = TestData.listeners();
        ActivityController<video_MainActivity> controller = Robolectric.buildActivity(video_MainActivity.class).setup();
        main = controller.get();
        TestData.laidOut(tab(R.id.home, R.id.wallpaper_list));
        TestData.laidOut(tab(R.id.category_ic, R.id.video_vertical_recyclerview));
        // Written while home and categories are open, so the check also covers what those screens
        // do when data changes.
        TestData.category("City");
        TestData.laidOut(tab(R.id.trending_ic, R.id.trending_wallpaper_list));
        // Opens the details screen by hand with the same extra a category tap supplies.
        Intent nature = new Intent().putExtra("cat_key", "Nature");
        ActivityController<video_CategoryDetails> details = Robolectric.buildActivity(video_CategoryDetails.class, nature).setup();
        TestData.laidOut(details.get().findViewById(R.id.wallpaper_list));
        // The details screen is closed before the main one; after both, the count must equal the
        // baseline.
        details.pause().stop().destroy();
        controller.pause().stop().destroy();
        assertEquals(before, TestData.listeners());
    }

    @Test
    public void trendingListsOnlyTrendingNewestFirst() {
        // The third argument decides trending: of Sea(1), Sky(0) and Sun(1), only Sea and Sun are
        // listed, and newest first puts Sun ahead.
        TestData.wallpaper("Sea", "Nature", "1");
        TestData.wallpaper("Sky", "Nature", "0");
        TestData.wallpaper("Sun", "Nature", "1");
        RecyclerView trending = tab(R.id.trending_ic, R.id.trending_wallpaper_list);
        assertEquals("[Sun, Sea]", TestData.texts(trending, R.id.video_item_name).toString());
        trending.getChildAt(0).performClick();
        assertEquals("Sun", TestData.next().getStringExtra("title_key"));
    }

    @Test
    public void favouriteButtonAddsToTheFavouritesTab() {
        // The favourites tab starts empty, so the single row found later can only come from the
        // button press.
        assertEquals(0, tab(R.id.favorite, R.id.wallpaper_list).getAdapter().getItemCount());
        Intent open = new Intent().putExtra("key", TestData.url("Sea")).putExtra("title_key", "Sea");
        Activity full = Robolectric.buildActivity(video_FullScreenActivity.class, open).setup().get();
        full.findViewById(R.id.video_favorite).performClick();

        // Leaving the favourites tab and returning shows it again after the favourite was added.
        tab(R.id.home, R.id.wallpaper_list);
        RecyclerView favourites = TestData.laidOut(tab(R.id.favorite, R.id.wallpaper_list));
        assertEquals(1, favourites.getChildCount());
        favourites.getChildAt(0).performClick();
        assertEquals(TestData.url("Sea"), TestData.next().getStringExtra("key"));
    }

    @Test
    public void drawerSharesRatesAndShowsThePrivacyPolicy() {
        NavigationView drawer = main.findViewById(R.id.video_nav_view);
        drawer.getMenu().performIdentifierAction(R.id.shareapp, 0);
        Intent chooser = TestData.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        drawer.getMenu().performIdentifierAction(R.id.rateapp, 0);
        assertTrue(TestData.next().getDataString().startsWith("market://details?id="));
        // no store app: the web page instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        drawer.getMenu().performIdentifierAction(R.id.rateapp, 0);
        assertEquals(web.getData(), TestData.next().getData());
        // Turned back off so the later steps can start activities without a resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        drawer.getMenu().performIdentifierAction(R.id.privacypolicy, 0);
        Intent privacy = TestData.next();
        Activity policy = Robolectric.buildActivity(video_privacy_policy.class, privacy).setup().get();
        ViewGroup toolbar = policy.findViewById(R.id.video_privacy_toolbar);
        // The toolbar's buttons are found by type rather than by id. Clicking the ImageButton is
        // expected to reopen the main screen and finish the policy screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(video_MainActivity.class.getName(), TestData.next().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backFromTheMainScreenOpensTheStartScreen() {
        // Back on the main screen starts After_Splash and finishes this activity rather than only
        // closing it.
        main.onBackPressed();
        assertEquals(After_Splash.class.getName(), TestData.next().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
