// Stand-in for the AdMob (Google Mobile Ads) SDK (not served by the registries here): the
// callbacks of an interstitial ad, all empty so callers override only what they need.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
