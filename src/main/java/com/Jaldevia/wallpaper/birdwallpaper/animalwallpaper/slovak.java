/*
 * Builds a two-button screen whose texts, URLs and counters come from the private "deadly"
 * SharedPreferences and from the RemoteConfig JSON stored there under "flashers". The screen shows
 * either a rating prompt or a plain message, and it drives two AdManager interstitial slots keyed
 * by oha and mareechi. onCreate picks the layout and may load or preload ads. The three listeners
 * then handle the buttons: the primary button goes to the store page, a URL or stamford; the
 * secondary button goes to the preloaded ad; the close button finishes the screen. The "rushing"
 * preference is shared state: a screen writes its marker before handing off, and onResume reads it
 * on return to decide whether to stay, then resets it to legally.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class slovak extends Activity {

    private InterstitialAd  interstitialAd;

    Button firstButton, secondButton;
    /**
     * URL prefixes read from the "venezuela", "spanish" and "commanding" keys. openStorePage and
     * the primary button append an app id or a stored suffix to them.
     */
    String venezuelaUrl, spanishUrl, commandingUrl;
    String DFileName;

    /**
     * Loaded in onCreate from "kensington", "geometry", "childcare", "sarbanes", "spot" and
     * "viking", in field order. Only rateClicks and hiddenButtonViews are bumped in memory, right
     * after their stored value changes.
     */
    long totalSets, totalDownloads, launchSets, launchDownloads, rateClicks, hiddenButtonViews;
    long launches;

    String nephew, suffolk, lulu, erected, blanks, cushions, scans, langley, arizona, oha, mareechi, helpless, galore, rebellion;
    String achyut, paramananda, rust, agility, smiley;
    String legally;

    /**
     * Counts onResume calls since onCreate. It is reset to 0 in onCreate so that the first resume
     * can be told apart.
     */
    long resumeCount;
    /**
     * Intent flags for the primary button's URL intent, parsed from the "bladder" string.
     */
    int bladder;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;

        // Every key below comes from this file. Missing keys read as empty strings or 0, so an
        // unfilled file gives blank texts.
        prefs = getSharedPreferences("deadly", MODE_PRIVATE);

        legally = prefs.getString("legally", "");
        oha = prefs.getString("oha", "");
        mareechi = prefs.getString("mareechi", "");

        achyut = prefs.getString("achyut", "");
        paramananda = prefs.getString("paramananda","");
        rust = prefs.getString("rust","");
        agility = prefs.getString("agility", "");
        smiley = prefs.getString("smiley", "");
        blanks = prefs.getString("blanks","");

        erected = prefs.getString("erected", "");

        nephew = prefs.getString("nephew", "");

        helpless = prefs.getString("helpless","");
        DFileName = "";
        scans = prefs.getString("scans", "");
        lulu = prefs.getString("lulu", "");
        cushions = prefs.getString("cushions", "");

        langley = prefs.getString("langley", "");
        arizona = prefs.getString("arizona", "");
        venezuelaUrl = prefs.getString("venezuela", "");
        spanishUrl = prefs.getString("spanish", "");
        commandingUrl = prefs.getString("commanding", "");
        suffolk = prefs.getString("suffolk", "");
        galore = prefs.getString("galore", "");
        rebellion = prefs.getString("rebellion", "");

        // parseInt throws NumberFormatException unless the stored "bladder" string, or galore when
        // that key is missing, is a decimal int, so onCreate depends on one of them being set.
        String bladderno = prefs.getString("bladder", galore);
        bladder = Integer.parseInt(bladderno);

        // "rushing" holds the value last written by a screen. onResume compares it with achyut,
        // paramananda and legally to decide whether this screen stays.
        getSharedPreferences("deadly", MODE_PRIVATE)
                .edit()
                .putString("rushing", legally)
                .apply();

        Gson gson = new Gson();
        // "flashers" holds a RemoteConfig object as JSON. The AdRule strings washington31 and
        // washington32 come from it.
        RemoteConfig config = gson.fromJson(prefs.getString("flashers", ""), RemoteConfig.class);
        launchSets = prefs.getLong("kensington",0);
        launchDownloads = prefs.getLong("geometry",0);
        totalSets = prefs.getLong("childcare",0);
        totalDownloads = prefs.getLong("sarbanes",0);
        launches = prefs.getLong("vance", 0);
        rateClicks = prefs.getLong("spot",0);
        hiddenButtonViews = prefs.getLong("viking", 0);

        setContentView(R.layout.servicing);
        firstButton = findViewById(R.id.tuesdays);
        // Both button labels are stored text ("affidavit" and "nirmal").
        firstButton.setText(prefs.getString("affidavit", ""));

        secondButton = findViewById(R.id.remedy);
        secondButton.setText(prefs.getString("nirmal", ""));

        // Each listener holds this activity and reads its fields directly, so counters bumped in
        // onCreate or by a click are seen on the next click.
        firstButton.setOnClickListener(new primaryClickListener(this));
        secondButton.setOnClickListener(new secondaryClickListener(this));

        Button closeButton = findViewById(R.id.nitro);
        final RatingBar ratingBar = findViewById(R.id.redirected);
        // Hidden by default. Only the rating branch below shows it.
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new closeClickListener(this));

        // AdRule needs a non-null string, so a missing field becomes "" and gives all-zero
        // limits.
        if (config.washington31 == null) config.washington31 = "";
        // Initialised before any AdManager count is read on this screen.
        AdManager.init(this);
        AdRule loadAdRule = new AdRule(config.washington31);

        // decided here, fired only after the screen texts are set
        boolean impressionAllowed = (AdManager.getHotspotCount(slovak.this, oha)< loadAdRule.hotspotLimit) && (AdManager.getReleasedCount(slovak.this, oha) <loadAdRule.releasedLimit)
                && (prefs.getLong("spot",0) < 1) && (prefs.getBoolean("journalist", false))
                && AdManager.shouldShowAd(slovak.this, oha, loadAdRule.patternSkip, loadAdRule.patternGap, loadAdRule.patternMax);

       // The "horse" text is used when any of these holds. The rating prompt stops after one
       // primary click (rateClicks 1) or five hidden-button displays (hiddenButtonViews 5).
       if ((AdManager.getHotspotCount(slovak.this, agility)!=0) || impressionAllowed || (rateClicks>=1) || (hiddenButtonViews>=5))
        {
            ((TextView) findViewById(R.id.conduct)).setText(prefs.getString("horse",""));
        }
        else //show the rating bar
        {
            ((TextView) findViewById(R.id.conduct)).setText(prefs.getString("technician", ""));
        ratingBar.setVisibility(View.VISIBLE);

        Gson gson1 = new Gson();
        // The JSON is parsed again, and this copy replaces config for the rest of onCreate.
        config = gson1.fromJson(prefs.getString("flashers",""), RemoteConfig.class);
        if (config.washington32 == null) config.washington32 = "";
        new AdRule(config.washington32);

        // && binds tighter than ||, so this reads ((journalist off or agility count 0) and
        // launchSets+launchDownloads > donated and bittorrent equals rebellion) or
        // (totalSets+totalDownloads > 15 and launchSets+launchDownloads > 1). Example: totals 16
        // and launches 2 hide the button whatever the config says. Totals 10 and launches 2 need
        // donated below 2 and a matching rebellion. bittorrent must be non-null whenever the first
        // two checks pass.
        if (((!prefs.getBoolean("journalist", false)) || (AdManager.getHotspotCount(slovak.this, agility)==0)) &&
                (launchSets + launchDownloads > config.donated) && (config.bittorrent.equals(rebellion)) ||
                ((totalSets + totalDownloads > 15) && (launchSets + launchDownloads > 1)))
        {
                // Hides the secondary button and re-centres the primary one. Clearing
                // ALIGN_PARENT_RIGHT first keeps it from also hugging the right edge.
                findViewById(R.id.remedy).setVisibility(View.GONE);
                Button btn = findViewById(R.id.tuesdays);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btn.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT ,RelativeLayout.TRUE);
                btn.setLayoutParams(params);

            // Counts one more display of this one-button layout under "viking". At 5 the rating
            // prompt stops, through the condition above.
            editor = prefs.edit();
            long count = prefs.getLong("viking", 0);
            count = count + 1;
            editor.putLong("viking", count);
            editor.apply();

            prefs = getSharedPreferences("deadly", MODE_PRIVATE);
            // Keeps the in-memory copy equal to the value just stored.
            hiddenButtonViews = hiddenButtonViews + 1;
        }

        }

        ((TextView) findViewById(R.id.educators)).setText(prefs.getString("massey", ""));
        ((TextView) findViewById(R.id.almanac)).setText(prefs.getString("microbial", ""));

        if (impressionAllowed)
        {
            AdManager.setAdType(loadAdRule.adType);
            AdManager.loadAd(loadAdRule.adKey, slovak.this, loadAdRule.adDelay, oha);
        }

        // config.washington32 was made non-null only inside the rating branch, so the guard is
        // repeated for the other branch.
        if (config.washington32 == null) config.washington32 = "";
        AdRule preloadAdRule = new AdRule(config.washington32);
        // Same limits as impressionAllowed, but keyed by mareechi and without the shouldShowAd check.
        if((AdManager.getHotspotCount(slovak.this, mareechi)< preloadAdRule.hotspotLimit)&& (AdManager.getReleasedCount(slovak.this, mareechi)< preloadAdRule.releasedLimit)
                && (prefs.getLong("spot",0) < 1) && (prefs.getBoolean("journalist", false)))
        {
            // Only a preload. The secondary button and onResume later show or refresh this
            // mareechi ad.
            AdManager.setAdType(preloadAdRule.adType);
            AdManager.preload(preloadAdRule.adKey, slovak.this, mareechi);
        }

    }


    /**
     * Handles the primary button. It runs the rating action while the prompt is active; otherwise
     * it opens a URL intent or the stamford grid.
     */
    class primaryClickListener implements View.OnClickListener
    {
        /**
         * Parsed once, when onCreate builds the listener, so a later change to "flashers" is not
         * seen by clicks.
         */
        RemoteConfig config = new Gson().fromJson(prefs.getString("flashers",""), RemoteConfig.class);

        final slovak activity;

        primaryClickListener (slovak a)
        {
            activity = a;
        }

        @Override
        public void onClick(View view)
        {
            // Same condition as the rating prompt in onCreate. While it holds, the button opens
            // this package's page through openStorePage and counts one "spot".
            if ((AdManager.getHotspotCount(slovak.this, agility)==0) && (rateClicks<1) && (hiddenButtonViews<5))
            {
                try
                {
                    // If openStorePage finds no handler at all, startActivity throws
                    // ActivityNotFoundException. The "spot" update is then skipped and the screen
                    // closes.
                    openStorePage(activity, activity.getPackageName());
                    // Counts one rating click. With "spot" at 1, the ad checks in onCreate,
                    // onResume and the secondary button all fail from then on.
                    editor = activity.prefs.edit();
                    long count = activity.prefs.getLong("spot", 0);
                    count = count + 1;
                    editor.putLong("spot", count);
                    editor.apply();

                    prefs = getSharedPreferences("deadly", MODE_PRIVATE);
                    // Raises the in-memory count to match, so the next click takes the else
                    // branch.
                    rateClicks = activity.rateClicks + 1;
                }
                catch (ActivityNotFoundException e) {activity.finish();}
            }
            else {
                // toLowerCase applies only to natural, so smiley and blanks must already be
                // lowercase to match. Example: launchSets 2 and launchDownloads 1 give the odd sum
                // 3, so only natural equal to blanks opens the URL. With a sum of 4, matching
                // smiley is enough. In every other case stamford opens.
                if ((((launchSets + launchDownloads) % 2) == 0 && (config.natural.toLowerCase().equals(smiley)))
                        || (config.natural.toLowerCase().equals(blanks)))
                    {
                        //START AN INTENT
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(commandingUrl + activity.prefs.getString("mergers", "")));
                        // The URI is commandingUrl followed by the stored "mergers" suffix, and
                        // bladder supplies its flags.
                        intent.addFlags(bladder);
                        try {
                            // Marks rust as the last writer before leaving. On return, onResume
                            // keeps the screen only if rust equals achyut or legally, or equals
                            // paramananda while lastHotspotKey equals oha.
                            getSharedPreferences("deadly", MODE_PRIVATE)
                                    .edit()
                                    .putString("rushing", rust)
                                    .apply();

                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // If no app can open the URL, the screen closes instead.
                            activity.finish();
                        }

                    }
                    else
                    {
                        //Go to the Second Activity
                        activity.startActivity(new Intent(activity, stamford.class));
                    }


            }

            }
        }

    /**
     * Handles the secondary button. When the mareechi limits allow it, the button shows the ad
     * preloaded in onCreate or onResume; otherwise the screen closes.
     */
    class secondaryClickListener implements View.OnClickListener
    {


        final slovak activity;

        secondaryClickListener (slovak a)
        {
            activity = a;
        }
        public void onClick(View view)
        {



                    Gson gson1 = new Gson();
                    RemoteConfig config = gson1.fromJson(prefs.getString("flashers",""), RemoteConfig.class);

        if (config.washington32 == null) config.washington32 = "";
        AdRule preloadAdRule = new AdRule(config.washington32);


        // Inverse of the mareechi limits plus the shouldShowAd check. If any limit is reached, the screen
        // just closes. Otherwise showAd runs only when isAdReady returns true.
        if ((AdManager.getHotspotCount(slovak.this, mareechi) >= preloadAdRule.hotspotLimit) || (AdManager.getReleasedCount(slovak.this, mareechi) >= preloadAdRule.releasedLimit)
                || (prefs.getLong("spot", 0) >= 1) || (!prefs.getBoolean("journalist", false))
                || (!AdManager.shouldShowAd(slovak.this, mareechi, preloadAdRule.patternSkip, preloadAdRule.patternGap, preloadAdRule.patternMax))) {
                            activity.finish();
                        }
                        else
                        {
                            // An ad that is not loaded yet closes the screen rather than being
                            // waited for.
                            if (AdManager.isAdReady(slovak.this))
                            {
                                // Unlike every other branch of this method, this one does not call
                                // finish.
                                AdManager.showAd(activity, preloadAdRule.adDelay, mareechi);
                            }
                            else
                            {

                                activity.finish();
                            }

                        }
        }
    }

     class closeClickListener implements View.OnClickListener
    {


        final slovak activity;

        closeClickListener (slovak a)
        {
            activity = a;
        }

        public void onClick(View view)
        {
            if (activity.resumeCount<1) activity.finish(); else activity.finish();

        }
    }

       @Override
    protected void onDestroy()
    {
        super.onDestroy();

           // Resets "rushing" to legally on the way out, so a marker written by this screen's
           // clicks, such as rust, does not outlive it.
           getSharedPreferences("deadly", MODE_PRIVATE)
                   .edit()
                   .putString("rushing", legally)
                   .apply();
    }


    /**
     * Opens venezuelaUrl + appId in the installed app whose package equals erected. If none
     * matches, it opens spanishUrl + appId with any handler. The task flags are added only on the
     * matching path.
     */
    public void openStorePage(Context context, String appId)
    {
         // venezuelaUrl + appId is the URI whose handlers are searched.
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(venezuelaUrl + appId));
         //search all possible installed app
         final PackageManager packageManager = context.getPackageManager();
         // Lists the activities that can handle the intent. The loop stops at the first one whose
         // package equals erected.
         List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
         //if located app has the package name we expect. Call that actual app
         boolean opened = false; //To check if any match occurred
         for(ResolveInfo resolveInfo : list) {
             if(resolveInfo.activityInfo.applicationInfo.packageName.equals(erected)) {
                 ActivityInfo activity = resolveInfo.activityInfo;
                 ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 // The explicit component sends the intent straight to that app, with no chooser.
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
        // Request and result codes are passed unchanged to AdManager.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {

        super.onResume();

          // The first call comes right after onCreate (resumeCount 1) and is skipped. From 2 on,
          // it is a return from another screen.
          resumeCount = resumeCount + 1;
        // Assigned only on the stay path, where it drives the mareechi preload.
        AdRule preloadAdRule;



            // skip the first resume, which follows onCreate
            if (resumeCount > 1) {
            // Example: stamford writes dayadaValue on opening. If that value differs from achyut,
            // paramananda and legally when the user comes back, stay stays false and this screen
            // closes.
            boolean stay = false;
            String rushing = getSharedPreferences("deadly", MODE_PRIVATE).getString("rushing", "");
            // achyut or legally keeps this screen open. paramananda keeps it open only when
            // AdManager.lastHotspotKey equals oha.
            if (rushing.equals(achyut)) stay = true;
            else if (getSharedPreferences("deadly", MODE_PRIVATE).getString("rushing", "").equals(paramananda)) {
                if (AdManager.lastHotspotKey.equals(oha)) stay = true;
            }
            else if (getSharedPreferences("deadly", MODE_PRIVATE).getString("rushing", "").equals(legally)) stay = true;



            // Refreshes the mareechi ad under the same limits as onCreate, so the secondary button
            // has one after a return.
            if (stay) {
                Gson gson2 = new Gson();
                RemoteConfig config = gson2.fromJson(prefs.getString("flashers", ""), RemoteConfig.class);
                if (config.washington32 == null) config.washington32 = "";
                preloadAdRule = new AdRule(config.washington32);
                 if ((AdManager.getHotspotCount(slovak.this, mareechi) < preloadAdRule.hotspotLimit) && (AdManager.getReleasedCount(slovak.this, mareechi) < preloadAdRule.releasedLimit)
                        && (prefs.getLong("spot", 0) < 1) && (prefs.getBoolean("journalist", false))
                   )
                {

                    if (AdManager.isAdReady(slovak.this)) {
                        // When isAdReady returns true, nothing is triggered if AdManager.preloadHotspotKey
                        // already equals mareechi.
                        if (!AdManager.preloadHotspotKey.equals(mareechi)) {
                            // The ready ad was preloaded for another key, so it is dropped before
                            // preloading for mareechi.
                            AdManager.destroyAd(slovak.this);
                            AdManager.setAdType(preloadAdRule.adType);
                            AdManager.preload(preloadAdRule.adKey, slovak.this, mareechi);
                        }

                    } else {
                        // No ad is ready, so one is preloaded for mareechi.
                        AdManager.setAdType(preloadAdRule.adType);
                        AdManager.preload(preloadAdRule.adKey, slovak.this, mareechi);
                    }
                }

            }


            // Either way "rushing" is reset to legally for the next resume. When stay is false
            // the screen also closes.
            if (stay == false) {
                getSharedPreferences("deadly", MODE_PRIVATE)
                        .edit()
                        .putString("rushing", legally)
                        .apply();
                finish();
            } else
                getSharedPreferences("deadly", MODE_PRIVATE)
                        .edit()
                        .putString("rushing", legally)
                        .apply();


        }
    }
}
