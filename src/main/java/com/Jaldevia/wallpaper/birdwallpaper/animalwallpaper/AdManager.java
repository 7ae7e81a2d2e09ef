/*
 * Wraps three interstitial networks (AdMob, Facebook Audience Network and Unity Ads) behind static
 * methods, picking one by comparing adType with network names that init reads from
 * SharedPreferences. init must run first, since it loads those names, the date separator and the
 * request code, and setAdType must run before any loading or showing. There are two slots: loadAd
 * fills one and shows it once loaded, while preload fills the other, which isAdReady checks and
 * showAd shows later. showAd and showAfterLoad add to per-day "hotspots" counters and may open
 * CountdownActivity for a delay; onActivityResult then calls showLoadedAd, and listeners add to
 * per-day "released" counters. All state is static and shared, so the last call decides which slot
 * and keys later callbacks use.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {
    /**
     * Set by showAd; its class name is checked against currentActivity, and it launches the
     * countdown on the preload path.
     */
    private static Activity resultActivity;
    /**
     * Preload slot for AdMob, filled by preload, checked by isAdReady and shown by showLoadedAd
     * when fromAdLoaded is false.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialAlt;
    /**
     * Load-and-show slot for Facebook, filled by loadAd; the naming is the reverse of the AdMob
     * pair, where the Alt field is the preload slot.
     */
    private static InterstitialAd facebookInterstitialAlt;
    /**
     * Unity ids for the preload slot, reset to empty on every Unity preload and left empty when
     * the key cannot be split into two parts.
     */
    public static String unityPlacementIdAlt="", unityGameIdAlt="";
    /**
     * requestCode is passed to startActivityForResult and matched in onActivityResult;
     * requestCount grows on every loadAd and preload call, and isAdReady answers false while it is
     * zero.
     */
    private static int requestCode,requestCount=0;
    private static SharedPreferences prefs;
    /**
     * Filled once by init from preferences; facebookType staying null is how init knows it has not
     * run yet.
     */
    private static String adType,facebookType,admobType,unityType,dateSeparator,emptyString,errorSuffix,fallbackRequestCode;
    private static AdRequest adRequest;
    /**
     * Preload slot for Facebook, the one isAdReady checks.
     */
    private static InterstitialAd facebookInterstitial;
    /**
     * Load-and-show slot for AdMob; its listener hands off to showAfterLoad.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * preloadHotspotKey and loadHotspotKey are read when a listener fires, not when it is created,
     * so a newer call to the same method before the callback redirects the release count to the
     * newer key.
     */
    public static String unityPlacementId="",unityGameId="", preloadHotspotKey,loadHotspotKey,lastAdKey,lastHotspotKey;
    /**
     * Set by loadAd and preload; showAd refuses to run for an activity of a different class, and
     * Unity ads and the showAfterLoad countdown are started on it.
     */
    private static Activity currentActivity;
    /**
     * activityContext comes from loadAd or preload and appContext from showAd; each is used for
     * toasts in the methods that follow those calls.
     */
    private static Context activityContext, appContext;
    /**
     * True after showAfterLoad and false after showAd; showLoadedAd uses it to choose between the
     * load-and-show slot and the preload slot.
     */
    private static boolean fromAdLoaded;
    /**
     * The type is lowercased, while the stored network names are compared as stored, so a name
     * with capitals in preferences never matches; a null type throws here.
     */
    public static void setAdType(String type){
        adType = type.toLowerCase();
    }

    /**
     * Only the first call does work; later calls return at once because facebookType is no longer
     * null.
     */
    public static void init(Activity activity) {
        if(facebookType==null){
            prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

            requestCount=0;
            emptyString = "";
            // Each value falls back to an empty string when its preference is missing.
            errorSuffix = prefs.getString("scans", emptyString);
            fallbackRequestCode = prefs.getString("sunflower", emptyString);
            facebookType = prefs.getString("businesses", emptyString);
            admobType = prefs.getString("filtering", emptyString);
            unityType = prefs.getString("repaired", emptyString);
            // The request code is parsed from one preference with another as its default; if
            // neither holds an integer, parseInt throws and init stops here, yet facebookType is
            // already set, so later init calls skip the block.
            requestCode = Integer.parseInt(prefs.getString("yadav", fallbackRequestCode));
            // java.sql.Date prints as yyyy-mm-dd, and removing this separator gives the yyyymmdd
            // part used in every per-day counter key.
            dateSeparator = "-";
        }
    }
    /**
     * Reads today's "hotspots" counter for one key, or 0 when none exists; the key is built
     * exactly as in showAd, and init must have run so that dateSeparator is set.
     */
    public static long getHotspotCount(Activity activity, String hotspotKey){
        String key = "hotspots" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + hotspotKey;
        prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Reads today's "released" counter for one key, or 0; the listeners in loadAd and preload
     * write these counters.
     */
    public static long getReleasedCount(Activity activity, String hotspotKey){
        String key = "released" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + hotspotKey;
        prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }
    /**
     * Counts one more call for patternStart and decides whether this call should show an ad. The
     * counter has no date in its key, so it keeps growing across days. The limit is read from the
     * "gospel" key, which this method never writes. Null arguments throw on unboxing, and a
     * patternGap of zero throws ArithmeticException at the modulo.
     */
    public static Boolean shouldShowAd(Activity activity, String patternStart , Long patternSkip,Long patternGap, Long patternMax){
        prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String hotspotKey = "pattern"+patternStart;


        Long hotspotCount = 0L;
        // hotspotCount is the count before this call, and total includes it; the test below uses
        // both.
        hotspotCount = prefs.getLong(hotspotKey, 0);
        Long total = hotspotCount+1;
        editor.putLong(hotspotKey,total);
        // apply updates the in-memory preferences at once, so a call made right after sees the new
        // count even before the disk write ends.
        editor.apply();
        prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

        String showKey = "gospel"+patternStart;


        Long showCount = prefs.getLong(showKey, 0);

        Long remainder = hotspotCount-patternSkip;
        // Example with skip 2, gap 3 and max 5: calls 1 and 2 fail total > 2; on call 3 the
        // earlier count is 2, so the remainder is 0 and it passes; call 4 leaves remainder 1;
        // calls 6, 9 and so on pass again while the "gospel" count stays below 5.
        if (total> patternSkip && remainder%patternGap==0 && showCount<patternMax) {
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Loads into the load-and-show slot and shows the ad as soon as it loads. adHotspotKey is kept
     * in loadHotspotKey so the listeners can count releases against it.
     */
    public static void loadAd(String key, final Activity activity, final Long adDelay, final String adHotspotKey) {
        // prefs is re-read from the calling activity, so the catch block below can still use it.
        prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

        try {
            // These shared fields are what the listeners read later, when the callback fires.
            currentActivity = activity;
            activityContext = activity;
            loadHotspotKey = adHotspotKey;
            lastAdKey = adHotspotKey;


            // Counted even when adType matches no network, which makes isAdReady go past its zero
            // check.
            requestCount++;
            // The branches are tested in order, so if several stored names are equal, for example
            // all empty, the AdMob branch wins; a null adType throws here and lands in the catch.
            if (adType.equals(admobType)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(key);
                // The request is kept in a shared field that preload also overwrites.
                adRequest = new AdRequest.Builder().build();
                admobInterstitial
                        .setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            // Adds one to today's release counter for loadHotspotKey and one to
                            // the counter for the key stored under "agility", giving a per-hotspot
                            // count and a shared total. If both keys are the same, both reads see
                            // the old value, so the counter rises by one, not two.
                            public void onAdLeftApplication() {
                                SharedPreferences.Editor editor = prefs.edit();
                                String dateValue = new Date(System.currentTimeMillis()).toString();
                                String key = "released" + dateValue.replace(dateSeparator, emptyString) + loadHotspotKey;

                                Long hotspotCount = 0L;

                                hotspotCount = prefs.getLong(key, 0);

                                editor.putLong(key, ++hotspotCount);

                                key = "released" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
                                hotspotCount = prefs.getLong(key, 0);
                                editor.putLong(key, ++hotspotCount);

                                editor.apply();
                                // Refreshes the shared prefs field from the activity that made the
                                // request.
                                prefs = currentActivity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // The error code is printed with the stored suffix; a toast
                                // appears only while the "nets" preference is true, as in every
                                // error path here.
                                System.out.println(errorCode+errorSuffix);
                                if (prefs.getBoolean("nets", false)) {
                                    Toast.makeText(activityContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                                }
                            }
                            @Override
                            public void onAdLoaded() {
                                // Shows through showAfterLoad with the delay and hotspot key
                                // captured when loadAd was called, so the hotspots count and any
                                // countdown apply.
                                if (admobInterstitial != null) {
                                    showAfterLoad(currentActivity, adDelay, adHotspotKey);
                                }
                            }

                            @Override
                            public void onAdOpened() {
                            }

                        });

                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // Facebook's load-and-show slot is the Alt field, unlike AdMob's.
                facebookInterstitialAlt = new InterstitialAd(activity, key);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("nets", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shown directly rather than through showAfterLoad, so no hotspots count
                        // is written and adDelay has no effect for Facebook.
                        if(facebookInterstitialAlt!=null){
                           facebookInterstitialAlt.show();
                        }
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same double release count as the AdMob listener, keyed by
                        // loadHotspotKey.
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateValue = new Date(System.currentTimeMillis()).toString();
                        String key = "released" + dateValue.replace(dateSeparator, emptyString) + loadHotspotKey;

                        Long hotspotCount = 0L;

                        hotspotCount = prefs.getLong(key, 0);

                        editor.putLong(key, ++hotspotCount);

                        key = "released" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
                        hotspotCount = prefs.getLong(key, 0);
                        editor.putLong(key, ++hotspotCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitialAlt.loadAd();
            } else if (adType.equals(unityType)) {
                // key holds "gameId#placementId"
                String idArray[] = key.split("#");
                // Cleared first, so a malformed key leaves the ids empty instead of keeping those
                // from an earlier call.
                unityGameId = "";
                unityPlacementId = "";

                // "a#b#c" splits into three parts and "abc" into one; both fall to the toast
                // below.
                if (idArray.length == 2) {
                    unityGameId = idArray[0];
                    unityPlacementId = idArray[1];
                    // When the placement is already ready, it is shown at once.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The "nets" flag doubles as Unity's test-mode argument; the listener
                        // shows only when the ready placement matches, and like Facebook it skips
                        // showAfterLoad, so no hotspots count or delay applies.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            public void onUnityAdsReady(String placementId) {
                                if (placementId.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }

                            }

                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // Completed and failed playbacks both add to the release counters;
                                // a skipped one adds nothing.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateValue = new Date(System.currentTimeMillis()).toString();
                                    String key = "released" + dateValue.replace(dateSeparator, emptyString) + loadHotspotKey;

                                    Long hotspotCount = 0L;

                                    hotspotCount = prefs.getLong(key, 0);

                                    editor.putLong(key, ++hotspotCount);

                                    key = "released" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
                                    hotspotCount = prefs.getLong(key, 0);
                                    editor.putLong(key, ++hotspotCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("deadly", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateValue = new Date(System.currentTimeMillis()).toString();
                                    String key = "released" + dateValue.replace(dateSeparator, emptyString) + loadHotspotKey;

                                    Long hotspotCount = 0L;

                                    hotspotCount = prefs.getLong(key, 0);

                                    editor.putLong(key, ++hotspotCount);

                                    key = "released" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
                                    hotspotCount = prefs.getLong(key, 0);
                                    editor.putLong(key, ++hotspotCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("deadly", Context.MODE_PRIVATE);
                                }
                            }
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("nets", false)) {
                                    Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
                                }

                            }
                            public void onUnityAdsStart(String placementId) {
                            }
                        },prefs.getBoolean("nets", false));
                    } else {
                        UnityAds.show(currentActivity, unityPlacementId);
                    }
                } else {
                    // A key without exactly one '#' shows the message stored under "yadumani" when
                    // "nets" is on.
                    if (prefs.getBoolean("nets", false)) {
                        Toast.makeText(activityContext, prefs.getString("yadumani", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the method, including a null adType, is printed and optionally
            // toasted rather than thrown.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("nets", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Mirrors loadAd but fills the preload slot and never shows: its listeners only count releases
     * against preloadHotspotKey and report errors, and showing is left to showAd and then
     * showLoadedAd.
     */
    public static void preload(String key, final Activity activity, String adHotspotKey) {
        prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

        try {
            currentActivity = activity;
            activityContext = activity;
            preloadHotspotKey = adHotspotKey;
            lastAdKey = adHotspotKey;

            requestCount++;
            if (adType.equals(admobType)) {
                // AdMob's preload slot is the Alt field, the one isAdReady and showLoadedAd check.
                admobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(key);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt
                        .setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            public void onAdLeftApplication() {
                                SharedPreferences.Editor editor = prefs.edit();
                                String dateValue = new Date(System.currentTimeMillis()).toString();
                                String key = "released" + dateValue.replace(dateSeparator, emptyString) + preloadHotspotKey;

                                Long hotspotCount = 0L;
                                hotspotCount = prefs.getLong(key, 0);
                                editor.putLong(key, ++hotspotCount);

                                key = "released" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
                                hotspotCount = prefs.getLong(key, 0);
                                editor.putLong(key, ++hotspotCount);

                                editor.apply();
                                prefs = currentActivity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Logged under the "forest" tag with the stored suffix.
                                Log.e("forest", errorCode+errorSuffix);
                                if (prefs.getBoolean("nets", false)) {
                                    Toast.makeText(activityContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                                }
                            }
                            // Nothing is done on load; the ad waits until isAdReady reports it and
                            // showAd shows it.
                            @Override
                            public void onAdLoaded() {

                            }

                            @Override
                            public void onAdOpened() {
                            }
                        });
                admobInterstitialAlt.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // Facebook's preload slot is the field without Alt.
                facebookInterstitial = new InterstitialAd(activity, key);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("forest", adError.getErrorMessage()+errorSuffix);
                        if (prefs.getBoolean("nets", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Release counting keyed by preloadHotspotKey as read at click time.
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateValue = new Date(System.currentTimeMillis()).toString();
                        String key = "released" + dateValue.replace(dateSeparator, emptyString) + preloadHotspotKey;

                        Long hotspotCount = 0L;

                        hotspotCount = prefs.getLong(key, 0);

                        editor.putLong(key, ++hotspotCount);

                        key = "released" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
                        hotspotCount = prefs.getLong(key, 0);
                        editor.putLong(key, ++hotspotCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("deadly", Context.MODE_PRIVATE);


                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // key holds "gameId#placementId"
                String idArray[] = key.split("#");
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";
                if (idArray.length == 2) {
                    unityGameIdAlt = idArray[0];
                    unityPlacementIdAlt = idArray[1];
                    // When the placement is already ready nothing is started, and isAdReady then
                    // returns true for it.
                    if (!UnityAds.isReady(unityPlacementIdAlt)) {
                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {
                            // Left empty, so readiness is found only by polling isAdReady.
                            public void onUnityAdsReady(String placementId) { }
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // As in loadAd, completed and failed plays count a release and
                                // skipped plays do not.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateValue = new Date(System.currentTimeMillis()).toString();
                                    String key = "released" + dateValue.replace(dateSeparator, emptyString) + preloadHotspotKey;

                                    Long hotspotCount = 0L;
                                    hotspotCount = prefs.getLong(key, 0);
                                    editor.putLong(key, ++hotspotCount);

                                    key = "released" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
                                    hotspotCount = prefs.getLong(key, 0);
                                    editor.putLong(key, ++hotspotCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateValue = new Date(System.currentTimeMillis()).toString();
                                    String key = "released" + dateValue.replace(dateSeparator, emptyString) + preloadHotspotKey;

                                    Long hotspotCount = 0L;
                                    hotspotCount = prefs.getLong(key, 0);
                                    editor.putLong(key, ++hotspotCount);

                                    key = "released" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
                                    hotspotCount = prefs.getLong(key, 0);
                                    editor.putLong(key, ++hotspotCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("nets", false)) {
                                    Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
                                }
                            }

                            public void onUnityAdsStart(String placementId) {
                            }
                        },prefs.getBoolean("nets", false));
                    }

                }
            } else {
                // Unlike loadAd, preload reports an adType that matches no network.
                if (prefs.getBoolean("nets", false)) {
                    // This local shadows the shared field but reads the same preference file.
                    SharedPreferences prefs = activityContext.getSharedPreferences("deadly", Context.MODE_PRIVATE);
                    String yadumani = prefs.getString("yadumani",emptyString);
                    Toast.makeText(activityContext, yadumani, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Logged twice, once to standard output and once under the "forest" tag.
            Log.e("forest", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("nets", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Answers whether the preload slot holds an ad ready to show for this screen; each
     * false-returning check comes before any network call.
     */
    public static boolean isAdReady(Activity activity){
        if(currentActivity==null){
            return false;
        }
        if(activity==null){
            return false;
        }
        prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

        // Compares class names, so a new instance of the same activity class still counts as a
        // match.
        if(!currentActivity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }
        try {
            // No loadAd or preload call has happened yet in this process.
            if(requestCount==0){
                return false;
            }
            if(adType.equals(admobType)){
                if(admobInterstitialAlt==null){
                    return false;
                }
                return admobInterstitialAlt.isLoaded();
            }
            else if(adType.equals(facebookType)){
                if(facebookInterstitial==null){
                    return false;
                }
                return facebookInterstitial.isAdLoaded();
            }
            else if(adType.equals(unityType)){
                // Uses the preload placement id, which is empty when the last Unity preload key
                // was malformed.
                return UnityAds.isReady(unityPlacementIdAlt);
            }
            else{
                if (prefs.getBoolean("nets", false)) {
                    // appContext is set only by showAd, so this toast depends on showAd having run
                    // earlier.
                    Toast.makeText(appContext, prefs.getString("yadumani", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("forest", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("nets", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }
    /**
     * Shows the preload slot: it checks the screen, adds today's hotspot counts and either waits
     * through CountdownActivity or shows at once.
     */
    public static void showAd(Activity activity, long adDelay, String adHotspotKey) {
        prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

        // Makes showLoadedAd pick the preload slot.
        fromAdLoaded=false;
        try {
            resultActivity = activity;
            appContext = activity.getApplicationContext();

            // A null currentActivity, when neither loadAd nor preload has run, throws here and
            // ends in the catch.
            if(!currentActivity.getLocalClassName().equals(resultActivity.getLocalClassName())){
                // A different screen class gets the "reform" message and writes no count.
                if (prefs.getBoolean("nets", false)) {
                    Toast.makeText(appContext, prefs.getString("reform",emptyString), Toast.LENGTH_LONG).show();
                }

                return;
            }
            lastHotspotKey = adHotspotKey;

            SharedPreferences.Editor editor = prefs.edit();
            String dateValue = new Date(System.currentTimeMillis()).toString();
            // Example: hotspot key "home" on a yyyy-mm-dd day gives "hotspots" + yyyymmdd +
            // "home"; the second key below uses the "agility" value as a shared total.
            String key = "hotspots" + dateValue.replace(dateSeparator, emptyString) + adHotspotKey;

            Long hotspotCount = 0L;

            hotspotCount = prefs.getLong(key, 0);

            editor.putLong(key, ++hotspotCount);

            key = "hotspots" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
            hotspotCount = prefs.getLong(key, 0);
            editor.putLong(key, ++hotspotCount);

            editor.apply();

            prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);
            // Any non-zero delay, negative ones included, opens the countdown; CountdownActivity
            // starts no timer for a delay of zero or less, so no RESULT_OK comes back in that
            // case.
            if (adDelay != 0) {
                Intent intent = new Intent(appContext, CountdownActivity.class);

                intent.putExtra("senegal", adDelay);
                intent.putExtra("geology",prefs.getString("geology", emptyString));
                // The ad appears only if this activity passes its result on to
                // AdManager.onActivityResult, the only path from here to showLoadedAd.
                resultActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            Log.e("forest", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("nets", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Called from the AdMob load listener in loadAd; marks the load-and-show slot, adds today's
     * hotspot counts and shows after an optional countdown.
     */
    public static void showAfterLoad(Activity activity, long adDelay, String adHotspotKey) {
        prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);
        fromAdLoaded = true;
        try {
            lastHotspotKey = adHotspotKey;

            SharedPreferences.Editor editor = prefs.edit();
            String dateValue = new Date(System.currentTimeMillis()).toString();
            String key = "hotspots" + dateValue.replace(dateSeparator, emptyString) + adHotspotKey;

            Long hotspotCount = 0L;
            hotspotCount = prefs.getLong(key, 0);
            editor.putLong(key, ++hotspotCount);

            key = "hotspots" + dateValue.replace(dateSeparator, emptyString) + prefs.getString("agility", emptyString);
            hotspotCount = prefs.getLong(key, 0);
            editor.putLong(key, ++hotspotCount);

            editor.apply();
            prefs = activity.getSharedPreferences("deadly", Context.MODE_PRIVATE);

            if (adDelay != 0) {
                // Copies the "achyut" value into "rushing" before the countdown; CountdownActivity
                // writes the same value again on create.
                prefs.edit().putString("rushing", prefs.getString("achyut", emptyString)).apply();
                Intent intent = new Intent(activityContext, CountdownActivity.class);

                intent.putExtra("senegal", adDelay);
                intent.putExtra("geology",prefs.getString("geology", emptyString));
                // Started from the activity that called loadAd, so that activity must forward its
                // result to onActivityResult.
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            // Unlike the other methods, failures here are only toasted, not logged.
            if (prefs.getBoolean("nets", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * AdMob slots are dropped by clearing the fields, while Facebook ads have destroy called but
     * remain in their fields; Unity needs nothing, and an unknown type shows the "yadumani"
     * message.
     */
    public static void destroyAd(Activity activity) {
        try {
            if(adType!=null){
                if(adType.equals(admobType)){
                    if (admobInterstitialAlt != null) {
                        admobInterstitialAlt=null;
                    }
                    if( admobInterstitial != null){
                        admobInterstitial=null;
                    }
                }else if(adType.equals(facebookType)){
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if (facebookInterstitialAlt != null) {
                        facebookInterstitialAlt.destroy();
                    }
                }else if(!adType.equals(unityType)){
                    if (prefs.getBoolean("nets", false)) {
                        Toast.makeText(activity, prefs.getString("yadumani", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("forest", e.getMessage());
            if (prefs.getBoolean("nets", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter shadows the field, hence the class prefix; CountdownActivity returns
        // RESULT_OK only when its timer finishes, so closing it early shows nothing.
        if (requestCode == AdManager.requestCode && resultCode == Activity.RESULT_OK) {
            showLoadedAd();
        }
    }

    /**
     * Shows the slot picked by fromAdLoaded, writing the "paramananda" value into "rushing" just
     * before each show; it uses whatever prefs and contexts the last calls left.
     */
    static void showLoadedAd() {
        try {
            String paramanandaValue = prefs.getString("paramananda",emptyString);
            if (adType.equals(admobType)) {
                // True means the load-and-show slot (admobInterstitial), false the preload slot
                // (admobInterstitialAlt).
                if(fromAdLoaded){
                    if (admobInterstitial != null) {
                        prefs.edit().putString("rushing", paramanandaValue).apply();
                        admobInterstitial.show();

                    } 
                }else{
                    if (admobInterstitialAlt != null) {
                        prefs.edit().putString("rushing", paramanandaValue).apply();
                        admobInterstitialAlt.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                // For Facebook the pairing is reversed: the Alt field is the load-and-show slot.
                if(fromAdLoaded){
                    if (facebookInterstitialAlt != null) {
                        prefs.edit().putString("rushing", paramanandaValue).apply();
                        facebookInterstitialAlt.show();

                    }  
                }else{
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("rushing", paramanandaValue).apply();
                        facebookInterstitial.show();

                    } 
                }
                
            } else if (adType.equals(unityType)) {
                // Unity shows without checking readiness, using the load or preload placement id.
                if(fromAdLoaded){
                    prefs.edit().putString("rushing", paramanandaValue).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                }else{
                    prefs.edit().putString("rushing", paramanandaValue).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
                
            } else {
                if (prefs.getBoolean("nets", false)) {
                    Toast.makeText(appContext, prefs.getString("yadumani",emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("forest", e.getMessage());
            if (prefs.getBoolean("nets", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
