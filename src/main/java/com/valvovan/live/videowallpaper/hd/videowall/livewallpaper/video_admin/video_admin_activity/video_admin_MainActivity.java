/*
 * Admin home screen with a toolbar, two buttons that open the add-category and add-wallpaper
 * screens, and a three-tab strip linked to a ViewPager. Tapping a tab moves the pager through
 * onTabSelected. Swiping a page moves the tab through a TabLayoutOnPageChangeListener, so the two
 * stay in step both ways.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_utils.video_admin_Pager;

/**
 * The activity registers itself as the tab listener in onCreate. Only selection does anything;
 * reselecting or unselecting a tab is ignored.
 */
public class video_admin_MainActivity extends AppCompatActivity
        implements TabLayout.OnTabSelectedListener {
    Toolbar admin_toolbar;
    Button addCategory, addImages;
    private TabLayout admin_tabLayout;
    private ViewPager admin_viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_cat_activity_main);
        admin_toolbar = findViewById(R.id.video_toolbar);
        admin_toolbar.setTitleTextColor(Color.WHITE);
        admin_toolbar = findViewById(R.id.video_toolbar);
        addCategory = findViewById(R.id.video_addCategory);
        addImages = findViewById(R.id.video_addImages);
        admin_toolbar.setTitle(R.string.app_name);
        addCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(video_admin_MainActivity.this, video_AddCategory.class);
                startActivity(intent);

            }
        });

        addImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(video_admin_MainActivity.this, video_admin_AddWallpapers.class);
                startActivity(intent);

            }
        });

        // The tabs must be added before the pager adapter is built, because the adapter gets its
        // page count from getTabCount(), which is 3 here. A tab added after that point would have
        // no page.
        admin_tabLayout = findViewById(R.id.video_tabLayout);
        admin_tabLayout.addTab(admin_tabLayout.newTab().setIcon(R.drawable.home).setText("Home"));
        admin_tabLayout.addTab(admin_tabLayout.newTab().setIcon(R.drawable.category_ic).setText("Categories"));
        admin_tabLayout.addTab(admin_tabLayout.newTab().setIcon(R.drawable.video_trending_ic).setText("Trending"));
        admin_tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        admin_viewPager = findViewById(R.id.video_pager);
        video_admin_Pager adapter = new video_admin_Pager(getSupportFragmentManager(), admin_tabLayout.getTabCount());
        admin_viewPager.setAdapter(adapter);
        // This listener carries page swipes to the tab strip. The tab listener set on the next
        // line handles the other direction.
        admin_viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(admin_tabLayout));
        admin_tabLayout.setOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(@NonNull TabLayout.Tab tab) {
        // Tab position is used directly as the page index, so tab N is expected to show page N.
        // The order of the addTab calls above must match the pager's page order.
        admin_viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
