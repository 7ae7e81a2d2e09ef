/*
 * Shows a black-backed grid of app entries and a share menu, all driven by the "deadly"
 * preferences. onCreate sets the "rushing" marker to dayada, so slovak can tell on return where
 * control went. It then fills each label and wires each icon to openStorePage with an app id read
 * at click time. Finally it may load one interstitial under the washington41 rule, keyed by renee.
 * openStorePage prefers the installed app named by "erected" and falls back to spanishUrl. The
 * share item sends spanishUrl plus this package name.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Grid of eight entries whose texts and link suffixes come from the "deadly" preferences. Each
 * icon opens its entry through openStorePage.
 */
public class stamford extends Activity
{
    /**
     * mimeType is the share intent's type, read from "without". emptyString is the default for
     * every lookup here.
     */
    String mimeType, emptyString;
    /**
     * Read from the same keys as in slovak. spanishUrl is both the fallback store URL and the base
     * of the shared link.
     */
    String venezuelaUrl, spanishUrl, commandingUrl;

    /**
     * dayadaValue is written to "rushing", reneeValue keys the ad counts, and erectedValue picks
     * the installed app in openStorePage.
     */
    String dayadaValue, reneeValue, suffolkValue, erectedValue, conductsValue;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    /**
     * Has the public void (View) signature Android requires for a layout onClick handler, and
     * finishes the screen like the close button.
     */
    public void exits(View view)
    {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toshan);

