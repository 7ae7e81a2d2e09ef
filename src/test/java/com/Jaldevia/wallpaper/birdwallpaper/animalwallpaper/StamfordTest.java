/*
 * Robolectric tests that call launch(), build the stamford activity and check it against values
 * read through cfg. The first test checks the header and entry texts, the URI one click starts, a
 * view intent sent to a resolved package, the share intent from the menu, and finishing on a close
 * click. The second test removes the "flashers" preference first and expects the same header text.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "more apps" screen. */
@RunWith(RobolectricTestRunner.class)
public class StamfordTest extends AppHarness
{
    /**
     * TITLES, LABELS and TITLE_KEYS are parallel by index; the loop runs over TITLES.length, so
     * the other two need at least as many entries.
     */
    private static final int[] TITLES = {R.id.shenzhen, R.id.deepan, R.id.lancashire, R.id.hunks, R.id.praful, R.id.consisting, R.id.jacqueline, R.id.interviews};
    private static final int[] LABELS = {R.id.locus, R.id.rare, R.id.muscle, R.id.steven, R.id.involved, R.id.ankur, R.id.grants, R.id.depending};
    private static final String[] TITLE_KEYS = {"vega", "hans", "originals", "disclosed", "lalit", "receive", "privilege", "pets"};

    @Test
    public void itShowsItsEntriesOpensTheirLinksSharesTheAppAndCloses()
    {
        launch();
        stamford screen = Robolectric.buildActivity(stamford.class).setup().get();

        assertEquals(cfg("compromise"), text(screen, R.id.wait));
        for (int i = 0; i < TITLES.length; i++)
        {
            assertEquals(cfg(TITLE_KEYS[i]), text(screen, TITLES[i]));
            assertEquals(cfg("bahumanya"), text(screen, LABELS[i]));
        }

        screen.findViewById(R.id.charts).performClick();
        assertEquals(Uri.parse(cfg("spanish") + cfg("retain")), shadowOf(screen).getNextStartedActivity().getData());

        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(cfg("venezuela") + cfg("disk")));
        // Registering storeApp() as a handler for exactly this view intent gives the next click a
        // resolvable target.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(page, storeApp());
        screen.findViewById(R.id.prolyte).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(cfg("erected"), opened.getComponent().getPackageName());
        assertEquals(page.getData(), opened.getData());

        // clickMenuItem returns false when no item handled the click, so assertTrue checks the
        // share action exists.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(cfg("spanish") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(cfg("without"), share.getType());

        screen.findViewById(R.id.relatives).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void itOpensBeforeTheScreenConfigIsStored()
    {
        launch();
        // commit writes synchronously, so the key is gone before the activity is set up.
        prefs().edit().remove("flashers").commit();
        stamford screen = Robolectric.buildActivity(stamford.class).setup().get();
        assertEquals(cfg("compromise"), text(screen, R.id.wait));
    }
}
