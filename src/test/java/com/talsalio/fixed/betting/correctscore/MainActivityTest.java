/*
 * Drives MainActivity under Robolectric against the Firebase and ads stubs, checking its cards,
 * links, drawer, timer and consent form. Each test picks its data through system properties:
 * database() and file() write files into a temporary folder and name them, and forgetServers
 * clears the properties afterwards. start() launches the activity and runs one second of posted
 * callbacks so the stubs' answers arrive. card, tap and settle read back a card, press a drawer
 * item and let the drawer finish moving.
 */
package com.talsalio.fixed.betting.correctscore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public class MainActivityTest {
    /**
     * The share text must end with this link, and the rate item falls back to it when no fetched
     * value was activated.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.talsalio.fixed.betting.correctscore";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * System properties last as long as the JVM, so without this one test's files would leak into
     * the next. With them cleared, the stubs find no file: the database answers with onCancelled
     * and the fetch fails.
     */
    @After
    public void forgetServers() {
        System.clearProperty("firebase.database");
        System.clearProperty("firebase.remoteconfig");
    }

    /**
     * Each call makes a fresh file in the temporary folder, which is removed after the test, and
     * returns its path for a system property.
     */
    private String file(String content) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file.getPath();
    }

    /** Two scores, "a" with permission, "b" without; each text names its key and its score. */
    private void database() throws Exception {
        JSONObject scores = new JSONObject();
        // b goes in first, yet card 0 is a, because the snapshot stub hands out children in key
        // order whatever the insertion order.
        for (String child : new String[] {"b", "a"}) {
            JSONObject score = new JSONObject();
            for (String key : slots()) {
                // Each text is its key and child joined by a dash, e.g. match3-b, so a text in the
                // wrong slot or card shows in the failure.
                score.put(key, key + "-" + child);
            }
            scores.put(child, score);
        }
        scores.getJSONObject("a").put("permission", true);
        System.setProperty("firebase.database", file(new JSONObject().put("Scores", scores).toString()));
    }

    private static String[] slots() {
        // 3 fixed keys plus 4 keys for each of 10 slots make 43. Slot s fills indices 4s-1 to
        // 4s+2, so slot 1 takes 3 to 6 and slot 10 takes 39 to 42, leaving no gap.
        String[] keys = new String[43];
        keys[0] = "dateid";
        keys[1] = "upnotif";
        keys[2] = "downnotif";
        for (int slot = 1; slot <= 10; slot++) {
            keys[4 * slot - 1] = "compi" + slot;
            keys[4 * slot] = "match" + slot;
            keys[4 * slot + 1] = "time" + slot;
            keys[4 * slot + 2] = "tips" + slot;
        }
        return keys;
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup only queues the stubs' answers on the main looper; idling one second delivers
        // them, such as the database snapshot.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private View card(MainActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a card that is not laid out, which would
        // end in a NullPointerException here.
        return ((RecyclerView) activity.findViewById(R.id.recycler_main))
                .findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent tap(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.navigation_main)).getMenu().performIdentifierAction(item, 0);
        // getNextStartedActivity removes what it returns, so each tap reads the intent its own
        // item started, or null if the item started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The drawer slides as it is drawn, as on the phone's next frames. */
    private void settle(MainActivity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void everyScoreBecomesACardWithItsTextsInTheirSlots() throws Exception {
        database();
        MainActivity activity = start();

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_main)).getAdapter().getItemCount());
        String[] children = {"a", "b"};
        for (int position = 0; position < 2; position++) {
            View card = card(activity, position);
            for (String key : slots()) {
                // getIdentifier gives 0 for a name the resources lack, and the card's findViewById
                // would then return null and fail the cast's getText.
                int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
                assertEquals(key + "-" + children[position], ((TextView) card.findViewById(id)).getText().toString());
            }
        }
    }

    @Test
    public void unreadableDatabaseShowsTheErrorToast() {
        System.setProperty("firebase.database", new File(folder.getRoot(), "missing.json").getPath());
        // The missing file makes the database stub call onCancelled, and the activity is expected
        // to show this toast in answer.
        start();

        assertEquals("Something is wrong...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateButtonShowsOnlyWithPermissionAndOpensTheRemoteLink() throws Exception {
        database();
        MainActivity activity = start();

        assertEquals(View.GONE, card(activity, 1).findViewById(R.id.updatebtn).getVisibility());
        View button = card(activity, 0).findViewById(R.id.updatebtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://update.example/correct-score", browser.getDataString());

        // Binding b's data into card 0's holder must hide the button again, so a recycled card
        // never keeps a button shown for a.
        RecyclerView list = activity.findViewById(R.id.recycler_main);
        ((CSAdapter) list.getAdapter()).onBindViewHolder(
                (CSAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0), 1);
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void rateAppOpensTheFetchedLinkOnceActivated() throws Exception {
        // The file sets the key CS, and that link only reaches the rate item after activateFetched
        // has moved it into the active values.
        System.setProperty("firebase.remoteconfig", file("CS=https://fetched.example/cs\n"));
        MainActivity activity = start();

        assertEquals("https://fetched.example/cs", tap(activity, R.id.rateapp).getDataString());
    }

    @Test
    public void failedFetchKeepsTheDefaultLink() {
        // The missing file makes the stub's fetch Task fail, so getString falls back to the
        // defaults resource.
        System.setProperty("firebase.remoteconfig", new File(folder.getRoot(), "missing").getPath());
        MainActivity activity = start();

        assertEquals(STORE_LINK, tap(activity, R.id.rateapp).getDataString());
    }

    @Test
    public void drawerItemsStartTheirIntentsAndCloseTheDrawer() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_main);

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        Intent share = tap(activity, R.id.shareapp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("CS Correct Score Bet-Store SAFE and SURE Tips", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        assertEquals("https://store.example/more-apps", tap(activity, R.id.moreapps).getDataString());
        assertEquals("https://policy.example/privacy-policy", tap(activity, R.id.ppolicy).getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(activity);
        // With the drawer open, back closes the drawer and does not finish the activity.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyStopsTheInterstitialTimer() {
        // destroy runs onDestroy. The test reads scheduler straight from the activity, so that
        // field has to stay visible to this package.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();

        assertTrue(activity.scheduler.isShutdown());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaTheConsentFormAsksOnceAndKeepsTheChoice() {
        AdView banner = start().findViewById(R.id.adView);

        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertNull(banner.getLastRequest());
        // Item 1 is the non-personalized option because the stub lists personalized first when
        // both options are enabled.
        assertEquals("Non-personalized ads", shadowOf(form).getItems()[1].toString());
        shadowOf(form).clickOnItem(1);
        assertFalse(form.isShowing());
        assertEquals("1", banner.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // The second start in the same test sees the consent status that the first choice stored,
        // so no new dialog may appear.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void outsideTheEeaNoConsentFormShows() {
        // The default locale's country is outside the stub's EEA list, so the banner loads at
        // once, without npa extras.
        AdView banner = start().findViewById(R.id.adView);

        assertNull(ShadowDialog.getLatestDialog());
        assertNull(banner.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }
}
