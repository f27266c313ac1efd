/*
 * Drives the admin screens under Robolectric. Each test builds the admin main activity, presses
 * its buttons and builds whichever activity the resulting Intent names. It then checks what
 * TestData reports as stored and what the pager's lists show. The helpers share the admin field:
 * tab() turns its ViewPager and returns a list from the page, form() clicks one of its buttons and
 * opens the form that click asked for, and fill() types into a form's field. Data is seeded either
 * through the forms or directly with TestData before a tab is read.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.TestData;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity.video_AddCategory;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity.video_admin_AddWallpapers;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity.video_admin_Category_name;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity.video_admin_Full_screen;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity.video_admin_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdminSideTest {
    /**
     * Rebuilt for every test in setUp. tab() and form() act on whatever activity it holds, which
     * is why the listener test puts its own activity here.
     */
    video_admin_MainActivity admin;

    @Before
    public void setUp() {
        // Runs before the activity is built, so its lists start from the cleared state rather than
        // from what an earlier test left.
        TestData.clear();
        // Registers Picasso's provider, from which Picasso takes its context, before any screen
        // asks it to load an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        admin = Robolectric.buildActivity(video_admin_MainActivity.class).setup().get();
    }

    RecyclerView tab(int position, int list) {
        ((ViewPager) admin.findViewById(R.id.video_pager)).setCurrentItem(position);
        // Runs the work queued on the main looper, so the newly selected page and its rows are in
        // place before findViewById looks for the list.
        shadowOf(Looper.getMainLooper()).idle();
        return admin.findViewById(list);
    }

    /**
     * Robolectric does not launch an activity that a click starts. So the form is built by hand
     * from the Intent that TestData.next() returns after the click, and setup() then creates,
     * starts and resumes it.
     */
    Activity form(int button, Class<? extends Activity> type) {
        admin.findViewById(button).performClick();
        return Robolectric.buildActivity(type, TestData.next()).setup().get();
    }

    static void fill(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    @Test
    public void formsAddACategoryAndAWallpaperThatTheTabsList() {
        Activity category = form(R.id.video_addCategory, video_AddCategory.class);
        fill(category, R.id.video_category_name, "Nature");
        fill(category, R.id.video_category_image, "file:///sdcard/Nature.jpg");
        category.findViewById(R.id.video_save).performClick();
        // A complete form finishes after saving. stored(field, path...) lists one field across the
        // records at a path, so here it holds just the one image URL.
        assertTrue(category.isFinishing());
        assertEquals("[file:///sdcard/Nature.jpg]", TestData.stored("Image", "WallpapersApp", "Categories").toString());

        Activity wallpaper = form(R.id.video_addImages, video_admin_AddWallpapers.class);
        fill(wallpaper, R.id.video_wallpaper_title, "Sea");
        fill(wallpaper, R.id.video_wallpaper_video, TestData.url("Sea"));
        ((Switch) wallpaper.findViewById(R.id.video_wallpaper_trending)).setChecked(true);
        wallpaper.findViewById(R.id.video_save).performClick();
        assertTrue(wallpaper.isFinishing());
        // The test picked no category, yet the stored one is Nature, the only category saved so
        // far.
        assertEquals("[Nature]", TestData.stored("category", "wallpapers").toString());
        assertEquals("[" + TestData.url("Sea") + "]", TestData.stored("video", "wallpapers").toString());

        // Pager positions 0, 1 and 2 hold the wallpaper, category and trending lists; each is read
        // as the names shown in its rows. Sea appears on the trending page because its switch was
        // checked.
        assertEquals("[Sea]", TestData.texts(tab(0, R.id.wallpaper_list), R.id.video_item_name).toString());
        assertEquals("[Nature]", TestData.texts(tab(1, R.id.video_vertical_recyclerview), R.id.video_cat_name).toString());
        assertEquals("[Sea]", TestData.texts(tab(2, R.id.trending_wallpaper_list), R.id.video_item_name).toString());
    }

    @Test
    public void formsRefuseAnEmptyField() {
        Activity category = form(R.id.video_addCategory, video_AddCategory.class);
        fill(category, R.id.video_category_name, "Nature");
        category.findViewById(R.id.video_save).performClick();
        // The image field was left empty, so saving keeps the form open and only shows a toast.
        assertFalse(category.isFinishing());
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());

        // no category saved yet, so none can be chosen
        Activity wallpaper = form(R.id.video_addImages, video_admin_AddWallpapers.class);
        fill(wallpaper, R.id.video_wallpaper_title, "Sea");
        fill(wallpaper, R.id.video_wallpaper_video, TestData.url("Sea"));
        wallpaper.findViewById(R.id.video_save).performClick();
        // Title and video are filled, but with no category to choose the save is refused and no
        // wallpaper is written.
        assertFalse(wallpaper.isFinishing());
        assertEquals("[]", TestData.stored("title", "wallpapers").toString());
        assertEquals("[]", TestData.stored("Name", "WallpapersApp", "Categories").toString());
    }

    @Test
    public void closedTabsLetGoOfTheDatabase() throws Exception {
        TestData.category("Nature");
        TestData.wallpaper("Sea", "Nature", "1");
        shadowOf(Looper.getMainLooper()).idle(); // screens already open show them
        // The baseline is taken with the setUp activity still open, so only what the second
        // activity adds is expected to go away.
        int before = TestData.listeners();
        ActivityController<video_admin_MainActivity> controller = Robolectric.buildActivity(video_admin_MainActivity.class).setup();
        admin = controller.get();
        TestData.laidOut(tab(0, R.id.wallpaper_list));
        TestData.laidOut(tab(1, R.id.video_vertical_recyclerview));
        // A write made while both tabs are open, so the check also covers what the screen does
        // when data changes under it.
        TestData.category("City");
        // The full pause, stop and destroy sequence must release every listener the second screen
        // added, bringing the count back to the baseline.
        controller.pause().stop().destroy();
        assertEquals(before, TestData.listeners());
    }

    @Test
    public void categoryTabOpensItsWallpapersAndDeletesWithThem() {
        TestData.category("Nature");
        TestData.category("City");
        TestData.wallpaper("Sea", "Nature", "0");
        TestData.wallpaper("Lake", "Nature", "0");
        TestData.wallpaper("Road", "City", "0");
        RecyclerView categories = tab(1, R.id.video_vertical_recyclerview);
        // The first row is Nature, the category added first. Tapping its thumbnail asks for the
        // admin category screen, which is built here from that Intent.
        categories.getChildAt(0).findViewById(R.id.video_cat_image_thumb).performClick();
        Activity screen = Robolectric.buildActivity(video_admin_Category_name.class, TestData.next()).setup().get();
        RecyclerView list = screen.findViewById(R.id.wallpaper_list);
        assertEquals("[Sea, Lake]", TestData.texts(list, R.id.video_item_name).toString());

        // Tapping a row asks for the admin full screen and passes the wallpaper's title as the
        // title_key extra.
        list.getChildAt(0).performClick();
        Intent full = TestData.next();
        assertEquals(video_admin_Full_screen.class.getName(), full.getComponent().getClassName());
        assertEquals("Sea", full.getStringExtra("title_key"));
        list.getChildAt(0).findViewById(R.id.video_delete_item).performClick();
        assertEquals("[Lake, Road]", TestData.stored("title", "wallpapers").toString());

        // Deleting the category row also deletes its remaining wallpaper, Lake, which leaves only
        // City and Road.
        categories.getChildAt(0).findViewById(R.id.video_delete_category).performClick();
        assertEquals("[City]", TestData.stored("Name", "WallpapersApp", "Categories").toString());
        assertEquals("[Road]", TestData.stored("title", "wallpapers").toString());
    }
}
