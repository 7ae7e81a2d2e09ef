// Stand-in for the Facebook Audience Network SDK (not served by the registries here): an
// interstitial with no network; loadAd reports loaded later on the main thread, show reports it
// displayed, and destroy forgets it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A load still pending when the ad is destroyed is dropped.
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad; before it has loaded or after destroy, nothing happens. */
    public void show() {
        if (loaded && adListener != null) {
            adListener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
