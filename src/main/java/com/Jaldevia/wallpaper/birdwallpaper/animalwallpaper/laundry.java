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

public class laundry extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    String scaling;
    String raid;
    String breathe;
    String whatever;
    String signup;
    String sanchit;
    String kandan;
    String jaisal;
    String sometime;
    String workspace;
    String sustained;
    String favourite;
    String glad;
    String poured;
    String avery;
    String taxpayer;
    String dots;
    String sail;
    String amplifiers;
    String trivium;
    String wilder;
    String nudity;
    String hemachandra;
    String dire;
    String amending;
    String judith;
    String christi;
    String olivier;
    int enabled;
    Long introduces;
    DatabaseReference male;
    boolean dressing;
    int norway;
    long savesave;
    long witnessed;
    String encoder;
    String dangers;
     String spring;
     String watkins = "";
    RemoteConfig mLocalConfig;
    String locally;
    String gutenberg;
    RemoteConfig tamil;
    VersionedConfig kerala;
    SharedPreferences tree;
    SharedPreferences.Editor rubbing;
     String glymph = "deadly";
     String explores;



    private BitmapLoader well;

    String bounty;
    String batter;


    private Bitmap resist;
    private ImageView stainless;
    boolean economic;
    RemoteConfig denial;

    private ArrayList<Integer> dwarakadaas;
    private ArrayList<Integer> trillion;
    private Gallery grains;



    FirebaseDatabase relax;

    int rehan = 0;
    VersionedConfig overtime;
    VersionedConfig jude;
    long fragments;
    long link;
    Long marvel;
    int porn;
    boolean vested;
    long prime;


    private class ImageAdapter extends BaseAdapter
    {
        laundry activity;
        private LayoutInflater inflater;

         ImageAdapter(laundry activity)
        {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount()
        {
            return activity.dwarakadaas.size();
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {


            // rehan counts getView calls, not distinct images, so scrolling back and forth also
            // advances it. The config is parsed from JSON on every call, and a null result leaves
            // the counter running with no trigger.
            rehan = rehan + 1;
            tamil = new Gson().fromJson
                            (tree.getString("flashers", watkins), RemoteConfig.class);
            if(tamil!=null){
                if(witnessed == 0){

                    // The first trigger needs rehan to pass caravan by more than 5. With caravan 3
                    // it fires on the 9th getView call. After that, each trigger needs rehan to
                    // pass creditor. Every trigger resets rehan and counts into witnessed.
                    if(activity.rehan - 5 > tamil.caravan){


                            activity.aryaman();
                            activity.rehan = 0;
                            witnessed = witnessed + 1;


                        }

                }
                else {
                    if (activity.rehan > tamil.creditor) {

                            activity.aryaman();
                            activity.rehan = 0;
                            witnessed = witnessed + 1;

                        }


                }

            }


            ImageView imageView;
            if (convertView == null)
            {
                imageView = (ImageView) inflater.inflate(R.layout.casa, parent, false);
            }
            else
            {
                imageView = (ImageView) convertView;
            }
            int resId = activity.dwarakadaas.get(position);
            imageView.setImageResource(resId);

            Drawable d = imageView.getDrawable();
            if (d != null)
                d.setDither(true);
            else
            {
                // The format string has no placeholders, so resId and position do not appear in
                // the log.
                Log.e("horton", String.format("brochures", resId, position));
            }
            return imageView;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        savesave = 0;
        witnessed = 0;
        tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);
        rubbing = tree.edit();
        // This must run before the reads below, because those keys exist only once the bundled raw
        // config has been written into the preferences.
        affirmed();
        encoder = tree.getString("sunflower", watkins);
        christi = tree.getString("galore", watkins);
        bounty = tree.getString("mayotte", watkins);
        dire = tree.getString("grips", watkins);
        spring = tree.getString("ounces", watkins);
        batter = tree.getString("chickens", watkins);
        avery = tree.getString("mass", watkins);
        gutenberg = tree.getString("carbon", watkins);
        locally = tree.getString("legally", watkins);
        amending = tree.getString("oha", watkins);
        judith = tree.getString("mareechi", watkins);
        wilder = tree.getString("dayada", watkins);
        kandan = tree.getString("renee", watkins);
        jaisal = tree.getString("nuggets", watkins);
        sometime = tree.getString("vehicles", watkins);
        scaling = tree.getString("paramananda", watkins);
        raid = tree.getString("achyut", watkins);
        breathe = tree.getString("irene", watkins);
        whatever = tree.getString("vibe", watkins);
        signup = tree.getString("scans", watkins);
        sanchit = tree.getString("lulu", watkins);
        poured = tree.getString("cite", watkins);
        dots = tree.getString("cushions", watkins);
        trivium = tree.getString("conducts", watkins);
        amplifiers = tree.getString("helpless", watkins);
        workspace = tree.getString("nephew", watkins);
        sustained = tree.getString("langley", watkins);
        dangers = tree.getString("arizona", watkins);
        favourite = tree.getString("approvals", watkins);
        glad = tree.getString("highland", watkins);
        sail = tree.getString("baldwin", watkins);
        christi = tree.getString("galore", watkins);
        nudity = tree.getString("rebellion", watkins);
        explores = tree.getString("dildo", watkins);
        hemachandra = tree.getString("usable", watkins);

        // "catalog" and "disposed" must hold decimal numbers in the preferences. Otherwise the
        // default, encoder, is parsed instead, and a non-numeric value throws
        // NumberFormatException out of onCreate.
        link = Long.parseLong(tree.getString("catalog",encoder));
        fragments = Long.parseLong(tree.getString("disposed",encoder));
        // porn bounds every Random.nextInt below, so it must fit an int and be above zero. walton
        // also passes it to Bitmap.compress as quality, which only accepts 0 to 100.
        porn = Integer.parseInt(tree.getString("catalog", encoder));
        porn = Integer.parseInt(tree.getString("catalog", encoder));
        int installedVersion = 0;
        try {
            installedVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        rehan = 0;
        AdManager.init(this);
        // prime falls in 1..porn. intervals compares it with the config's bolton. With porn 10 and
        // bolton 3, values 4..10 clear "journalist" for this launch, so it stays true about 3
        // times in 10.
        prime = (new Random().nextInt(porn)) + 1;
        rubbing = tree.edit();
        rubbing.putString("rushing",batter);
        rubbing.putLong("vance", tree.getLong("vance", 0)+1);


            // These per-launch counters restart at zero on every onCreate, while "vance" counts
            // launches cumulatively.
            rubbing.putLong("kensington", 0);
            rubbing.putLong("geometry", 0);
            rubbing.putLong("viking", 0);

        int roll = (new Random().nextInt(porn)) + 1;
        // Each named key gets its own roll in 1..porn, stored as "gospel" plus that key's config
        // value.
        rubbing.putLong("gospel"+dire, roll);
        roll = (new Random().nextInt(porn)) + 1;
        rubbing.putLong("gospel"+spring, roll);
        roll = (new Random().nextInt(porn)) + 1;
        rubbing.putLong("gospel"+avery, roll);
        roll = (new Random().nextInt(porn)) + 1;
        rubbing.putLong("gospel"+gutenberg, roll);
        roll = (new Random().nextInt(porn)) + 1;
        rubbing.putLong("gospel"+amending, roll);
        roll = (new Random().nextInt(porn)) + 1;
        rubbing.putLong("gospel"+judith, roll);
        roll = (new Random().nextInt(porn)) + 1;
        rubbing.putLong("gospel"+kandan, roll);
        roll = (new Random().nextInt(porn)) + 1;
        rubbing.putLong("gospel"+jaisal, roll);

        rubbing.putBoolean("journalist", true);
        rubbing.putBoolean("nets", false);
        rubbing.putString("geology", tree.getString("puppy", watkins));

        // apply updates the in-memory map at once, so the reads that follow already see these
        // values even before the disk write finishes.
        rubbing.apply();
        tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);

        seventeen();

        Gson gson = new Gson();
        String stypherJson = tree.getString("flashers", watkins);
        jude = new VersionedConfig();
        marvel = (long) 0;
        if (!stypherJson.equals(watkins)) {
            jude.data = gson.fromJson(stypherJson, RemoteConfig.class);
            marvel = tree.getLong("parthapratim", 0);
            jude.catchment = marvel;
        }
        // A zero version means no config has been cached yet. listening stores one built from the
        // raw-config defaults and stamps it with link, so marvel matches link from here on.
        if (marvel == 0) {
            listening();
            marvel = link;
        }
        if (solving()) {
            try {
                if (ford(this)) {
                    introduces = null;
                    relax = FirebaseDatabase.getInstance();
                    male = relax.getReference(sometime + tree.getString("fiber", watkins)).child("catchment");
                    dressing = false;

                    relax.getReference(sometime + tree.getString("fiber", watkins)).child("catchment").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            dressing = true;
                            introduces = dataSnapshot.getValue(Long.class);
                            // No value on the server means nothing has been published. passes
                            // writes the local defaults there with version link, and the
                            // comparison below proceeds as if the server held link.
                            if(introduces == null){
                                passes();
                                introduces = new Long(link);
                            }
                            // A matching version means the cached copy is current. 999 is accepted
                            // as a match too, but only when the local version is at least link.
                            // Any other value triggers a full download in learner.
                            if (introduces.equals(marvel)) {
                                intervals();
                            } else {
                                if (introduces == 999 && marvel >= link) {
                                    intervals();
                                } else {
                                    learner();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            dressing = true;
                            SharedPreferences ssm = getSharedPreferences(glymph, Context.MODE_PRIVATE);

                            boolean alarmscanner = ssm.getBoolean("nets", false);
                            if (alarmscanner) {
                                Toast.makeText(laundry.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Without a server answer the cached config is used only when its
                            // version is at least link. Otherwise intervals is skipped for this
                            // launch.
                            if (marvel >= link) {
                                intervals();
                            }
                        }
                    });

                } else {

                    SharedPreferences ssm = getSharedPreferences(glymph, Context.MODE_PRIVATE);
                    boolean alarmscanner = ssm.getBoolean("nets", false);
                    if (alarmscanner) {
                        Toast toast = Toast.makeText(this, "flap", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    if (marvel >= link) {
                        intervals();
                    }
                }
            } catch (Exception e) {
                SharedPreferences ssm = getSharedPreferences(glymph, Context.MODE_PRIVATE);
                boolean alarmscanner = ssm.getBoolean("nets", false);
                if (alarmscanner) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                if (marvel >= link) {
                    intervals();
                }
            }
        }
        else {
            if(marvel >= link){
                intervals();
            }
        }
    }
    private void lambert(){
        // The request code is norway. onRequestPermissionsResult ignores it and resumes the action
        // recorded in enabled instead.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},norway);
    }

    private  void passes(){

        denial  = new RemoteConfig();


        // Like listening, this requires "antitrust", "pastel", "nithilan" and "diabetic" in the
        // raw config to be decimal numbers.
        denial.bolton=Long.parseLong(tree.getString("antitrust", watkins));

        denial.sovereign=0;
        denial.caravan=Long.parseLong(tree.getString("pastel", watkins));
        denial.creditor=Long.parseLong(tree.getString("nithilan", watkins));

        denial.donated=Long.parseLong(tree.getString("diabetic", watkins));

        denial.bittorrent =tree.getString("alice",watkins);

        denial.natural=tree.getString("immersion", watkins);
        denial.carpet=tree.getString("mergers", watkins);

        denial.replaced=whatever;
        denial.washington11=watkins;
        denial.washington12=watkins;
        denial.washington21=watkins ;
        denial.washington22=watkins;
        denial.washington31=watkins;
        denial.washington32=watkins;
        denial.washington41=watkins  ;
        denial.washington42=watkins ;

        VersionedConfig stypher = new VersionedConfig();
        stypher.catchment=link;
        stypher.data=denial;
        // relax is assigned only inside the online branch of onCreate. This method is reached only
        // from that branch's callback, so it is never null here.
        relax.getReference(sometime+tree.getString("fiber", watkins)).setValue(stypher);

    }



    private void listening(){
        String json;
        denial=new RemoteConfig();
        denial.bolton=Long.parseLong(tree.getString("antitrust", watkins));
        denial.sovereign=0;
        denial.caravan=Long.parseLong(tree.getString("pastel", watkins));
        denial.creditor=Long.parseLong(tree.getString("nithilan", watkins));

        denial.donated=Long.parseLong(tree.getString("diabetic", watkins));

        denial.bittorrent =tree.getString("alice",watkins);

        denial.natural=tree.getString("immersion", watkins);
        denial.carpet=tree.getString("mergers", watkins);

        denial.replaced=whatever;

        denial.washington11=watkins;
        denial.washington12=watkins;
        denial.washington21=watkins ;
        denial.washington22=watkins;
        denial.washington31=watkins;
        denial.washington32=watkins;
        denial.washington41=watkins  ;
        denial.washington42=watkins ;

        Gson gson = new Gson();
        json = gson.toJson(denial);
        // The version stamp and the JSON are written in one apply, so readers never see one
        // without the other.
        rubbing.putLong("parthapratim",link);
        rubbing.putString("flashers", json);
        rubbing.apply();
        tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);

    }
    private  void learner(){
        relax.getReference(sometime+tree.getString("fiber", watkins)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                kerala=null;

                kerala =  dataSnapshot.getValue(VersionedConfig.class);
                // A null snapshot leaves the cache untouched and skips intervals entirely, so
                // nothing downstream runs on this launch.
                if(kerala!=null){
                    rubbing = tree.edit();
                    String json;
                    Gson gson = new Gson();
                    json = gson.toJson(kerala.data);
                    rubbing.putString("flashers", json);
                    rubbing.putLong("parthapratim",kerala.catchment);
                    rubbing.apply();
                    tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);
                    intervals();
                }





            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(laundry.this, "arte", Toast.LENGTH_LONG).show();
            }

        });
    }
    private void intervals(){
        Gson gson = new Gson();
        // This requires "flashers" to hold JSON. Gson returns null for an empty string, and tamil
        // is dereferenced right after.
        String json = tree.getString("flashers", watkins);
        tamil = gson.fromJson(json, RemoteConfig.class);
        // "journalist" was set true in onCreate. It is cleared here only when this launch's roll
        // exceeds bolton, which gates every later ad condition that reads it.
        if(prime>tamil.bolton){
            rubbing.putBoolean("journalist", false);
            rubbing.apply();
            tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);

        }

        // When replaced equals breathe, only the error-toast flag "nets" is enabled and both
        // AdRule blocks are skipped.
        if(tamil.replaced.equals(breathe)){
            rubbing.putBoolean("nets", true);

            rubbing.apply();
            tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);
        }
        else{
            // AdRule is always given a non-null string, so a config without this field yields a
            // AdRule built from watkins.
            if(tamil.washington21==null){

                tamil.washington21=watkins;
            }
            AdRule launchRule=new AdRule(tamil.washington21);

            // Every ad condition also requires "spot" below 1 and "journalist" still true, on top
            // of the two AdManager counters staying under the AdRule limits.
            if ((AdManager.getHotspotCount(this,avery) < launchRule.hotspotLimit)&&((AdManager.getReleasedCount(this,avery) < launchRule.releasedLimit) && (tree.getLong("spot", 0) < 1) && tree.getBoolean("journalist", false) )) {
                if(AdManager.shouldShowAd(this,avery,launchRule.patternSkip,launchRule.patternGap,launchRule.patternMax)){
                    AdManager.setAdType(launchRule.adType);
                    AdManager.loadAd(launchRule.adKey, this,launchRule.adDelay,avery);
                }
            }
            if(tamil.washington22==null){

                tamil.washington22=watkins;
            }
            AdRule galleryRule=new AdRule(tamil.washington22);
                if ((AdManager.getHotspotCount(this,gutenberg) < galleryRule.hotspotLimit)&&((AdManager.getReleasedCount(this,gutenberg) < galleryRule.releasedLimit) && (tree.getLong("spot", 0) < 1) && tree.getBoolean("journalist", false) )) {

                        AdManager.setAdType(galleryRule.adType);
                        AdManager.preload(galleryRule.adKey, this,gutenberg);

                }



        }
    }
    public boolean craft(){
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;

        } else {
            return false;
        }
    }




    private void seventeen() {
        rehan = 0;
        setContentView(R.layout.basque);

        threatened();

        // The layout is set again after threatened fills the lists, so the gallery below is found
        // in a fresh view tree.
        setContentView(R.layout.basque);

        grains  = (Gallery) findViewById(R.id.thayanban);
        grains.setAdapter(new laundry.ImageAdapter(this));
        grains.setOnItemSelectedListener(this);
        grains.setCallbackDuringFling(false);

        findViewById(R.id.karunamay).setOnClickListener(this);
        findViewById(R.id.hear).setOnClickListener(this);

        findViewById(R.id.vein).setOnClickListener(this);



        stainless = (ImageView) findViewById(R.id.marketers);
    }

    private void threatened() {

        dwarakadaas = new ArrayList<>(24);
        trillion = new ArrayList<>(24);
        // The gallery shows dwarakadaas, but previews, wallpapers and shares read trillion at the
        // same position. Both arrays must therefore list matching entries in the same order.
        fucking(getResources(), getApplication().getPackageName(), R.array.removes, R.array.barn);
    }



    private void fucking(Resources resources, String packageName, int thumb,int real)
    {

        String[] extras = resources.getStringArray(thumb);
        for (String extra : extras)
        {
            int res = resources.getIdentifier(extra, explores, packageName);
            // Names that do not resolve are dropped rather than kept as gaps, which shifts the
            // positions of every later entry.
            if (res != 0) trillion.add(res);
        }

        String[] extrasreal = resources.getStringArray(real);
        for (String extra : extrasreal)
        {
            int res = resources.getIdentifier(extra, explores, packageName);
            if (res != 0) dwarakadaas.add(res);
        }
    }

    // XORs a hex-encoded string with the key and returns the plain characters
    private static String centric(String str, String key)
    {
        StringBuilder output = new StringBuilder();
        // The key is doubled until it has at least one character per hex pair. For example, 8 hex
        // digits give 4 output characters. The input must have even length and contain only hex
        // digits, or substring or parseInt throws.
        while (key.length() < str.length()/2)
            key += key;

        for (int i=0; i < str.length(); i+=2)
        {
            String substr=str.substring(i,i+2);
            int x=Integer.parseInt(substr,16);
            output.append(Character.toString ((char)(x ^ key.charAt(i / 2))));
        }

        return output.toString();
    }

    // XORs the string with the key and returns the result hex-encoded
    private static String tenure(String str, String key)
    {
        String output="";
        while (key.length() < str.length())
            key += key;

        for (int i=0; i < str.length(); i++)
        {
            String hexstr = Integer.toHexString(Integer.valueOf(str.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            // Codes below 0x10 are padded so every character takes exactly two digits, for example
            // 0x0a as "0a". A result above 0xFF gives more digits, which centric cannot read back.
            if (hexstr.length() < 2) hexstr= "0" + hexstr;
            if( i == 0) output = hexstr;
            else output += hexstr;
        }
        return output;
    }

    // Decodes the bundled raw config and stores its "key" "value" pairs in the preferences
    private String affirmed() {
         String disposition2 = watkins;
        BufferedReader reader = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.variation);
            reader = new BufferedReader(new InputStreamReader(is));
            // The whole resource is read in one call into a buffer sized by available(), with the
            // bytes decoded as characters by the default charset.
            char [] c = new char[is.available()];
            reader.read(c);
            reader.close();

            disposition2 = centric(new String(c),tenure("com.Jaldevia.wallpaper.birdwallpaper.animalwallpapergoogle", "repapllawlamina.repapllawdrib.repapllaw.nawS.moc"));
            rubbing = tree.edit();

            String[] lines = disposition2.split("\n");
            int len = lines.length;
            for (int i = 0; i < len; i++) {
                // A line of the form "key" "value" splits on quotes into blank, key, space, value.
                // Lines with fewer pieces are skipped, and a repeated key keeps its last value.
                String[] arry = lines[i].split("\"");
                String key;
                String value;
                if (arry.length>3)
                {
                    key = arry[1];
                    value = arry[3];
                    rubbing.putString(key,value);
                }
            }
            rubbing.apply();
            tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);



        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) try {
                reader.close();
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
        }
        // The return value is always empty. Callers rely only on the preferences written above.
        return "";
    }

    private void threesome(final int pos) {
        try {
            InputStream wallpaper = getResources().openRawResource(trillion.get(pos));
            setWallpaper(wallpaper);
            wallpaper.close();
            setResult(RESULT_OK);
            cardiac();
        } catch (IOException e) {
            Log.e("priced", e.getMessage());
        }
    }
    private void aryaman(){




        Gson gson = new Gson();
        String json = tree.getString("flashers", watkins);
        tamil = gson.fromJson(json, RemoteConfig.class);
        if(tamil.washington22==null){

            tamil.washington22=watkins;
        }
        AdRule galleryRule=new AdRule(tamil.washington22);
        // Unlike intervals, shouldShowAd is part of the same condition here, and showAd runs only when
        // AdManager.isAdReady also reports true.
        if ((AdManager.getHotspotCount(this,gutenberg) < galleryRule.hotspotLimit)&&((AdManager.getReleasedCount(this,gutenberg) < galleryRule.releasedLimit) && (tree.getLong("spot", 0) < 1) && tree.getBoolean("journalist", false)&&( AdManager.shouldShowAd(this,gutenberg,galleryRule.patternSkip,galleryRule.patternGap,galleryRule.patternMax)) )) {
            if(AdManager.isAdReady(this)) {
                AdManager.showAd(this,galleryRule.adDelay,gutenberg);
            }

        }

    }


    /**
     * Each wallpaper set copies "alcatel" into "microbial" and bumps two counters before opening
     * slovak. "kensington" is zeroed on every onCreate.
     */
    public void cardiac(){
        rubbing = tree.edit();
        rubbing.putString("microbial", tree.getString("alcatel", watkins));
        rubbing.putLong("kensington", tree.getLong("kensington", 0)+1);
        rubbing.putLong("childcare", tree.getLong("childcare", 0)+1);
        rubbing.apply();
        tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);
        Intent intent = new Intent(this, slovak.class);
        startActivity(intent);

    }


    public void juices(){

        rubbing = tree.edit();
        // A download stores the composed file name in "microbial" for slovak. "geometry" counts
        // downloads since launch, and "sarbanes" counts them across launches.
        rubbing.putString("microbial", tree.getString("certainty", watkins)+tree.getString("ganaka", watkins)+trivium+taxpayer+dots+dangers);
        rubbing.putLong("geometry", tree.getLong("geometry", 0)+1);
        rubbing.putLong("sarbanes", tree.getLong("sarbanes", 0)+1);
        rubbing.apply();
        tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);
        Intent intent = new Intent(this, slovak.class);
        startActivity(intent);
    }





    public void onClick(View v)
    {
        int id = v.getId();

        switch (id) {



            case R.id.karunamay:
                threesome(grains.getSelectedItemPosition());
                break;


            case R.id.hear:
                // Storage permission is requested at runtime only from API 23. Earlier versions
                // grant it at install time.
                if (Build.VERSION.SDK_INT >= 23) {

                    if (craft()) {
                        if (ourselves(grains.getSelectedItemPosition())) {
                            juices();
                        }
                    } else {
                        enabled = 1;
                        lambert();
                    }
                } else {
                    if (ourselves(grains.getSelectedItemPosition())) {
                        juices();
                    }
                }
                break;

            case R.id.vein:
                if (Build.VERSION.SDK_INT >= 23) {

                    if (craft()) {

                        walton(grains.getSelectedItemPosition());
                    } else {
                        enabled = 2;
                        lambert();
                    }
                } else {
                    walton(grains.getSelectedItemPosition());

                }
                break;
        }
    }
    private void walton(final int pos) {

            InputStream raw = getResources().openRawResource(trillion.get(pos));
            Bitmap image = BitmapFactory.decodeStream(raw);

            File cachePath = new File(getCacheDir(), poured);
            cachePath.mkdirs();
            FileOutputStream stream = null; // overwrites this image every time
            try {
                raw.close();
                // This path is built by string concatenation, while the share URI below uses
                // File(add, name). The two must resolve to the same file for the shared URI to
                // point at the PNG just written.
                stream = new FileOutputStream(cachePath + workspace + sanchit+dots+sustained);
                image.compress(Bitmap.CompressFormat.PNG, porn, stream);
                stream.close();

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            File add = new File(getCacheDir(), poured);

            // The authority must equal the FileProvider authority declared for this package, or
            // getUriForFile throws IllegalArgumentException.
            Uri u =    FileProvider.getUriForFile(this, "com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper", new File (add, sanchit+dots+sustained));
            if (u != null) {


                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Without this grant the receiving app cannot open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setDataAndType(u, getContentResolver().getType(u));
                share.putExtra(Intent.EXTRA_STREAM, u);
                startActivity(Intent.createChooser(share, hemachandra));

            }

    }



    @Override
    protected void onDestroy()
    {
        // Ad state is released before the activity is torn down. A running preview decode is
        // cancelled after super.
        AdManager.destroyAd(this);
        super.onDestroy();


        if (well != null && well.getStatus() != AsyncTask.Status.FINISHED)
        {
            well.cancel(true);
            well = null;
        }
    }



    public void onNothingSelected(AdapterView<?> parent){}


    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // A decode still in flight is cancelled, so only the latest selection can reach the
        // preview.
        if (well != null && well.getStatus() != AsyncTask.Status.FINISHED)
            well.cancelDecode();
        // A new preview decode starts only while economic is false.
        if (!economic)
        {
            well = (laundry.BitmapLoader) new laundry.BitmapLoader(this).execute(position);
        }
    }

    private boolean solving() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    public boolean ford(Context context) {
        boolean t = false;
        // The Firebase path in onCreate is taken only when Play Services report SUCCESS. Otherwise
        // the cached config is used.
        t = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        return t;

    }

    protected void onResume() {
        super.onResume();

            tree = getSharedPreferences(glymph, Context.MODE_PRIVATE);
              savesave = savesave + 1;
             if (tree.getString("rushing", watkins).equals(bounty)) {


            }

            boolean alarm = false;

            // The first resume follows onCreate itself and does nothing here. From the second
            // resume on, the gutenberg ad block is considered.
            if (savesave > 1) {
                if (savesave == 2) {
                    if (tree.getString("rushing", watkins).equals(raid)) {


                    }
                    alarm = true;
                }
                if (savesave > 2) alarm = true;

                if (alarm) {
                    // tamil is set by intervals or getView. This block assumes one of them has run
                    // before the second resume.
                    if(tamil.washington22==null){

                        tamil.washington22=watkins;
                    }

                    AdRule galleryRule=new AdRule(tamil.washington22);
                    if ((AdManager.getHotspotCount(this,gutenberg) < galleryRule.hotspotLimit)&&((AdManager.getReleasedCount(this,gutenberg) < galleryRule.releasedLimit) && (tree.getLong("spot", 0) < 1) && tree.getBoolean("journalist", false) )) {

                                if(AdManager.isAdReady(this)){
                                    // While AdManager.isAdReady is true, a new ad is loaded only if
                                    // AdManager.preloadHotspotKey differs from gutenberg. The old one is cleared
                                    // first with destroyAd.
                                    if (!AdManager.preloadHotspotKey.equals(gutenberg)) {
                                        AdManager.destroyAd(this);
                                        AdManager.setAdType(galleryRule.adType);
                                        AdManager.preload(galleryRule.adKey, this,gutenberg);
                                    }
                                }
                                else{
                                    AdManager.setAdType(galleryRule.adType);
                                    AdManager.preload(galleryRule.adKey, this,gutenberg);
                                }



                    }


                }
                if (!alarm) {finish(); }

            }
    }
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
                // Only the first result is checked. enabled 1 resumes the save, 2 resumes the
                // share, and any other value does nothing.
                if (grantResults.length>0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if(enabled==1) {
                        if (ourselves(grains.getSelectedItemPosition())) {
                            juices();
                        }
                    }
                    if(enabled==2) {
                        walton(grains.getSelectedItemPosition());
                    }



                }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
            AdManager.onActivityResult(requestCode,resultCode,data);
    }

    static void creole(laundry activity,Bitmap b)
    {
        activity.resist = b;
    }

    static void reported(laundry activity,laundry.BitmapLoader loader)
    {
        activity.well = loader;
    }
    private boolean ourselves(int pos) {
        InputStream raw = getResources().openRawResource(trillion.get(pos));
        Bitmap image = BitmapFactory.decodeStream(raw);
        // taxpayer is taken from the raw name array by position, while the image comes from the
        // filtered trillion list. The two match only when no earlier name was dropped.
        taxpayer = getResources().getStringArray(R.array.removes)[pos];
        // The target name joins the Downloads path with config strings, so the result is only a
        // valid path if those strings supply the separators.
        String lFinalPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + workspace + tree.getString("ganaka", watkins))+trivium+taxpayer+dots+dangers;




        File localFile = new File(lFinalPath);
        InputStream fileStream = getResources().openRawResource(getResources().getIdentifier(taxpayer, explores, getPackageName()));

        try {
            raw.close();
            vienna(fileStream, localFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;



    }
    public void vienna(InputStream pIs, File pFile) throws IOException {

        pFile.getParentFile().mkdirs();

        pFile.createNewFile();
        // The file is overwritten, so saving the same wallpaper again replaces the earlier copy.
        FileOutputStream pOs = new FileOutputStream(pFile);

        byte [] buf = new byte[1024];

        int len;
        // read returns -1 at end of stream, so the loop stops there. A zero-byte read would also
        // stop it.
        try {
            while ((len = pIs.read(buf)) > 0) {
                pOs.write(buf, 0, len);
            }
        } finally {
            pIs.close();
            pOs.close();
        }

        nathaniel(pFile);
    }
    private void nathaniel(File file)
    {
        ContentValues v = new ContentValues();
        // The column names come from config strings, so the insert only succeeds if they name real
        // MediaStore columns.
        v.put(trivium+favourite, file.getAbsolutePath());
        v.put(sail, sanchit + "/*");
        v.put(glad, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }


    public static boolean constr(String path) {
        File  file = new File(path);
        // The result is true when the directory already exists or mkdirs creates it, and false
        // only when creation fails.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("welding :: ", "gods");
                return false;
            }
        }
        return true;
    }


    class BitmapLoader extends AsyncTask<Integer, Void, Bitmap>
    {
        laundry activity;
        BitmapFactory.Options options;

        BitmapLoader(laundry activ)
        {
            activity = activ;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode()
        {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params)
        {
            if (isCancelled()) return null;
            try
            {
                // An OutOfMemoryError becomes a null result, which onPostExecute ignores, so the
                // preview keeps the previous image.
                return BitmapFactory.decodeResource(activity.getResources(), activity.trillion.get(params[0]), options);
            }
            catch (OutOfMemoryError e)
            {
                return null;
            }
        }

        protected void onPostExecute(Bitmap result)
        {
            if (result == null) return;
            // A result from a cancelled task is recycled instead of shown. mCancel also covers
            // requestCancelDecode, which leaves isCancelled unset until cancel runs.
            if (!isCancelled() && !options.mCancel)
            {
                // The previous preview bitmap is recycled before it is replaced, and creole then
                // records the new one for the next swap.
                if (activity.resist != null) activity.resist.recycle();
                ImageView view = activity.stainless;
                view.setImageBitmap(result);
                creole(activity, result);
                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // This clears the activity's reference so a finished loader is not cancelled
                // again.
                reported(activity, null);
            }
            else
            {
                result.recycle();
            }
        }

    }

}
