/*
 * Shows a gallery of bundled wallpaper images with a large preview of the selected one, and lets
 * the user set it as the wallpaper, save it to the Downloads folder or share it, while a remote
 * config decides when AdManager loads and shows ads. onCreate first decodes a bundled raw resource
 * into string preferences, reads many of them into fields, writes per-launch counters and random
 * rolls, and then builds the gallery. It then compares the version of the config cached under
 * "flashers" and "parthapratim" with the one stored in Firebase, and either reuses the cache,
 * publishes local defaults or downloads a new copy. Every path that reaches applyConfig reads the
 * cached JSON back from the preferences. The shared prefs object and its editor are reused by
 * every method and reopened after each apply, and config is overwritten by several methods, so
 * whichever one parsed "flashers" last decides what onResume sees.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Serves as both the gallery's selection listener and the click listener for the three action
 * buttons, so both callbacks run on this activity's own methods.
 */
public class laundry extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    /**
     * Apart from wallpaperName, which saveWallpaper sets, each of these strings is filled in
     * onCreate from the preference of the same name, or emptyString when that preference is
     * absent. Some of them then serve as path pieces, preference-key suffixes, AdManager keys or
     * comparison values.
     */
    String paramananda;
    String achyut;
    String irene;
    String vibe;
    String scans;
    String lulu;
    String renee;
    String nuggets;
    String vehicles;
    String nephew;
    String langley;
    String approvals;
    String highland;
    String cite;
    String mass;
    String wallpaperName;
    String cushions;
    String baldwin;
    String helpless;
    String conducts;
    String dayada;
    String rebellion;
    String usable;
    String grips;
    String oha;
    String mareechi;
    String galore;
    /**
     * Set to 1 before a storage permission request made for a save and to 2 for a share, so
     * onRequestPermissionsResult knows which action to resume.
     */
    int pendingAction;
    /**
     * Version read from the Firebase "catchment" child. It is null until the single-value listener
     * answers, and it becomes defaultVersion when the server has none.
     */
    Long serverVersion;
    DatabaseReference versionReference;
    /**
     * Becomes true once the version query answers, whether with data or with an error.
     */
    boolean answered;
    /**
     * Never assigned, so the storage permission request always uses request code 0.
     */
    int permissionRequestCode;
    /**
     * Counts onResume calls since onCreate reset it to 0. onResume uses it to tell the first
     * resume from later ones.
     */
    long resumeCount;
    /**
     * Counts gallery-ad triggers from getView. While it is 0, the first-trigger threshold applies.
     */
    long galleryAdTriggers;
    String sunflower;
    String arizona;
     String ounces;
     /**
      * Default for every string preference lookup. onCreate also compares the cached config JSON
      * against it to tell whether any config is stored.
      */
     String emptyString = "";
    RemoteConfig mLocalConfig;
    String legally;
    String carbon;
    /**
     * Most recently parsed remote config. getView, applyConfig and showGalleryAd each replace it,
     * and onResume reads whatever is here.
     */
    RemoteConfig config;
    /**
     * Full versioned config received by downloadConfig, or null when the snapshot held nothing.
     */
    VersionedConfig serverConfig;
    /**
     * Shared by every method and reopened after each apply. Because apply updates the in-memory
     * values at once, the reads that follow already see the new values.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
     String prefsName = "deadly";
     /**
      * Resource type passed to getIdentifier when names from the string arrays are resolved to raw
      * resource ids. It is read in onCreate.
      */
     String resourceType;



    /**
     * Background decode for the current preview. onItemSelected cancels it when a new item is
     * chosen, onDestroy cancels it, and it clears itself from this field after a successful post.
     */
    private BitmapLoader previewLoader;

    String mayotte;
    String chickens;


    /**
     * Bitmap currently shown in preview. It is recycled just before a newer decode replaces it.
     */
    private Bitmap previewBitmap;
    private ImageView preview;
    /**
     * When true, selection changes only cancel running decodes and start no new ones.
     */
    boolean previewPaused;
    RemoteConfig defaultConfig;

    /**
     * Resource ids shown in the gallery. Each position here must match the same position in
     * images.
     */
    private ArrayList<Integer> thumbnails;
    /**
     * Full-size resource ids used for the preview, the wallpaper, saving and sharing.
     */
    private ArrayList<Integer> images;
    private Gallery gallery;



    /**
     * Assigned only on the online path with Play services available. publishDefaults and
     * downloadConfig are reached only from that path's callback.
     */
    FirebaseDatabase database;

    /**
     * Shared by the adapter and the activity. onCreate, showGallery and each gallery-ad trigger
     * reset it to 0.
     */
    int viewCount = 0;
    /**
     * Config cached from an earlier launch. It is filled only when "flashers" is not empty.
     */
    VersionedConfig cachedConfig;
    long disposed;
    /**
     * Version stamped on locally built defaults. A cached version below it is not applied when the
     * server cannot be consulted.
     */
    long defaultVersion;
    /**
     * Version of the cached config, or 0 when none is stored. It becomes defaultVersion once
     * storeDefaults has run.
     */
    Long cachedVersion;
    /**
     * Upper bound for every random roll in onCreate, parsed from the same "catalog" preference as
     * defaultVersion.
     */
    int rollRange;
    /**
     * Random roll for this launch, compared by applyConfig with the config's bolton.
     */
    long launchRoll;


    /**
     * Backs the gallery with thumbnail ids. The item value and the item id are both the position,
     * and onClick and BitmapLoader use that position to index images.
     */
    private class ImageAdapter extends BaseAdapter
    {
        laundry activity;
        private LayoutInflater inflater;

         /**
          * Takes the inflater from the activity so thumbnails inflate with the activity's theme.
          */
         ImageAdapter(laundry activity)
        {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        /**
         * The count comes from thumbnails only, so images needs at least as many entries or a
         * later lookup by position goes out of range.
         */
        public int getCount()
        {
            return activity.thumbnails.size();
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Besides binding the thumbnail, each call may trigger a gallery ad through the counter
         * logic below, so the ad check runs even for recycled views.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {


            // viewCount counts getView calls, not distinct images, so scrolling back and forth also
            // advances it. The config is parsed from JSON on every call, and a null result leaves
            // the counter running with no trigger.
            viewCount = viewCount + 1;
            config = new Gson().fromJson
                            (prefs.getString("flashers", emptyString), RemoteConfig.class);
            if(config!=null){
                if(galleryAdTriggers == 0){

                    // The first trigger needs viewCount to pass caravan by more than 5. With caravan 3
                    // it fires on the 9th getView call. After that, each trigger needs viewCount to
                    // pass creditor. Every trigger resets viewCount and counts into galleryAdTriggers.
                    if(activity.viewCount - 5 > config.caravan){


                            activity.showGalleryAd();
                            activity.viewCount = 0;
                            galleryAdTriggers = galleryAdTriggers + 1;


                        }

                }
                else {
                    if (activity.viewCount > config.creditor) {

                            activity.showGalleryAd();
                            activity.viewCount = 0;
                            galleryAdTriggers = galleryAdTriggers + 1;

                        }


                }

            }


            ImageView imageView;
            // A non-null convertView is reused as it is, so only the first views of the gallery
            // are inflated from the layout.
            if (convertView == null)
            {
                imageView = (ImageView) inflater.inflate(R.layout.casa, parent, false);
            }
            else
            {
                imageView = (ImageView) convertView;
            }
            int resId = activity.thumbnails.get(position);
            imageView.setImageResource(resId);

            // Dithering is switched on for the thumbnail drawable. A missing drawable is only
            // logged, and the view is still returned.
            Drawable d = imageView.getDrawable();
            if (d != null)
                d.setDither(true);
            else
            {
                Log.e("horton", String.format("brochures", resId, position));
            }
            return imageView;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        galleryAdTriggers = 0;
        // The preferences must be opened before loadRawConfig, because that method writes through
        // a new editor on prefs and reopens them.
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // The reads below see whatever key and value pairs loadRawConfig stored, since it applies
        // them and reopens prefs before returning.
        loadRawConfig();
        sunflower = prefs.getString("sunflower", emptyString);
        galore = prefs.getString("galore", emptyString);
        mayotte = prefs.getString("mayotte", emptyString);
        grips = prefs.getString("grips", emptyString);
        ounces = prefs.getString("ounces", emptyString);
        chickens = prefs.getString("chickens", emptyString);
        mass = prefs.getString("mass", emptyString);
        carbon = prefs.getString("carbon", emptyString);
        legally = prefs.getString("legally", emptyString);
        oha = prefs.getString("oha", emptyString);
        mareechi = prefs.getString("mareechi", emptyString);
        dayada = prefs.getString("dayada", emptyString);
        renee = prefs.getString("renee", emptyString);
        nuggets = prefs.getString("nuggets", emptyString);
        vehicles = prefs.getString("vehicles", emptyString);
        paramananda = prefs.getString("paramananda", emptyString);
        achyut = prefs.getString("achyut", emptyString);
        irene = prefs.getString("irene", emptyString);
        vibe = prefs.getString("vibe", emptyString);
        scans = prefs.getString("scans", emptyString);
        lulu = prefs.getString("lulu", emptyString);
        cite = prefs.getString("cite", emptyString);
        cushions = prefs.getString("cushions", emptyString);
        conducts = prefs.getString("conducts", emptyString);
        helpless = prefs.getString("helpless", emptyString);
        nephew = prefs.getString("nephew", emptyString);
        langley = prefs.getString("langley", emptyString);
        arizona = prefs.getString("arizona", emptyString);
        approvals = prefs.getString("approvals", emptyString);
        highland = prefs.getString("highland", emptyString);
        baldwin = prefs.getString("baldwin", emptyString);
        rebellion = prefs.getString("rebellion", emptyString);
        resourceType = prefs.getString("dildo", emptyString);
        usable = prefs.getString("usable", emptyString);

        // "catalog" and "disposed" must hold decimal numbers in the preferences. Otherwise the
        // default, sunflower, is parsed instead, and a non-numeric value throws
        // NumberFormatException out of onCreate.
        defaultVersion = Long.parseLong(prefs.getString("catalog",sunflower));
        disposed = Long.parseLong(prefs.getString("disposed",sunflower));
        // rollRange bounds every Random.nextInt below, so it must fit an int and be above zero. shareWallpaper
        // also passes it to Bitmap.compress as quality, which only accepts 0 to 100.
        rollRange = Integer.parseInt(prefs.getString("catalog", sunflower));
        // Stays 0 when the package lookup fails, because the exception is only printed.
        int installedVersion = 0;
        try {
            installedVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        viewCount = 0;
        // AdManager is initialised before applyConfig, showGalleryAd or onResume can ask it for
        // counts, loads or previews.
        AdManager.init(this);
        // launchRoll falls in 1..rollRange. applyConfig compares it with the config's bolton. With rollRange 10 and
        // bolton 3, values 4..10 clear "journalist" for this launch, so it stays true about 3
        // times in 10.
        launchRoll = (new Random().nextInt(rollRange)) + 1;
        // A fresh editor gathers this launch's writes. "rushing" keeps chickens for the
        // comparisons in onResume, and "vance" grows by one each launch, for example from 4 to 5.
        editor = prefs.edit();
        editor.putString("rushing",chickens);
        editor.putLong("vance", prefs.getLong("vance", 0)+1);


            // These three counters restart at 0 every launch, so the increments in onWallpaperSet
            // and onWallpaperSaved count actions within one launch only.
            editor.putLong("kensington", 0);
            editor.putLong("geometry", 0);
            editor.putLong("viking", 0);

        int roll = (new Random().nextInt(rollRange)) + 1;
        // Each named key gets its own roll in 1..rollRange, stored as "gospel" plus that key's config
        // value.
        editor.putLong("gospel"+grips, roll);
        roll = (new Random().nextInt(rollRange)) + 1;
        editor.putLong("gospel"+ounces, roll);
        roll = (new Random().nextInt(rollRange)) + 1;
        editor.putLong("gospel"+mass, roll);
        roll = (new Random().nextInt(rollRange)) + 1;
        editor.putLong("gospel"+carbon, roll);
        roll = (new Random().nextInt(rollRange)) + 1;
        editor.putLong("gospel"+oha, roll);
        roll = (new Random().nextInt(rollRange)) + 1;
        editor.putLong("gospel"+mareechi, roll);
        roll = (new Random().nextInt(rollRange)) + 1;
        editor.putLong("gospel"+renee, roll);
        roll = (new Random().nextInt(rollRange)) + 1;
        editor.putLong("gospel"+nuggets, roll);

        // "journalist" starts true each launch and only applyConfig can clear it. "nets" starts
        // false and only applyConfig can set it, which makes the error toasts depend on the config
        // applied in this launch.
        editor.putBoolean("journalist", true);
        editor.putBoolean("nets", false);
        // Copies "puppy" to "geology" on every launch, or writes emptyString when "puppy" is
        // absent.
        editor.putString("geology", prefs.getString("puppy", emptyString));

        // One apply commits the counters, the rolls and the flags together, and prefs is reopened
        // before the next reads.
        editor.apply();
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // The gallery is built before any network work, so it appears whether or not a config ever
        // arrives.
        showGallery();

        Gson gson = new Gson();
        String cachedJson = prefs.getString("flashers", emptyString);
        cachedConfig = new VersionedConfig();
        cachedVersion = 0L;
        if (!cachedJson.equals(emptyString)) {
            cachedConfig.data = gson.fromJson(cachedJson, RemoteConfig.class);
            cachedVersion = prefs.getLong("parthapratim", 0);
            cachedConfig.catchment = cachedVersion;
        }
        // A zero version means no config has been cached yet. storeDefaults stores one built from the
        // raw-config defaults and stamps it with defaultVersion, so cachedVersion matches defaultVersion from here on.
        if (cachedVersion == 0) {
            storeDefaults();
            cachedVersion = defaultVersion;
        }
        // Every branch below ends in applyConfig, downloadConfig or nothing, depending on
        // connectivity, Play services, the server answer and how cachedVersion compares with
        // defaultVersion.
        if (isOnline()) {
            try {
                if (hasPlayServices(this)) {
                    serverVersion = null;
                    database = FirebaseDatabase.getInstance();
                    // The path is vehicles followed by the "fiber" preference, and the version
                    // lives in its "catchment" child. The listener below queries the same
                    // reference again.
                    versionReference = database.getReference(vehicles + prefs.getString("fiber", emptyString)).child("catchment");
                    answered = false;

                    // A single-value listener answers once, on the main thread, so the comparisons
                    // inside may read and write activity fields directly.
                    database.getReference(vehicles + prefs.getString("fiber", emptyString)).child("catchment").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            answered = true;
                            serverVersion = dataSnapshot.getValue(Long.class);
                            // No value on the server means nothing has been published. publishDefaults
                            // writes the local defaults there with version defaultVersion, and the
                            // comparison below proceeds as if the server held defaultVersion.
                            if(serverVersion == null){
                                publishDefaults();
                                serverVersion = defaultVersion;
                            }
                            // A matching version means the cached copy is current. 999 is accepted
                            // as a match too, but only when the local version is at least defaultVersion.
                            // Any other value triggers a full download in downloadConfig.
                            if (serverVersion.equals(cachedVersion)) {
                                applyConfig();
                            } else {
                                if (serverVersion == 999 && cachedVersion >= defaultVersion) {
                                    applyConfig();
                                } else {
                                    downloadConfig();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            answered = true;
                            // The preferences are reopened to read the current "nets" flag before
                            // deciding whether to show the error text.
                            SharedPreferences latestPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

                            boolean showErrors = latestPrefs.getBoolean("nets", false);
                            if (showErrors) {
                                Toast.makeText(laundry.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Without a server answer the cached config is used only when its
                            // version is at least defaultVersion. Otherwise applyConfig is skipped for this
                            // launch.
                            if (cachedVersion >= defaultVersion) {
                                applyConfig();
                            }
                        }
                    });

                } else {

                    // Without Play services no query is made. The cached config is applied only
                    // when its version is at least defaultVersion.
                    SharedPreferences latestPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    boolean showErrors = latestPrefs.getBoolean("nets", false);
                    if (showErrors) {
                        Toast toast = Toast.makeText(this, "flap", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    if (cachedVersion >= defaultVersion) {
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while setting up Firebase lands here and follows the same
                // rule as the offline path.
                SharedPreferences latestPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                boolean showErrors = latestPrefs.getBoolean("nets", false);
                if (showErrors) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                if (cachedVersion >= defaultVersion) {
                    applyConfig();
                }
            }
        }
        else {
            // Offline launches apply the cache only when it is at least as new as defaultVersion.
            // For example, with cachedVersion 3 and defaultVersion 5, nothing is applied.
            if(cachedVersion >= defaultVersion){
                applyConfig();
            }
        }
    }
    /**
     * Reached from onClick only on Android M and later, when WRITE_EXTERNAL_STORAGE has not been
     * granted.
     */
    private void requestStoragePermission(){
        // The request code is permissionRequestCode. onRequestPermissionsResult ignores it and resumes the action
        // recorded in pendingAction instead.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},permissionRequestCode);
    }

    /**
     * Builds a default RemoteConfig from the raw-config values and writes it, wrapped with
     * defaultVersion, to the same Firebase path the version query read. The "catchment" child then
     * holds defaultVersion on the next launch.
     */
    private  void publishDefaults(){

        defaultConfig  = new RemoteConfig();


        // Like storeDefaults, this requires "antitrust", "pastel", "nithilan" and "diabetic" in the
        // raw config to be decimal numbers.
        defaultConfig.bolton=Long.parseLong(prefs.getString("antitrust", emptyString));

        // sovereign is always 0 in the defaults, and nothing in this class reads it.
        defaultConfig.sovereign=0;
        defaultConfig.caravan=Long.parseLong(prefs.getString("pastel", emptyString));
        defaultConfig.creditor=Long.parseLong(prefs.getString("nithilan", emptyString));

        defaultConfig.donated=Long.parseLong(prefs.getString("diabetic", emptyString));

        defaultConfig.bittorrent =prefs.getString("alice",emptyString);

        defaultConfig.natural=prefs.getString("immersion", emptyString);
        defaultConfig.carpet=prefs.getString("mergers", emptyString);

        // applyConfig compares replaced with irene, so the default config turns on "nets" only
        // when vibe equals irene.
        defaultConfig.replaced=vibe;
        // All washington fields are empty in the defaults, so any AdRule built from them receives
        // emptyString.
        defaultConfig.washington11=emptyString;
        defaultConfig.washington12=emptyString;
        defaultConfig.washington21=emptyString ;
        defaultConfig.washington22=emptyString;
        defaultConfig.washington31=emptyString;
        defaultConfig.washington32=emptyString;
        defaultConfig.washington41=emptyString  ;
        defaultConfig.washington42=emptyString ;

        VersionedConfig versioned = new VersionedConfig();
        versioned.catchment=defaultVersion;
        versioned.data=defaultConfig;
        // database is assigned only inside the online branch of onCreate. This method is reached only
        // from that branch's callback, so it is never null here.
        database.getReference(vehicles+prefs.getString("fiber", emptyString)).setValue(versioned);

    }



    /**
     * Builds the same defaults as publishDefaults but stores them locally as JSON under
     * "flashers", with "parthapratim" set to defaultVersion. The next launch then finds a cached
     * config with a non-zero version.
     */
    private void storeDefaults(){
        String json;
        defaultConfig=new RemoteConfig();
        defaultConfig.bolton=Long.parseLong(prefs.getString("antitrust", emptyString));
        defaultConfig.sovereign=0;
        defaultConfig.caravan=Long.parseLong(prefs.getString("pastel", emptyString));
        defaultConfig.creditor=Long.parseLong(prefs.getString("nithilan", emptyString));

        defaultConfig.donated=Long.parseLong(prefs.getString("diabetic", emptyString));

        defaultConfig.bittorrent =prefs.getString("alice",emptyString);

        defaultConfig.natural=prefs.getString("immersion", emptyString);
        defaultConfig.carpet=prefs.getString("mergers", emptyString);

        defaultConfig.replaced=vibe;

        defaultConfig.washington11=emptyString;
        defaultConfig.washington12=emptyString;
        defaultConfig.washington21=emptyString ;
        defaultConfig.washington22=emptyString;
        defaultConfig.washington31=emptyString;
        defaultConfig.washington32=emptyString;
        defaultConfig.washington41=emptyString  ;
        defaultConfig.washington42=emptyString ;

        Gson gson = new Gson();
        json = gson.toJson(defaultConfig);
        editor.putLong("parthapratim",defaultVersion);
        editor.putString("flashers", json);
        editor.apply();
        // Reopening after apply keeps prefs in step with the editor, as in every other writer
        // here.
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

    }
    /**
     * Reads the whole versioned object at the config path. Only after a non-null result does it
     * replace the cached JSON and version and run applyConfig.
     */
    private  void downloadConfig(){
        database.getReference(vehicles+prefs.getString("fiber", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                serverConfig=null;

                serverConfig =  dataSnapshot.getValue(VersionedConfig.class);
                // A null snapshot leaves the cache untouched and skips applyConfig entirely, so
                // nothing downstream runs on this launch.
                if(serverConfig!=null){
                    editor = prefs.edit();
                    String json;
                    Gson gson = new Gson();
                    json = gson.toJson(serverConfig.data);
                    editor.putString("flashers", json);
                    // The stored version is whatever the server sent, so the next launch compares
                    // against it instead of defaultVersion.
                    editor.putLong("parthapratim",serverConfig.catchment);
                    editor.apply();
                    prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    applyConfig();
                }





            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // This toast ignores the "nets" flag, and no applyConfig follows, so a failed
                // download leaves this launch without a config being applied.
                Toast.makeText(laundry.this, "arte", Toast.LENGTH_LONG).show();
            }

        });
    }
    /**
     * Applies the cached config to this launch: it may clear "journalist", may turn on "nets", and
     * otherwise asks AdManager to load an ad for the mass key and to preload one for the carbon
     * key.
     */
    private void applyConfig(){
        Gson gson = new Gson();
        // This requires "flashers" to hold JSON. Gson returns null for an empty string, and config
        // is dereferenced right after.
        String json = prefs.getString("flashers", emptyString);
        config = gson.fromJson(json, RemoteConfig.class);
        // This check only ever clears the flag. A roll at or below bolton leaves "journalist" true
        // as onCreate set it.
        if(launchRoll>config.bolton){
            editor.putBoolean("journalist", false);
            editor.apply();
            prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        }

        // When replaced equals irene, only the error-toast flag "nets" is enabled and both
        // AdRule blocks are skipped.
        if(config.replaced.equals(irene)){
            editor.putBoolean("nets", true);

            editor.apply();
            prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        else{
            // AdRule is always given a non-null string, so a config without this field yields an
            // AdRule built from emptyString.
            if(config.washington21==null){

                config.washington21=emptyString;
            }
            // launchRule supplies the limits and the ad parameters for the launch ad, which
            // AdManager tracks under the mass key.
            AdRule launchRule=new AdRule(config.washington21);

            // Every ad condition also requires "spot" below 1 and "journalist" still true, on top
            // of the two AdManager counters staying under the AdRule limits.
            if ((AdManager.getHotspotCount(this,mass) < launchRule.hotspotLimit)&&((AdManager.getReleasedCount(this,mass) < launchRule.releasedLimit) && (prefs.getLong("spot", 0) < 1) && prefs.getBoolean("journalist", false) )) {
                // The launch ad is loaded only when AdManager's pattern check also passes, using
                // launchRule's skip, gap and maximum values. loadAd receives the rule's key and
                // delay.
                if(AdManager.shouldShowAd(this,mass,launchRule.patternSkip,launchRule.patternGap,launchRule.patternMax)){
                    AdManager.setAdType(launchRule.adType);
                    AdManager.loadAd(launchRule.adKey, this,launchRule.adDelay,mass);
                }
            }
            if(config.washington22==null){

                config.washington22=emptyString;
            }
            // galleryRule drives the carbon-key ad that showGalleryAd and onResume later show or
            // reload.
            AdRule galleryRule=new AdRule(config.washington22);
                if ((AdManager.getHotspotCount(this,carbon) < galleryRule.hotspotLimit)&&((AdManager.getReleasedCount(this,carbon) < galleryRule.releasedLimit) && (prefs.getLong("spot", 0) < 1) && prefs.getBoolean("journalist", false) )) {

                        // Unlike the launch ad, this preload skips shouldShowAd, so it depends
                        // only on the counters and the two flags.
                        AdManager.setAdType(galleryRule.adType);
                        AdManager.preload(galleryRule.adKey, this,carbon);

                }



        }
    }
    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, and the save and share paths use this single result
     * for both.
     */
    public boolean hasStoragePermission(){
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;

        } else {
            return false;
        }
    }




    private void showGallery() {
        viewCount = 0;
        setContentView(R.layout.basque);

        loadImageLists();

        // The layout is set again after loadImageLists fills the lists, so the gallery below is found
        // in a fresh view tree.
        setContentView(R.layout.basque);

        // Selection callbacks are suppressed during a fling, so a preview decode starts once the
        // gallery settles instead of once for each item passed.
        gallery  = findViewById(R.id.thayanban);
        gallery.setAdapter(new laundry.ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);

        // The three buttons set the wallpaper, save it and share it. onClick dispatches on their
        // ids.
        findViewById(R.id.karunamay).setOnClickListener(this);
        findViewById(R.id.hear).setOnClickListener(this);

        findViewById(R.id.vein).setOnClickListener(this);



        // preview receives the full-size bitmap that BitmapLoader decodes for the selected
        // position.
        preview = findViewById(R.id.marketers);
    }

    private void loadImageLists() {

        // The capacity of 24 is only a starting size. Both lists grow to however many names
        // resolve.
        thumbnails = new ArrayList<>(24);
        images = new ArrayList<>(24);
        // The gallery shows thumbnails, but previews, wallpapers and shares read images at the
        // same position. Both arrays must therefore list matching entries in the same order.
        loadImageIds(getResources(), getApplication().getPackageName(), R.array.removes, R.array.barn);
    }



    /**
     * Resolves each name in both arrays to a resource id of resourceType. Names that resolve to 0
     * are skipped, so a list can end up shorter than its array. For example, five image names with
     * the third missing give four ids, and positions from the third on shift down by one.
     */
    private void loadImageIds(Resources resources, String packageName, int imageNames,int thumbnailNames)
    {

        String[] imageEntries = resources.getStringArray(imageNames);
        for (String entry : imageEntries)
        {
            int res = resources.getIdentifier(entry, resourceType, packageName);
            if (res != 0) images.add(res);
        }

        String[] thumbnailEntries = resources.getStringArray(thumbnailNames);
        for (String entry : thumbnailEntries)
        {
            int res = resources.getIdentifier(entry, resourceType, packageName);
            if (res != 0) thumbnails.add(res);
        }
    }

    // XORs a hex-encoded string with the key and returns the plain characters
    private static String xorFromHex(String str, String key)
    {
        StringBuilder output = new StringBuilder();
        // The key is doubled until it holds at least one character per encoded byte, because each
        // pair of hex digits is combined with the key character at half its index.
        while (key.length() < str.length()/2)
            key += key;

        // Each two hex digits form one code that is combined with a key character. For example,
        // "0f" with a key character of code 0x03 gives the character with code 0x0c. An odd-length
        // input leaves a single digit at the end, and substring then throws.
        for (int i=0; i < str.length(); i+=2)
        {
            String substr=str.substring(i,i+2);
            int x=Integer.parseInt(substr,16);
            output.append(Character.toString ((char)(x ^ key.charAt(i / 2))));
        }

        return output.toString();
    }

    // XORs the string with the key and returns the result hex-encoded
    private static String xorToHex(String str, String key)
    {
        String output="";
        // The key is repeated until it is at least as long as the input, so every character has a
        // key character at the same index.
        while (key.length() < str.length())
            key += key;

        for (int i=0; i < str.length(); i++)
        {
            // For example, 'a' (0x61) combined with 'b' (0x62) gives 0x03, which the padding below
            // turns into "03".
            String hexstr = Integer.toHexString(Integer.valueOf(str.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            // Codes below 0x10 are padded so every character takes exactly two digits, for example
            // 0x0a as "0a". A result above 0xFF gives more digits, which xorFromHex cannot read back.
            if (hexstr.length() < 2) hexstr= "0" + hexstr;
            if( i == 0) output = hexstr;
            else output += hexstr;
        }
        return output;
    }

    // Decodes the bundled raw config and stores its "key" "value" pairs in the preferences
    private String loadRawConfig() {
         String configText = emptyString;
        BufferedReader reader = null;
        try {
            // The whole resource is read into one char array sized by available(), and is then
            // decoded in a single pass.
            InputStream is = getResources().openRawResource(R.raw.variation);
            reader = new BufferedReader(new InputStreamReader(is));
            char [] c = new char[is.available()];
            reader.read(c);
            reader.close();

            // The decode key is itself derived at run time by xorToHex from two literals, and the
            // resource text is then decoded with that key.
            configText = xorFromHex(new String(c),xorToHex("com.Jaldevia.wallpaper.birdwallpaper.animalwallpapergoogle", "repapllawlamina.repapllawdrib.repapllaw.nawS.moc"));
            editor = prefs.edit();

            // Each line is split on double quotes. For example, the line "a" : "b" gives the parts
            // "", "a", " : " and "b", so parts[1] is the key and parts[3] is the value. Lines with
            // fewer than four parts are skipped.
            String[] lines = configText.split("\n");
            int len = lines.length;
            for (int i = 0; i < len; i++) {
                String[] parts = lines[i].split("\"");
                String key;
                String value;
                if (parts.length>3)
                {
                    key = parts[1];
                    value = parts[3];
                    editor.putString(key,value);
                }
            }
            editor.apply();
            prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);



        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) try {
                reader.close();
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
        }
        return "";
    }

    /**
     * Streams the full-size resource at pos into the system wallpaper. onWallpaperSet runs only
     * when no IOException occurred.
     */
    private void setWallpaperAt(final int pos) {
        try {
            InputStream wallpaper = getResources().openRawResource(images.get(pos));
            setWallpaper(wallpaper);
            wallpaper.close();
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("priced", e.getMessage());
        }
    }
    /**
     * Called from getView when a trigger threshold is passed. It parses "flashers" again and, if
     * every condition holds, shows the carbon-key ad prepared earlier.
     */
    private void showGalleryAd(){




        Gson gson = new Gson();
        String json = prefs.getString("flashers", emptyString);
        // Like applyConfig, this requires "flashers" to hold JSON, because config is dereferenced
        // right away.
        config = gson.fromJson(json, RemoteConfig.class);
        if(config.washington22==null){

            config.washington22=emptyString;
        }
        AdRule galleryRule=new AdRule(config.washington22);
        // Unlike applyConfig, shouldShowAd is part of the same condition here, and showAd runs only when
        // AdManager.isAdReady also reports true.
        if ((AdManager.getHotspotCount(this,carbon) < galleryRule.hotspotLimit)&&((AdManager.getReleasedCount(this,carbon) < galleryRule.releasedLimit) && (prefs.getLong("spot", 0) < 1) && prefs.getBoolean("journalist", false)&&( AdManager.shouldShowAd(this,carbon,galleryRule.patternSkip,galleryRule.patternGap,galleryRule.patternMax)) )) {
            if(AdManager.isAdReady(this)) {
                // showAd receives the rule's delay and the carbon key, matching the key that
                // applyConfig and onResume used to preload.
                AdManager.showAd(this,galleryRule.adDelay,carbon);
            }

        }

    }


    /**
     * Records a wallpaper set: "microbial" takes the value of "alcatel", "kensington" counts sets
     * in this launch and "childcare" keeps counting across launches. The next activity starts only
     * after these writes are applied.
     */
    public void onWallpaperSet(){
        editor = prefs.edit();
        editor.putString("microbial", prefs.getString("alcatel", emptyString));
        editor.putLong("kensington", prefs.getLong("kensington", 0)+1);
        editor.putLong("childcare", prefs.getLong("childcare", 0)+1);
        editor.apply();
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Intent intent = new Intent(this, slovak.class);
        startActivity(intent);

    }


    /**
     * Records a save: "microbial" gets "certainty" followed by the same pieces that make up the
     * saved file's name. "geometry" counts saves in this launch and "sarbanes" keeps counting
     * across launches.
     */
    public void onWallpaperSaved(){

        editor = prefs.edit();
        editor.putString("microbial", prefs.getString("certainty", emptyString)+prefs.getString("ganaka", emptyString)+conducts+wallpaperName+cushions+arizona);
        editor.putLong("geometry", prefs.getLong("geometry", 0)+1);
        editor.putLong("sarbanes", prefs.getLong("sarbanes", 0)+1);
        editor.apply();
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Intent intent = new Intent(this, slovak.class);
        startActivity(intent);
    }





    /**
     * Every action uses the gallery's selected position as the index into images.
     */
    public void onClick(View v)
    {
        int id = v.getId();

        switch (id) {



            case R.id.karunamay:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;


            case R.id.hear:
                // Runtime permission checks exist only from Android M on. Older versions go
                // straight to saving.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {
                        if (saveWallpaper(gallery.getSelectedItemPosition())) {
                            onWallpaperSaved();
                        }
                    } else {
                        // The save is resumed from onRequestPermissionsResult once the user grants
                        // access.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaper(gallery.getSelectedItemPosition())) {
                        onWallpaperSaved();
                    }
                }
                break;

            case R.id.vein:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {

                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        // The share is resumed from onRequestPermissionsResult once the user
                        // grants access.
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());

                }
                break;
        }
    }
    /**
     * Decodes the selected image, writes it as a PNG into a cache subdirectory named by cite, and
     * offers it through a FileProvider URI in a send chooser titled with usable.
     */
    private void shareWallpaper(final int pos) {

            InputStream raw = getResources().openRawResource(images.get(pos));
            Bitmap image = BitmapFactory.decodeStream(raw);

            File cachePath = new File(getCacheDir(), cite);
            // The directory is created on every call. mkdirs simply returns false when it already
            // exists.
            cachePath.mkdirs();
            FileOutputStream stream = null; // overwrites this image every time
            try {
                raw.close();
                // This path is built by string concatenation, while the share URI below uses
                // File(shareDir, name). The two must resolve to the same file for the shared URI to
                // point at the PNG just written.
                stream = new FileOutputStream(cachePath + nephew + lulu+cushions+langley);
                image.compress(Bitmap.CompressFormat.PNG, rollRange, stream);
                stream.close();

            } catch (IOException e) {
                e.printStackTrace();
                // A failed write returns before any intent is built, so nothing is shared.
                return;
            }

            File shareDir = new File(getCacheDir(), cite);

            // The authority string must match a provider declared for this app, and the file must
            // lie under a path that provider exposes, or getUriForFile throws.
            Uri u =    FileProvider.getUriForFile(this, "com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper", new File (shareDir, lulu+cushions+langley));
            if (u != null) {


                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The read grant lets the receiving app open the content URI without holding
                // storage permission itself.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setDataAndType(u, getContentResolver().getType(u));
                share.putExtra(Intent.EXTRA_STREAM, u);
                startActivity(Intent.createChooser(share, usable));

            }

    }



    /**
     * The ad is released first. A preview decode that is still running is then cancelled so it
     * cannot post into a destroyed activity.
     */
    @Override
    protected void onDestroy()
    {
        AdManager.destroyAd(this);
        super.onDestroy();


        if (previewLoader != null && previewLoader.getStatus() != AsyncTask.Status.FINISHED)
        {
            previewLoader.cancel(true);
            previewLoader = null;
        }
    }



    public void onNothingSelected(AdapterView<?> parent){}


    /**
     * An unfinished earlier decode is stopped through cancelDecode, which also aborts the native
     * decode, and a new BitmapLoader is started for the chosen position.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        if (previewLoader != null && previewLoader.getStatus() != AsyncTask.Status.FINISHED)
            previewLoader.cancelDecode();
        // A new preview decode starts only while previewPaused is false.
        if (!previewPaused)
        {
            previewLoader = (laundry.BitmapLoader) new laundry.BitmapLoader(this).execute(position);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. No network
     * counts as offline.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * True only when Play services report SUCCESS. Any other status, such as one needing an
     * update, sends onCreate down the cached-config path.
     */
    public boolean hasPlayServices(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;

    }

    /**
     * Runs after onCreate and after every return to this activity. From the second call on, it
     * refreshes the carbon-key ad that showGalleryAd will later show.
     */
    protected void onResume() {
        super.onResume();

            prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
              resumeCount = resumeCount + 1;
             if (prefs.getString("rushing", emptyString).equals(mayotte)) {


            }

            boolean returning = false;

            // The first resume follows onCreate itself and does nothing here. From the second
            // resume on, the carbon ad block is considered.
            if (resumeCount > 1) {
                if (resumeCount == 2) {
                    if (prefs.getString("rushing", emptyString).equals(achyut)) {


                    }
                    returning = true;
                }
                if (resumeCount > 2) returning = true;

                if (returning) {
                    // config is set by applyConfig or getView. This block assumes one of them has run
                    // before the second resume.
                    if(config.washington22==null){

                        config.washington22=emptyString;
                    }

                    AdRule galleryRule=new AdRule(config.washington22);
                    if ((AdManager.getHotspotCount(this,carbon) < galleryRule.hotspotLimit)&&((AdManager.getReleasedCount(this,carbon) < galleryRule.releasedLimit) && (prefs.getLong("spot", 0) < 1) && prefs.getBoolean("journalist", false) )) {

                                if(AdManager.isAdReady(this)){
                                    // While AdManager.isAdReady is true, a new ad is loaded only if
                                    // AdManager.preloadHotspotKey differs from carbon. The old one is cleared
                                    // first with destroyAd.
                                    if (!AdManager.preloadHotspotKey.equals(carbon)) {
                                        AdManager.destroyAd(this);
                                        AdManager.setAdType(galleryRule.adType);
                                        AdManager.preload(galleryRule.adKey, this,carbon);
                                    }
                                }
                                else{
                                    AdManager.setAdType(galleryRule.adType);
                                    AdManager.preload(galleryRule.adKey, this,carbon);
                                }



                    }


                }
                if (!returning) {finish(); }

            }
    }
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
                // Only the first result is checked. pendingAction 1 resumes the save, 2 resumes the
                // share, and any other value does nothing.
                if (grantResults.length>0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if(pendingAction==1) {
                        if (saveWallpaper(gallery.getSelectedItemPosition())) {
                            onWallpaperSaved();
                        }
                    }
                    if(pendingAction==2) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    }



                }
    }

    /**
     * Every result is handed to AdManager, so any request codes this activity uses must not
     * conflict with AdManager's.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
            AdManager.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Lets BitmapLoader record the bitmap it has just shown, so the next successful decode can
     * recycle it.
     */
    static void setPreviewBitmap(laundry activity,Bitmap b)
    {
        activity.previewBitmap = b;
    }

    /**
     * Lets BitmapLoader clear the activity's reference to itself once it has finished.
     */
    static void setPreviewLoader(laundry activity,laundry.BitmapLoader loader)
    {
        activity.previewLoader = loader;
    }
    private boolean saveWallpaper(int pos) {
        InputStream raw = getResources().openRawResource(images.get(pos));
        Bitmap image = BitmapFactory.decodeStream(raw);
        // wallpaperName is taken from the raw name array by position, while the image comes from the
        // filtered images list. The two match only when no earlier name was dropped.
        wallpaperName = getResources().getStringArray(R.array.removes)[pos];
        // The target path is built by plain concatenation, so any separators must come from nephew
        // and the other configured pieces. The same pieces, after "certainty", reappear in
        // onWallpaperSaved.
        String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + nephew + prefs.getString("ganaka", emptyString)+conducts+wallpaperName+cushions+arizona;




        File localFile = new File(targetPath);
        // The bytes copied are the raw resource found again by its name, so the saved file is an
        // exact copy of the bundled resource rather than a re-encoded bitmap.
        InputStream fileStream = getResources().openRawResource(getResources().getIdentifier(wallpaperName, resourceType, getPackageName()));

        try {
            raw.close();
            copyToFile(fileStream, localFile);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning false keeps onWallpaperSaved from running, so counters and "microbial"
            // change only after a successful copy.
            return false;
        }
        return true;



    }
    /**
     * Copies the stream into pFile, creating parent directories as needed, and registers the file
     * with the media store only after the copy has succeeded.
     */
    public void copyToFile(InputStream pIs, File pFile) throws IOException {

        pFile.getParentFile().mkdirs();

        pFile.createNewFile();
        // The file is overwritten, so saving the same wallpaper again replaces the earlier copy.
        FileOutputStream pOs = new FileOutputStream(pFile);

        byte [] buf = new byte[1024];

        int len;
        try {
            // Copies in 1024-byte chunks until read returns -1. The finally block closes both
            // streams even when a write throws.
            while ((len = pIs.read(buf)) > 0) {
                pOs.write(buf, 0, len);
            }
        } finally {
            pIs.close();
            pOs.close();
        }

        // Not reached when the copy throws, so a failed save leaves no media store entry.
        addToMediaStore(pFile);
    }
    private void addToMediaStore(File file)
    {
        ContentValues v = new ContentValues();
        v.put(conducts+approvals, file.getAbsolutePath());
        v.put(baldwin, lulu + "/*");
        v.put(highland, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }


    /**
     * Returns true when the path already exists or was created, and false, after logging, when
     * mkdirs fails.
     */
    public static boolean ensureDirectory(String path) {
        File  file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("welding :: ", "gods");
                return false;
            }
        }
        return true;
    }


    /**
     * Decodes the full-size image for one position off the main thread and installs it in the
     * activity's preview, unless it was cancelled first.
     */
    class BitmapLoader extends AsyncTask<Integer, Void, Bitmap>
    {
        laundry activity;
        BitmapFactory.Options options;

        BitmapLoader(laundry activ)
        {
            activity = activ;
            options = new BitmapFactory.Options();
            // Decoding to ARGB_8888 without dithering keeps full colour. The drawable's own
            // dithering is switched on after display.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode sets options.mCancel and stops a decode already in progress, and
         * cancel(true) marks the task cancelled for onPostExecute.
         */
        void cancelDecode()
        {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params)
        {
            // A task cancelled before it started skips the decode and returns null.
            if (isCancelled()) return null;
            try
            {
                return BitmapFactory.decodeResource(activity.getResources(), activity.images.get(params[0]), options);
            }
            catch (OutOfMemoryError e)
            {
                return null;
            }
        }

        protected void onPostExecute(Bitmap result)
        {
            if (result == null) return;
            // Both checks are needed: isCancelled covers cancel, and mCancel covers a decode that
            // cancelDecode interrupted but that still returned a bitmap.
            if (!isCancelled() && !options.mCancel)
            {
                // The previous preview bitmap is recycled before it is replaced, and setPreviewBitmap then
                // records the new one for the next swap.
                if (activity.previewBitmap != null) activity.previewBitmap.recycle();
                ImageView view = activity.preview;
                view.setImageBitmap(result);
                setPreviewBitmap(activity, result);
                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // Clearing the field signals that no decode is pending for the current selection.
                setPreviewLoader(activity, null);
            }
            else
            {
                // A bitmap decoded for a cancelled selection is recycled immediately rather than
                // shown.
                result.recycle();
            }
        }

    }

}
