/*
 * Holds one helper that, given an activity context, fetches an interstitial using the ad unit id
 * from the app's string resources and displays it from the load callback.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class video_AdsUtils {

    // requests an interstitial ad and shows it once one has loaded
    public static void native_ShowInterstitial(final Context context) {
        // The context is cast to Activity only when the ad arrives, so callers must pass an
        // Activity; the ad then appears over it whenever loading finishes.
        InterstitialAd.load(context, context.getString(R.string.appinterstitial), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.show((Activity) context);
                    }
                });
    }
}
