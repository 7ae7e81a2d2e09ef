/*
 * Drives laundry with a remote config that turns on one interstitial hotspot, then checks the
 * daily counts AdManager keeps in the preferences and the countdown screen that some ads pass
 * through. Each ad test goes through launchWithRemote, which launches once to decode the bundled
 * config, publishes a newer version with one hotspot field built by ad, installs Play Services and
 * launches again, so the second launch reads the ad rule. Expected values and preference keys come
 * from cfg, so they follow the bundled config rather than literals.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

/** Interstitial ads as the remote config turns them on, and the countdown before them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppHarness
{
    @Test
    public void theAdmobLaunchAdRunsTheCountdownAndShowsWhenItReturnsOk()
    {
        // The field becomes "5,1500,5,0,1,1000,<network>,launch-unit": with a skip of 0 and a gap
        // of 1 every call may show, and 1500 is the delay the countdown is idled for below.
        laundry home = launchWithRemote(data -> data.washington21 = ad("filtering", 1500, "launch-unit")).get();

        // The launch counted one hotspot under the key stored at mass and one under the key at
        // agility; both are today's counts in the preferences.
        assertEquals(1, AdManager.getHotspotCount(home, cfg("mass")));
        assertEquals(1, AdManager.getHotspotCount(home, cfg("agility")));
        // The ad is not shown at once: laundry starts a countdown for a result, with the request
        // code stored under yadav.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(num("yadav"), started.requestCode);

        // The countdown is built from the captured intent so it gets the same extras; the text
        // checked next is the first child of its content view's first child.
        ActivityController<CountdownActivity> countdown = Robolectric.buildActivity(CountdownActivity.class, started.intent).setup();
        ViewGroup layout = (ViewGroup) ((ViewGroup) countdown.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(cfg("puppy"), ((TextView) layout.getChildAt(0)).getText().toString());
        // rushing is a preference the app rewrites as the ad flow moves on; while the countdown
        // runs it holds the value at achyut.
        assertEquals(cfg("achyut"), cfg("rushing"));
        // Idling for exactly the 1500 ms delay is enough for the countdown to finish with
        // RESULT_OK and an extra under the key at pretty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(countdown.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown.get()).getResultCode());
        Intent result = shadowOf(countdown.get()).getResultIntent();
        assertTrue(result.hasExtra(cfg("pretty")));

        // Handing that result back to laundry shows the ad, after which rushing holds the value at
        // paramananda.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(cfg("paramananda"), cfg("rushing"));
    }

    @Test
    public void theCountdownWithoutExtrasSetsNoResult()
    {
        // The launch puts the decoded config into the preferences; the countdown is then built
        // with no intent extras at all.
        launch();
        CountdownActivity countdown = Robolectric.buildActivity(CountdownActivity.class).setup().get();
        // Ten seconds of idling never finish it and the result stays at the default
        // RESULT_CANCELED, so without extras the countdown neither ends nor reports back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(countdown.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(countdown).getResultCode());
    }

    @Test
    public void theFacebookLaunchAdShowsOnLoadWithoutCountdownOrCount() throws Exception
    {
        // Clearing the static slot first means the ad read after the launch is the one that launch
        // created and loaded.
        Field slot = AdManager.class.getDeclaredField("facebookInterstitialAlt");
        slot.setAccessible(true);
        slot.set(null, null);

        laundry home = launchWithRemote(data -> data.washington21 = ad("businesses", 1500, "launch-placement")).get();

        // This network's ad loads into the static slot and shows from there: no countdown is
        // started for a result and the hotspot count stays 0.
        assertTrue(((com.facebook.ads.InterstitialAd) slot.get(null)).isAdLoaded());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals(0, AdManager.getHotspotCount(home, cfg("mass")));
    }

    @Test
    public void theUnityLaunchAdShowsWhenReadyOrAlreadyReadyAndCountsTheCompletedView()
    {
        laundry home = launchWithRemote(data -> data.washington21 = ad("repaired", 0, "game#launch-placement")).get();

        // This network's views are counted in the released counter, not the hotspot one, under
        // both keys.
        assertEquals(1, AdManager.getReleasedCount(home, cfg("mass")));
        assertEquals(1, AdManager.getReleasedCount(home, cfg("agility")));

        // A second launch with the same config adds one more released view, so the count grows per
        // show within the daily limit of 5.
        launch();
        assertEquals(2, AdManager.getReleasedCount(home, cfg("mass")));
    }

    @Test
    public void galleryViewsShowThePreloadedAdOnceTheyPassTheConfiguredCount()
    {
        // Only the gallery hotspot, washington22, is on, with a delay of 0.
        laundry home = launchWithRemote(data -> data.washington22 = ad("filtering", 0, "gallery-unit")).get();
        Gallery gallery = (Gallery) home.findViewById(R.id.thayanban);
        Adapter items = gallery.getAdapter();
        // views is caravan from the cached config plus 5; that many getView calls show no gallery
        // ad, and the next call does.
        long views = new Gson().fromJson(cfg("flashers"), RemoteConfig.class).caravan + 5;
        // Zeroing laundry's counters makes the count start with this loop, not with views built
        // while the gallery was laid out at launch.
        home.viewCount = 0;
        home.galleryAdTriggers = 0;

        // The modulo keeps positions inside the adapter, since the number of views asked for can
        // exceed the number of items.
        for (int i = 0; i < views; i++) items.getView(i % items.getCount(), null, gallery);
        assertEquals(0, AdManager.getHotspotCount(home, cfg("carbon")));

        items.getView(0, null, gallery);
        assertEquals(1, AdManager.getHotspotCount(home, cfg("carbon")));
        // rushing ends at paramananda, as it does after the countdown ad is shown.
        assertEquals(cfg("paramananda"), cfg("rushing"));
    }
}
