/*
 * Builds the main user screen and routes navigation from two places. A toolbar with a drawer
 * toggle sits on top, and a bottom bar swaps four tab fragments into one container. A side drawer
 * launches the rate, more-apps, share, admin and privacy screens, and a button opens the
 * live-wallpaper picker and then shows an interstitial. onCreate puts the first tab in place,
 * starts a native ad load and checks for an immediate app update. Both callbacks fire later, on
 * their own. Taps from either navigation view go through the same handler, which always closes the
 * drawer afterwards.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_AdsUtils;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_LiveWallpapers.video_livewall_MainActivity;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity.video_admin_MainActivity;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment.video_Tab1;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment.video_Tab2;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment.video_Tab3;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment.video_Tab4;

/**
 * Both listener interfaces declare the same onNavigationItemSelected(MenuItem) signature, so one
 * method serves taps from the bottom bar and from the drawer.
 */
public class video_MainActivity extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {

    boolean isLoading;
    Toolbar video_toolbar;

    RelativeLayout video_rl_livevideo;
    AppUpdateManager updateManager;
    /**
     * Request code passed to startUpdateFlowForResult so the result of the update flow can be told
     * apart from other activity results.
     */
    private static final int REQUEST_CODE=2033;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_main_activity_layout);
        video_toolbar = findViewById(R.id.video_toolbar);
        video_toolbar.setTitleTextColor(Color.WHITE);
        video_toolbar = findViewById(R.id.video_toolbar);
        video_toolbar.setTitle(R.string.app_name);
        // Fills the fragment container with the first tab before the user picks any navigation
        // item.
        loadFragment(new video_Tab1());
        BottomNavigationView bottomNavigationView = findViewById(R.id.video_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation button; syncState then draws that button to
        // match whether the drawer is open or closed right now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, video_toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.video_nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        video_rl_livevideo=findViewById(R.id.btn_choose_video);
        video_rl_livevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(video_MainActivity.this, video_livewall_MainActivity.class);
                startActivity(i);
                // The wallpaper screen is started first, and the interstitial helper is called
                // right after, with this activity as its context.
                video_AdsUtils.native_ShowInterstitial(video_MainActivity.this);
            }
        });
        // Both calls return at once; the ad template and any update flow appear only when their
        // async callbacks run.
        loadNativeAd();
        CheckUpdate();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tab tap builds a new fragment instance, so a tab's state is not kept when switching
        // away and back; the other items launch activities or intents.
        switch (item.getItemId()) {
            case R.id.home:
                loadFragment(new video_Tab1());
                break;
            case R.id.category_ic:
                loadFragment(new video_Tab2());
                break;
            case R.id.trending_ic:
                loadFragment(new video_Tab3());
                break;
            case R.id.favorite:
                loadFragment(new video_Tab4());
                break;
            case R.id.rateapp:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.moreapp:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreapps))));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreapps).replace("market://", "https://play.google.com/store/"))));
                }
                break;
            case R.id.shareapp:
                // Shares this package's web store link as plain text through the system chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                String textToSend = "https://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, textToSend);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Share to ..."));
                break;
            case R.id.admin:
                startActivity(new Intent(this, video_admin_MainActivity.class));
                break;
            case R.id.privacypolicy:
                startActivity(new Intent(this, video_privacy_policy.class));
                break;
        }

        // Runs for every item, including bottom-bar taps when the drawer is already closed;
        // returning true marks the tapped item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns false and does nothing for a null fragment; no caller here checks the result.
     * replace removes whatever fragment the container held, and commit schedules the change rather
     * than applying it at once.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.video_fragment_container, fragment).commit();
            return true;
        }
        return false;
    }

    /**
     * Requests one native ad for the ad unit id from resources. The template view is styled,
     * filled and made visible only when a load succeeds; otherwise it keeps the visibility set in
     * the layout.
     */
    private void loadNativeAd() {

        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.appnativebanner))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                        TemplateView template = findViewById(R.id.video_my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        template.setVisibility(View.VISIBLE);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, starts After_Splash and finishes this activity, so back
        // always leads to that screen.
        Intent intent = new Intent(video_MainActivity.this, After_Splash.class);
        startActivity(intent);
        finish();

    }
    private void CheckUpdate() {
        // Kept in a field because the success callback needs the same manager to start the flow.
        updateManager = AppUpdateManagerFactory.create(this);
        updateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Only an available update that allows the IMMEDIATE type starts the full-screen
                // update flow; a SendIntentException is printed and the activity carries on.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, video_MainActivity.this, REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

}
