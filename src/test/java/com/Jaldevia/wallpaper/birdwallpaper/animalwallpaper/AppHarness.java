package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the job tests share: the app's preferences, its launch, and the remote config it reads. */
abstract class AppHarness
{
    static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("deadly", 0);
    }

    /** A value of the bundled config, as the app itself decoded it into the preferences. */
    static String cfg(String key)
    {
        return prefs().getString(key, null);
    }

    static long num(String key)
    {
        return Long.parseLong(cfg(key));
    }

    static ActivityController<laundry> launch()
    {
        return Robolectric.buildActivity(laundry.class).setup();
    }

    static void installPlayServices()
    {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The remote config's path in the database; known once a launch has decoded the config. */
    static DatabaseReference remote()
    {
        return FirebaseDatabase.getInstance().getReference(cfg("vehicles") + cfg("fiber"));
    }

    /** The defaults that laundry publishes, with every ad gate open (bolton at the Random bound). */
    static RemoteConfig openConfig()
    {
        RemoteConfig data = new RemoteConfig();
        data.bolton = num("catalog");
        data.caravan = 3;
        data.creditor = 6;
        data.donated = num("diabetic");
        data.bittorrent = cfg("alice");
        data.natural = cfg("immersion");
        data.carpet = cfg("mergers");
        data.replaced = cfg("vibe");
        return data;
    }

    /** A hotspot's ad field: at most 5 shows and 5 releases a day, every call, on that network. */
    static String ad(String networkKey, long delay, String unit)
    {
        return "5," + delay + ",5,0,1,1000," + cfg(networkKey) + "," + unit;
    }

    /** Launches once to decode the bundled config, publishes data as a newer remote version, then launches with Play Services. */
    static ActivityController<laundry> launchWithRemote(java.util.function.Consumer<RemoteConfig> ads)
    {
        launch();
        RemoteConfig data = openConfig();
        ads.accept(data);
        VersionedConfig remote = new VersionedConfig();
        remote.data = data;
        remote.catchment = num("catalog") + 1;
        remote().setValue(remote);
        installPlayServices();
        return launch();
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type)
    {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The store app, as a package named by the config's "erected" that handles store links. */
    static ResolveInfo storeApp()
    {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = cfg("erected") + ".Store";
        store.activityInfo.packageName = cfg("erected");
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = cfg("erected");
        return store;
    }

    static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
