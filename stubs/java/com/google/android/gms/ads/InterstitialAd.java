// Stand-in for the AdMob (Google Mobile Ads) SDK (not served by the registries here): an
// interstitial with no network; loadAd reports loaded later on the main thread, and show reports
// the ad opened.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** No network here, so the ad unit names nothing to fetch. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad; before it has loaded, nothing happens. */
    public void show() {
        if (loaded && adListener != null) {
            adListener.onAdOpened();
        }
    }
}
