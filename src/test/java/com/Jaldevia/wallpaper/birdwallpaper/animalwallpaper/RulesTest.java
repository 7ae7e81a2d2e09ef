/*
 * Pins down three rules, with a launched laundry supplying the preferences: how AdRule parses an
 * ad field, how AdManager.shouldShowAd applies skip, gap and maximum, and how the hotspot and
 * released counts are keyed by day.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the ad jobs rest on: the ad field's parsing, the frequency cap and the daily counts. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppHarness
{
    @Test
    public void adRuleTakesEightFieldsOrNothing()
    {
        // Spaces inside fields are stripped, the type is lower-cased, a gap of 0 becomes 1 and the
        // ninth field is ignored.
        AdRule ad = new AdRule(" 5, 10 ,2,3,0,7, AdMob ,unit id,extra");
        assertEquals(Arrays.asList(5L, 10L, 2L, 3L, 1L, 7L), Arrays.asList(ad.hotspotLimit, ad.adDelay, ad.releasedLimit, ad.patternSkip, ad.patternGap, ad.patternMax));
        assertEquals("admob", ad.adType);
        assertEquals("unitid", ad.adKey);

        // Seven fields, a non-number in field 1, 3 or 4, a blank field 3 or an empty field 5 each
        // leave the whole rule at zeros and empty strings.
        for (String rejected : new String[] {"1,2,3,4,5,6,7", "1,x,3,4,5,6,admob,unit", "1,2,3, ,5,6,admob,unit", "1,2,3,x,5,6,admob,unit", "1,2,3,4,x,6,admob,unit", "1,2,3,4,5,,admob,unit"})
        {
            AdRule none = new AdRule(rejected);
            assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L), Arrays.asList(none.hotspotLimit, none.adDelay, none.releasedLimit, none.patternSkip, none.patternGap, none.patternMax));
            assertEquals("", none.adType + none.adKey);
        }
    }

    @Test
    public void shouldShowAdSkipsThenShowsEveryGapUntilTheLaunchMaximum()
    {
        laundry home = launch().get();
        List<Integer> shown = new ArrayList<>();
        // With skip 2, gap 3 and maximum 1, calls 1 and 2 are skipped and then every third call
        // shows: 3, 6 and 9.
        for (int call = 1; call <= 9; call++)
            if (AdManager.shouldShowAd(home, "rules", 2L, 3L, 1L)) shown.add(call);
        assertEquals(Arrays.asList(3, 6, 9), shown);

        // A stored 1 under "gospel" plus the key meets the maximum of 1, and from then on no call
        // shows.
        prefs().edit().putLong("gospel" + "rules", 1).apply();
        for (int call = 10; call <= 12; call++)
            assertEquals(false, AdManager.shouldShowAd(home, "rules", 2L, 3L, 1L));
    }

    @Test
    public void hotspotCountsAreKeptPerDay()
    {
        laundry home = launch().get();
        long now = System.currentTimeMillis();
        // The day in each key is the date as yyyyMMdd in the default time zone: java.sql.Date
        // prints yyyy-MM-dd and the dashes are removed.
        String today = new java.sql.Date(now).toString().replace("-", "");
        String yesterday = new java.sql.Date(now - 86_400_000L).toString().replace("-", "");

        prefs().edit().putLong("hotspots" + yesterday + "rules", 4).putLong("released" + today + "rules", 2).apply();
        // Yesterday's 4 hotspots do not count today, while today's 2 released views do.
        assertEquals(0, AdManager.getHotspotCount(home, "rules"));
        assertEquals(2, AdManager.getReleasedCount(home, "rules"));

        // A count written under today's key is read back as is.
        prefs().edit().putLong("hotspots" + today + "rules", 3).apply();
        assertEquals(3, AdManager.getHotspotCount(home, "rules"));
    }
}
