/*
 * Builds the main screen, which has a toolbar with a navigation drawer, a banner ad and recurring
 * interstitial ads gated by a GDPR consent check, and a list of Score records read live from the
 * Firebase "Scores" node and shown through CSAdapter. onCreate wires these in order: Remote Config
 * fetch, consent request and form, toolbar, first interstitial, banner, drawer, database listener,
 * and last the scheduler that shows interstitials. Values fetched in RemConf supply two of the
 * drawer's links. onDestroy undoes the listener and the scheduler that onCreate started.
 */
package com.talsalio.fixed.betting.correctscore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own drawer item listener, so every drawer tap arrives in onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    Toolbar mToolbar;
    RecyclerView recyclerView;
    DatabaseReference reference;
    /**
     * Kept so onDestroy can remove this exact listener instance from the same reference.
     */
    ValueEventListener listener;
    CSAdapter csadapter;
    ArrayList<Score> arraylist;
    /**
     * Replaced by a fresh instance on every loadInterstitial call, and the scheduler's ticks read
     * whichever instance is current.
     */
    InterstitialAd mInterstitialAd;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    AdView mAdView;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    DrawerLayout mDrawerLayout;
    /**
     * Assigned in onCreate just after the consent update is requested. Loading it leads to
     * showForm through its own listener.
     */
    ConsentForm form;
    ScheduledExecutorService scheduler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, or those lookups find no views.
        setContentView(R.layout.activity_main);

        //Remote Config
        RemConf();

        // GDPR
        ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
        // The publisher ids passed to the consent request, which decide the status that
        // onConsentInfoUpdated receives.
        String[] publisher = {"YOUR_PUBLISHER_ID"};
        // Outside the EEA, ads load personalized. Inside the EEA, or where the location is
        // unknown, an UNKNOWN status loads the form; a stored status is saved again, and a stored
        // non-personalized one also loads non-personalized ads.
        consentInformation.requestConsentInfoUpdate(publisher, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus newStatus) {
                ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    if (newStatus == ConsentStatus.UNKNOWN) {
                        // Loading is asynchronous: onConsentFormLoaded then shows the form, and
                        // the user's choice comes back in onConsentFormClosed.
                        form.load();
                    } else {
                        if (newStatus == ConsentStatus.PERSONALIZED) {

                            ConsentInformation.getInstance(getApplicationContext()).
                                    setConsentStatus(ConsentStatus.PERSONALIZED);
                        } else if (newStatus == ConsentStatus.NON_PERSONALIZED){
                            ConsentInformation.getInstance(getApplicationContext()).
                                    setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                            loadAdsNonPersonalize();
                        }
                    }
                } else {
                    loadAdsPersonalize();
                }
            }

            // On failure no consent-driven banner request is made, so the banner loads only
            // through the stored-status check further down.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
        // If the URL constructor throws, the stack trace is printed and null is handed to the form
        // builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policy.example/privacy-policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form offers both a personalized and a non-personalized choice, and its listener
        // turns the choice into a stored status and a matching banner request.
        form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        showForm();
                    }
                    @Override
                    public void onConsentFormOpened() {
                    }
                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // A close with any other status, such as UNKNOWN, stores nothing and
                        // requests no banner.
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            ConsentInformation.getInstance(getApplicationContext()).
                                    setConsentStatus(ConsentStatus.PERSONALIZED);
                            loadAdsPersonalize();
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            ConsentInformation.getInstance(getApplicationContext()).
                                    setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                            loadAdsNonPersonalize();
                        }
                    }
                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        //toolbar
        mToolbar = findViewById(R.id.toolbar_main);
        // Has to come before getSupportActionBar below, which would otherwise have no action bar
        // to return.
        setSupportActionBar(mToolbar);

        //start interstitial
        loadInterstitial();

        setTitle("CS BETLINE");

        //admob
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");
        // Looked up here for the stored-status check, and looked up again by both load methods, so
        // either path works on its own.
        mAdView = findViewById(R.id.adView);
        // The banner is requested here with a default request only when personalized consent is
        // stored. The consent paths request it otherwise.
        if (consentInformation.getConsentStatus() == ConsentStatus.PERSONALIZED) {
            mAdView.loadAd(new AdRequest.Builder().build());
        }

        // draw nav
        mDrawerLayout = findViewById(R.id.drawer_main);
        // The two string resources describe the open and close actions of the toggle's home icon.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,R.string.open_navig, R.string.close_navig);
        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        // Matches the home icon to the drawer's current open or closed state.
        mActionBarDrawerToggle.syncState();
        // Shows the home button, whose taps onOptionsItemSelected hands to the toggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavigationView navigationView = findViewById(R.id.navigation_main);
        navigationView.setNavigationItemSelectedListener(this);

        // recycler firebase
        recyclerView = findViewById(R.id.recycler_main);
        // Lays the rows out in a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        reference = FirebaseDatabase.getInstance().getReference().child("Scores");
        // Fires once with the current contents of "Scores" and again on every later change, until
        // onDestroy removes it. Each call builds a new list and a new adapter, so no state carries
        // over between updates.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                arraylist = new ArrayList<>();
                for(DataSnapshot dss : dataSnapshot.getChildren()){
                    // The mapper builds each Score with its empty constructor and fills it through
                    // its setters, in the order the snapshot gives the children.
                    Score score = dss.getValue(Score.class);
                    arraylist.add(score);
                }
                csadapter = new CSAdapter(MainActivity.this, arraylist);
                recyclerView.setAdapter(csadapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Only a toast is shown, so the list keeps whatever adapter the last successful
                // update set.
                Toast.makeText(MainActivity.this,
                        "Something is wrong...",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // First run is 30 seconds after onCreate, then every 40 seconds: ticks at 30 s, 70 s, 110
        // s and so on, until onDestroy shuts it down. Each tick is posted to the UI thread, because
        // the ad objects and the activity are touched there.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mInterstitialAd is assigned by the loadInterstitial() call in onCreate
                        // before this scheduler starts, so it is non-null on the first tick.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                        // Runs on every tick, whether or not an ad was shown, so each tick swaps
                        // in a fresh instance and the next tick checks that one.
                        loadInterstitial();
                    }
                });
            }
        }, 30, 40, TimeUnit.SECONDS);
    }

    // Firebase Remote Config
    public void RemConf(){
        // Shared with onNavigationItemSelected, which reads the "CS" and "Store" keys from it.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults from the XML resource answer getString until fetched values are activated.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled();
        // A cache expiration of zero makes each call fetch from the server instead of reusing
        // cached values.
        mFirebaseRemoteConfig.fetch(0)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Only after activation do getString calls see the fetched values. A
                            // failed fetch keeps the defaults or values activated earlier.
                            mFirebaseRemoteConfig.activateFetched();
                        }
                    }
                });
    }

    /**
     * Called from onConsentFormLoaded, because the form can only be shown after it has loaded.
     */
    private void showForm() {
        form.show();
    }

    private void loadAdsNonPersonalize(){
        Bundle extras = new Bundle();
        // The "npa" extra set to "1" makes the AdMob adapter request non-personalized ads.
        extras.putString("npa", "1");
        mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView.loadAd(request);
    }


    /**
     * A default request with no extras, so ads may be personalized.
     */
    private void loadAdsPersonalize(){
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    //menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes home icon taps and opens or closes the drawer. Other items fall
        // through to the default handling.
        if(mActionBarDrawerToggle.onOptionsItemSelected(item)){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //draw menu action
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each id is tested in its own if, and since the ids differ at most one branch runs before
        // the drawer closes below.
        if (menuItem.getItemId() == R.id.shareapp){
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareSub = "CS Correct Score Bet-Store SAFE and SURE Tips";
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            String shareBody = "CS Correct Score Bet-Store SAFE and SURE FIXED MATCHES Application, Download it From Here:\n\n" +
                    "https://play.google.com/store/apps/details?id=com.talsalio.fixed.betting.correctscore";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
        if (menuItem.getItemId() == R.id.rateapp){
            Intent openBrowser = new Intent();
            openBrowser.setAction(Intent.ACTION_VIEW);
            openBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
            // The same "CS" key also drives the check-update item, so both open the same link.
            String getLinkRemote = mFirebaseRemoteConfig.getString("CS");
            openBrowser.setData(Uri.parse(getLinkRemote));
            startActivity(openBrowser);
        }
        if (menuItem.getItemId() == R.id.moreapps){
            Intent openBrowser = new Intent();
            openBrowser.setAction(Intent.ACTION_VIEW);
            openBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
            // The "Store" key comes from Remote Config, so the link can be changed without a new
            // build.
            String getLinkRemote = mFirebaseRemoteConfig.getString("Store");
            openBrowser.setData(Uri.parse(getLinkRemote));
            startActivity(openBrowser);
        }

        if (menuItem.getItemId() == R.id.emailus){
            Intent emailIT = new Intent(Intent.ACTION_SEND);
            emailIT.setData(Uri.parse("mailto:"));
            emailIT.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example,help@contact.example"});
            emailIT.putExtra(Intent.EXTRA_SUBJECT, "CS Bet-Store App: Support");
            emailIT.putExtra(Intent.EXTRA_TEXT, "Hi BetStore Team, ");
            emailIT.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIT, "Send E-mail Via:"));
        }

        if (menuItem.getItemId() == R.id.moretips){
            Intent emailIT = new Intent(Intent.ACTION_SEND);
            emailIT.setData(Uri.parse("mailto:"));
            emailIT.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example,help@contact.example"});
            emailIT.putExtra(Intent.EXTRA_SUBJECT, "CS Bet-Store App: More FREE Tips");
            emailIT.putExtra(Intent.EXTRA_TEXT, "Hi BetStore Team, Please Send More FREE Tips, Best Regards");
            emailIT.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIT, "Send E-mail Via:"));
        }

        if (menuItem.getItemId() == R.id.ppolicy){
            Intent openBrowser = new Intent();
            openBrowser.setAction(Intent.ACTION_VIEW);
            openBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
            String getLinkRemote = "https://policy.example/privacy-policy";
            openBrowser.setData(Uri.parse(getLinkRemote));
            startActivity(openBrowser);
        }
        if (menuItem.getItemId() == R.id.tconditions){
            Intent openBrowser = new Intent();
            openBrowser.setAction(Intent.ACTION_VIEW);
            openBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
            String getLinkRemote = "https://policy.example/terms-and-conditions";
            openBrowser.setData(Uri.parse(getLinkRemote));
            startActivity(openBrowser);
        }

        if (menuItem.getItemId() == R.id.checkupdate){
            Intent openBrowser = new Intent();
            openBrowser.setAction(Intent.ACTION_VIEW);
            openBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
            String getLinkRemote = mFirebaseRemoteConfig.getString("CS");
            openBrowser.setData(Uri.parse(getLinkRemote));
            startActivity(openBrowser);
        }
        if (menuItem.getItemId() == R.id.exitapp){
            // Sends the task to the back first, so the screen leaves before the process is ended.
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
        // Reached for every item except exit, whose branch ends the process before this line.
        // Returning true marks the tap as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
    // back press
    @Override
    public void onBackPressed() {
        // An open drawer takes the back press for itself and closes.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        else {
            super.onBackPressed();
        }
        // A back press that only closed the drawer returned above; any other ends the process.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    // destroy
    @Override
    protected void onDestroy() {
        // Periodic runs stop after shutdown, so no new ticks post work to this destroyed activity.
        scheduler.shutdown();
        // Without this the listener would keep calling onDataChange and setting adapters on a
        // destroyed screen.
        reference.removeEventListener(listener);
        super.onDestroy();
    }

    //start Interstitial
    public void loadInterstitial(){
        // A new instance on each call, which replaces the one the scheduler checks. The ad unit id
        // must be set before loadAd.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(
                "YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // After the user closes an ad, the same instance loads again, so it can be ready by a
        // later check.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }
}
