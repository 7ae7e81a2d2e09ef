/*
 * Checks how laundry picks its config at launch. A fresh install decodes the bundled config into
 * the preferences, an empty database gets the defaults published under the version at catalog, and
 * in the cases shown a remote version replaces the cache only with Play Services installed and
 * only at catalog plus one. readRemote reads the published value back through a single-value
 * listener.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Gallery;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHarness
{
    @Test
    public void freshInstallShowsTheBundledWallpapersAndStoresTheDecodedConfig()
    {
        laundry activity = launch().get();

        Gallery gallery = (Gallery) activity.findViewById(R.id.thayanban);
        // The gallery shows one item per entry of barn; at least three are needed, since
        // GalleryTest selects position 2.
        int bundled = activity.getResources().getStringArray(R.array.barn).length;
        assertTrue(bundled >= 3);
        assertEquals(bundled, gallery.getAdapter().getCount());
        // The decoded config sits in the preferences, and its version stamps the cached defaults.
        assertNotNull(cfg("vehicles"));
        // parthapratim holds the version of the cached config, here the bundled one at catalog.
        assertEquals(num("catalog"), prefs().getLong("parthapratim", 0));
        RemoteConfig cached = new Gson().fromJson(cfg("flashers"), RemoteConfig.class);
        // In the cached config bolton equals the value at antitrust.
        assertEquals(num("antitrust"), cached.bolton);
        assertEquals(cfg("vibe"), cached.replaced);
    }

    @Test
    public void anEmptyDatabaseGetsTheDefaultsPublishedAndTheCacheStays()
    {
        launch();
        // The cache is saved so the last check proves that publishing the defaults left it as it
        // was.
        String cached = cfg("flashers");
        // With the database path emptied, the second launch finds no remote value and publishes
        // the defaults.
        remote().setValue(null);
        installPlayServices();

        launch();

        // The published defaults carry the version at catalog, creditor from nithilan and natural
        // from immersion.
        VersionedConfig published = readRemote();
        assertEquals(num("catalog"), published.catchment);
        assertEquals(num("nithilan"), published.data.creditor);
        assertEquals(cfg("immersion"), published.data.natural);
        assertEquals(cached, cfg("flashers"));
    }

    @Test
    public void onlyAnotherRemoteVersionReplacesTheCachedConfig()
    {
        launch();
        String cached = cfg("flashers");
        // The remote config matches the defaults except for natural, so a replaced cache shows in
        // that one field.
        VersionedConfig other = new VersionedConfig();
        other.data = openConfig();
        other.data.natural = cfg("blanks");
        other.catchment = num("catalog") + 1;
        remote().setValue(other);

        // No Play Services on the bare device: the cached config is used.
        launch();
        assertEquals(cached, cfg("flashers"));

        installPlayServices();
        // Neither the current version nor 999 replaces the cache, and the stored version stays at
        // catalog.
        for (long current : new long[] {num("catalog"), 999})
        {
            other.catchment = current;
            remote().setValue(other);
            launch();
            assertEquals(cached, cfg("flashers"));
            assertEquals(num("catalog"), prefs().getLong("parthapratim", 0));
        }

        // Catalog plus one is taken: the cache now holds its natural and parthapratim moves to the
        // new version.
        other.catchment = num("catalog") + 1;
        remote().setValue(other);
        launch();
        assertEquals(cfg("blanks"), new Gson().fromJson(cfg("flashers"), RemoteConfig.class).natural);
        assertEquals(num("catalog") + 1, prefs().getLong("parthapratim", 0));
    }

    private static VersionedConfig readRemote()
    {
        // A one-slot array lets the anonymous listener hand the value out.
        final VersionedConfig[] read = new VersionedConfig[1];
        remote().addListenerForSingleValueEvent(new ValueEventListener()
        {
            public void onDataChange(DataSnapshot snapshot)
            {
                read[0] = snapshot.getValue(VersionedConfig.class);
            }

            // A cancelled read leaves read[0] null.
            public void onCancelled(DatabaseError error)
            {
            }
        });
        // Idling runs pending main-looper work so the listener can fill read[0] before it is
        // returned.
        idle();
        return read[0];
    }
}
