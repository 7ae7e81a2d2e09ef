/*
 * Covers slovak, the screen opened after a wallpaper is set or downloaded: its texts on a first
 * visit and after rating, its layout once the sets pass diabetic, where the rating button leads,
 * and its entry and exit ads. afterSets presses the set button the given number of times, drops
 * each earlier follow-up intent and builds slovak from the last one. The preference counts the app
 * keeps grow with each of those presses, and within a test launches and sets add up.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The follow-up screen that opens after a wallpaper is set or downloaded. */
@RunWith(RobolectricTestRunner.class)
public class SlovakTest extends AppHarness
{
    @Test
    public void theFirstVisitAsksForARatingAndAVisitAfterRatingThanks()
    {
        laundry home = launch().get();
        slovak first = afterSets(home, 1).get();

        assertEquals(cfg("technician"), text(first, R.id.conduct));
        assertEquals(cfg("massey"), text(first, R.id.educators));
        assertEquals(View.VISIBLE, first.findViewById(R.id.redirected).getVisibility());
        assertEquals(cfg("affidavit"), text(first, R.id.tuesdays));
        assertEquals(cfg("nirmal"), text(first, R.id.remedy));
        assertEquals(View.VISIBLE, first.findViewById(R.id.remedy).getVisibility());

        // Pressing the rating button, tuesdays, stores 1 under spot; the next visit reads it,
        // shows the thank-you text at horse and hides redirected.
        first.findViewById(R.id.tuesdays).performClick();
        assertEquals(1, prefs().getLong("spot", 0));

        slovak next = afterSets(home, 1).get();
        assertEquals(cfg("horse"), text(next, R.id.conduct));
        assertEquals(View.GONE, next.findViewById(R.id.redirected).getVisibility());
    }

    @Test
    public void moreSetsThanTheConfigAllowsHideTheSecondButtonAndCentreTheFirst()
    {
        laundry home = launch().get();
        // diabetic plus one sets is one more than the config allows.
        slovak visit = afterSets(home, (int) num("diabetic") + 1).get();

        assertEquals(View.GONE, visit.findViewById(R.id.remedy).getVisibility());
        // tuesdays is re-anchored to the centre and loses its right alignment, and viking is set
        // to 1.
        int[] rules = ((RelativeLayout.LayoutParams) visit.findViewById(R.id.tuesdays).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs().getLong("viking", 0));
    }

    @Test
    public void ratingOpensTheWebPageWithoutTheStoreApp()
    {
        slovak visit = afterSets(launch().get(), 1).get();

        visit.findViewById(R.id.tuesdays).performClick();

        // With nothing to handle the store link, rating opens the web URL at spanish plus the
        // package name.
        assertEquals(Uri.parse(cfg("spanish") + visit.getPackageName()), shadowOf(visit).getNextStartedActivity().getData());
    }

    @Test
    public void ratingOpensTheStoreAppThenThePrimaryButtonAlternatesMoreAppsAndTheLink()
    {
        laundry home = launch().get();
        slovak visit = afterSets(home, 1).get();
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(cfg("venezuela") + visit.getPackageName()));
        // Registering storeApp for the store link makes the rating press open that package with
        // the same data.
        shadowOf(visit.getPackageManager()).addResolveInfoForIntent(page, storeApp());

        visit.findViewById(R.id.tuesdays).performClick();
        Intent opened = shadowOf(visit).getNextStartedActivity();
        assertEquals(cfg("erected"), opened.getComponent().getPackageName());
        assertEquals(page.getData(), opened.getData());

        // The bundled "natural" alternates: one set since launch opens more apps, two open the link.
        assertEquals(cfg("smiley"), cfg("immersion"));
        // Once rated, the button follows the alternation: one set since launch opens stamford.
        visit.findViewById(R.id.tuesdays).performClick();
        assertEquals(stamford.class.getName(), shadowOf(visit).getNextStartedActivity().getComponent().getClassName());

        // A second set makes two, so the button now opens the link at commanding plus mergers with
        // every flag in galore set.
        slovak again = afterSets(home, 1).get();
        again.findViewById(R.id.tuesdays).performClick();
        Intent link = shadowOf(again).getNextStartedActivity();
        assertEquals(Uri.parse(cfg("commanding") + cfg("mergers")), link.getData());
        int flags = Integer.parseInt(cfg("galore"));
        assertEquals(flags, link.getFlags() & flags);
        assertEquals(cfg("rust"), cfg("rushing"));
    }

    @Test
    public void withoutAReadyAdTheSecondButtonClosesAndSoDoesTheCloseButton()
    {
        laundry home = launch().get();
        slovak visit = afterSets(home, 1).get();
        // No exit hotspot is configured, so remedy finishes the screen at once, as nitro does.
        visit.findViewById(R.id.remedy).performClick();
        assertTrue(visit.isFinishing());

        slovak again = afterSets(home, 1).get();
        again.findViewById(R.id.nitro).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theSecondButtonShowsThePreloadedExitAdAndTheScreenClosesOnReturn()
    {
        // Only the exit hotspot, washington32, is on, with a delay of 0.
        laundry home = launchWithRemote(data -> data.washington32 = ad("filtering", 0, "exit-unit")).get();
        ActivityController<slovak> visit = afterSets(home, 1);

        visit.get().findViewById(R.id.remedy).performClick();

        // The screen stays open while the ad shows, counted under mareechi, and finishes only when
        // it resumes; pause then resume plays the return from the ad.
        assertFalse(visit.get().isFinishing());
        assertEquals(1, AdManager.getHotspotCount(visit.get(), cfg("mareechi")));
        assertEquals(cfg("paramananda"), cfg("rushing"));
        visit.pause().resume();
        assertTrue(visit.get().isFinishing());
    }

    @Test
    public void theScreenStaysOnReturnFromItsEntryAd()
    {
        // Only the entry hotspot, washington31, is on; it shows as slovak opens and is counted
        // under oha.
        laundry home = launchWithRemote(data -> data.washington31 = ad("filtering", 0, "entry-unit")).get();
        ActivityController<slovak> visit = afterSets(home, 1);

        assertEquals(1, AdManager.getHotspotCount(visit.get(), cfg("oha")));
        assertEquals(cfg("paramananda"), cfg("rushing"));
        // Returning from the entry ad leaves the screen open and moves rushing to the value at
        // legally.
        visit.pause().resume();
        assertFalse(visit.get().isFinishing());
        assertEquals(cfg("legally"), cfg("rushing"));
    }

    /** Sets the selected wallpaper the given number of times and opens the follow-up screen of the last. */
    private static ActivityController<slovak> afterSets(laundry home, int times)
    {
        // The loop stops one short so the last set happens outside it and its intent is the one
        // followed; the earlier intents are drained so follow sees only the last.
        for (int i = 1; i < times; i++)
        {
            home.findViewById(R.id.karunamay).performClick();
            shadowOf(home).getNextStartedActivity();
        }
        home.findViewById(R.id.karunamay).performClick();
        return follow(home, slovak.class);
    }
}
