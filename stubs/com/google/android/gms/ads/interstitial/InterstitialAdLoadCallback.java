// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (an ad service, not rebuilt).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
