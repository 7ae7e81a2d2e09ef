// Stand-in for the Unity Ads SDK (not served by the registries here): no network and no dashboard,
// so the placements it knows are those asked about through isReady. initialize reports each of them
// ready later on the main thread, and show reports start then a completed finish.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    public enum FinishState {
        COMPLETED,
        SKIPPED,
        ERROR
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        SHOW_ERROR
    }

    private static final Set<String> placements = new LinkedHashSet<String>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {
    }

    /** Keeps the listener and, later on the main thread, reports every known placement ready. */
    public static void initialize(Activity activity, String gameId,
            IUnityAdsListener unityAdsListener, boolean testMode) {
        synchronized (UnityAds.class) {
            listener = unityAdsListener;
        }
        post(new Runnable() {
            @Override
            public void run() {
                IUnityAdsListener current;
                List<String> ready;
                synchronized (UnityAds.class) {
                    initialized = true;
                    current = listener;
                    ready = new ArrayList<String>(placements);
                }
                if (current != null) {
                    for (String placementId : ready) {
                        current.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    /** Records the placement, so initialize reports it, and says whether the SDK is initialized. */
    public static synchronized boolean isReady(String placementId) {
        if (placementId != null) {
            placements.add(placementId);
        }
        return initialized;
    }

    /** Reports, later on the main thread, the start and a completed finish of the placement. */
    public static void show(Activity activity, final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                IUnityAdsListener current;
                synchronized (UnityAds.class) {
                    current = listener;
                }
                if (current != null) {
                    current.onUnityAdsStart(placementId);
                    current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