        // Closing does not touch "rushing", so slovak's onResume still sees dayada.
        Button closeButton = findViewById(R.id.relatives);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
             public void onClick(View view)
             {
                 finish();
            }
        });

        // Every lookup below falls back to emptyString, so an unfilled file gives blank labels and
        // bare URL prefixes.
        prefs = getSharedPreferences("deadly", MODE_PRIVATE);

        emptyString = "";
        dayadaValue = prefs.getString("dayada", emptyString);
        reneeValue = prefs.getString("renee", emptyString);
        venezuelaUrl = prefs.getString("venezuela", emptyString);
        spanishUrl = prefs.getString("spanish", emptyString);
        commandingUrl = prefs.getString("commanding", emptyString);
        suffolkValue = prefs.getString("suffolk", emptyString);
        erectedValue = prefs.getString("erected", emptyString);
        mimeType = prefs.getString("without", emptyString);

        conductsValue = prefs.getString("conducts", emptyString);


        // Tells slovak where control went. On return, its onResume keeps its screen only if dayada
        // equals achyut or legally, or equals paramananda while lastHotspotKey equals that
        // screen's oha.
        getSharedPreferences("deadly", MODE_PRIVATE)
                .edit()
                .putString("rushing", dayadaValue)
                .apply();


        ((TextView) findViewById(R.id.wait)).setText(prefs.getString("compromise", emptyString));
        ((TextView) findViewById(R.id.shenzhen)).setText(prefs.getString("vega", emptyString));
        // Each entry follows this pattern: a title from its own key, a caption from the shared
        // "bahumanya" key, and an icon whose app id key ("retain" here) is read only when tapped,
        // so the latest stored value is used.
        ImageView imageLauncherIcon = findViewById(R.id.charts);
        ((TextView) findViewById(R.id.locus)).setText(prefs.getString("bahumanya",emptyString));
        // Example: with venezuelaUrl P and "retain" holding X, a tap queries P followed by X. It
        // opens in erectedValue's app if that app handles it, or otherwise goes to spanishUrl
        // followed by X.
        imageLauncherIcon.setOnClickListener(new View.OnClickListener() {
                                                    public void onClick(View view) {
                                                        openStorePage(stamford.this, prefs.getString("retain",emptyString));
                                                    }
                                                }
        );

        ((TextView) findViewById(R.id.deepan)).setText(prefs.getString("hans",emptyString));
        // Second entry, with app id key "prevalence".
        ImageView imageLauncherIcon2 = findViewById(R.id.seychelles);
        ((TextView) findViewById(R.id.rare)).setText(prefs.getString("bahumanya",emptyString));
        imageLauncherIcon2.setOnClickListener(new View.OnClickListener() {
                                                     public void onClick(View view) {

                                                         openStorePage(stamford.this, prefs.getString("prevalence",emptyString));
                                                     }
                                                 }
        );

        ((TextView) findViewById(R.id.lancashire)).setText(prefs.getString("originals",emptyString));
        // Third entry, with app id key "minds".
        ImageView imageLauncherIcon3 = findViewById(R.id.babala);
        ((TextView) findViewById(R.id.muscle)).setText(prefs.getString("bahumanya",emptyString));
        imageLauncherIcon3.setOnClickListener(new View.OnClickListener() {
                                                     public void onClick(View view) {
                                                         openStorePage(stamford.this,  prefs.getString("minds",emptyString));
                                                     }
                                                 }
        );
        ((TextView) findViewById(R.id.hunks)).setText(prefs.getString("disclosed",emptyString));
        // Fourth entry, with app id key "lenox".
        ImageView imageLauncherIcon4 = findViewById(R.id.enrolled);
        ((TextView) findViewById(R.id.steven)).setText(prefs.getString("bahumanya",emptyString));
        imageLauncherIcon4.setOnClickListener(new View.OnClickListener() {
                                                     public void onClick(View view) {
                                                         openStorePage(stamford.this, prefs.getString("lenox",emptyString));

                                                     }
                                                 }
        );

        ((TextView) findViewById(R.id.praful)).setText(prefs.getString("lalit",emptyString));
        // Fifth entry, with app id key "inspiring".
        ImageView imageLauncherIcon5 = findViewById(R.id.musicals);
        ((TextView) findViewById(R.id.involved)).setText(prefs.getString("bahumanya",emptyString));
        imageLauncherIcon5.setOnClickListener(new View.OnClickListener() {
                                                     public void onClick(View view) {
                                                         openStorePage(stamford.this, prefs.getString("inspiring",emptyString));

                                                     }
                                                 }
        );



        ((TextView) findViewById(R.id.consisting)).setText(prefs.getString("receive",emptyString));
        // Sixth entry, with app id key "pendants".
        ImageView imageLauncherIcon6 = findViewById(R.id.brothers);
        ((TextView) findViewById(R.id.ankur)).setText(prefs.getString("bahumanya",emptyString));
        imageLauncherIcon6.setOnClickListener(new View.OnClickListener() {
                                                     public void onClick(View view) {
                                                         openStorePage(stamford.this, prefs.getString("pendants",emptyString));

                                                     }
                                                 }
        );


        ((TextView) findViewById(R.id.jacqueline)).setText(prefs.getString("privilege",emptyString));
        // Seventh entry, with app id key "faith".
        ImageView imageLauncherIcon7 = findViewById(R.id.card);
        ((TextView) findViewById(R.id.grants)).setText(prefs.getString("bahumanya",emptyString));
        imageLauncherIcon7.setOnClickListener(new View.OnClickListener() {
                                                     public void onClick(View view) {
                                                         openStorePage(stamford.this, prefs.getString("faith",emptyString));

                                                     }
                                                 }
        );


        ((TextView) findViewById(R.id.interviews)).setText(prefs.getString("pets",emptyString));
        // Eighth and last entry, with app id key "disk".
        ImageView imageLauncherIcon8 = findViewById(R.id.prolyte);
        ((TextView) findViewById(R.id.depending)).setText(prefs.getString("bahumanya",emptyString));
        imageLauncherIcon8.setOnClickListener(new View.OnClickListener() {
                                                     public void onClick(View view) {
                                                         openStorePage(stamford.this, prefs.getString("disk",emptyString));

                                                     }
                                                 }
        );


        // setBackgroundColor sets mainLL to black after the layout is inflated, replacing whatever
        // background the layout gave it.
        RelativeLayout rl = findViewById(R.id.mainLL);
        rl.setBackgroundColor(Color.BLACK);

        Gson gson = new Gson();
        // washington41 configures this screen. A config not stored yet reads as an empty object, and
        // a null field becomes "", which gives all-zero limits.
        RemoteConfig config = gson.fromJson(prefs.getString("flashers","{}"), RemoteConfig.class);
        if (config.washington41 == null) config.washington41 = "";
        // Initialised before the counts below are read.
        AdManager.init(this);
        AdRule loadAdRule = new AdRule(config.washington41);

        // The same checks as slovak's first interstitial, keyed by reneeValue. The shouldShowAd check is a
        // nested if, so both must pass.
        if((AdManager.getHotspotCount(stamford.this, reneeValue)< loadAdRule.hotspotLimit)&& (AdManager.getReleasedCount(stamford.this, reneeValue)< loadAdRule.releasedLimit)
                && (prefs.getLong("spot",0) < 1) && (prefs.getBoolean("journalist", false)))
            if (AdManager.shouldShowAd(stamford.this, reneeValue, loadAdRule.patternSkip, loadAdRule.patternGap, loadAdRule.patternMax))
            {
                // The type is set before loadAd, in the same order as in slovak.
                AdManager.setAdType(loadAdRule.adType);
                AdManager.loadAd(loadAdRule.adKey, stamford.this, loadAdRule.adDelay, reneeValue);
            }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mahesh, menu);
        // Activity's default returns true, so the inflated menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Sends spanishUrl followed by this app's package name as EXTRA_TEXT, with the stored
            // "without" type, and no chooser is wrapped around it.
            case R.id.action_share:

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);

                share.putExtra(Intent.EXTRA_TEXT, spanishUrl + getPackageName());
                share.setType(mimeType);
                // If no app accepts the send intent, startActivity throws
                // ActivityNotFoundException.
                startActivity(share);

                return true;

            default:
                // Other items fall back to Activity's own handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pause and resume only call Activity. Unlike in slovak, no ad or preference work happens
     * here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Same lookup as slovak.openStorePage, but matched against erectedValue read in onCreate.
     */
    public void openStorePage(Context context, String appId)
    {
        // Same steps as slovak.openStorePage. An icon whose id key is empty queries venezuelaUrl
        // alone.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(venezuelaUrl + appId));
        //search all possible installed app
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        //if located app has the package name we expect. Call that actual app
        boolean opened = false; //To check if any match occurred
        for(ResolveInfo resolveInfo : list) {
            // erectedValue is read once in onCreate, so a later change to "erected" is not seen
            // here.
            if(resolveInfo.activityInfo.applicationInfo.packageName.equals(erectedValue)) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                opened = true;
                break;
            }
        }
        //if no matching app found. Call app via browser
        if(!opened) context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(spanishUrl + appId)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to AdManager.onActivityResult.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }


}
