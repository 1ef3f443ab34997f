/*
 * Sets up the main screen and the state its fragments share. onCreate creates the interstitial ad
 * and opens the favorites database before it loads the saved rows into favoritesList. On first
 * creation it then places MainFragment in fragment_place. Fragments read the static fields
 * directly: Webview picks a URL from a topic's Sites array by row index, or from favoritesList for
 * favorites. Back pops the fragment stack before it leaves the activity, and onDestroy closes the
 * database that onCreate opened.
 */
package com.zenvafen.technology;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.zenvafen.technology.database.DbActions;
import com.zenvafen.technology.fragments.MainFragment;

import java.util.ArrayList;

/**
 * Hosts the fragments in fragment_place and holds what they share: the interstitial, the ad
 * flag, the favorites database and each topic's site names (Header) and URLs (Sites).
 */
public class MainActivity extends Activity {

    /**
     * Static, so fragments can reach it without a reference to the activity; AppTest replaces it
     * after launch to count ad requests.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Static, so it keeps its value across activity instances in one process; AppTest sets it to
     * false before each launch.
     */
    public static boolean isShownAd = false;
    /**
     * Null until onCreate runs; it stays open from onCreate to onDestroy.
     */
    public static DbActions dbActions;
    /**
     * Each row is one Favorites record in column order: [0] _id, [1] Name, [2] Url, [3] Music, [4]
     * Category; Webview reads [2] as the URL.
     */
    public static ArrayList<String[]> favoritesList = new ArrayList<String[]>();

    /**
     * Each Header array and its Sites array hold four entries in the same order, so index i names
     * the site at Sites[i]; the lists show Header and a tap opens Sites at the same position.
     */
    public static String[] generalTechHeader = {"TechCrunch", "The Verge", "Wired", "Ars Technica"};
    public static String[] generalTechSites = {"https://techcrunch.com", "https://www.theverge.com",
            "https://www.wired.com", "https://arstechnica.com"};

    public static String[] discussionHeader = {"Slashdot", "Hacker News", "Stack Overflow",
            "Reddit Technology"};
    public static String[] discussionSites = {"https://slashdot.org", "https://news.ycombinator.com",
            "https://stackoverflow.com", "https://www.reddit.com/r/technology"};

    public static String[] wirelessTechHeader = {"RCR Wireless News", "Light Reading", "GSMArena",
            "Android Authority"};
    public static String[] wirelessTechSites = {"https://www.rcrwireless.com",
            "https://www.lightreading.com", "https://www.gsmarena.com",
            "https://www.androidauthority.com"};

    public static String[] healthcareHeader = {"MobiHealthNews", "Healthcare IT News", "STAT",
            "MedCity News"};
    public static String[] healthcareSites = {"https://www.mobihealthnews.com",
            "https://www.healthcareitnews.com", "https://www.statnews.com", "https://medcitynews.com"};

    public static String[] partnersHeader = {"Tom's Hardware", "PCWorld", "PC Gamer", "AnandTech"};
    public static String[] partnersSites = {"https://www.tomshardware.com", "https://www.pcworld.com",
            "https://www.pcgamer.com", "https://www.anandtech.com"};

    public static String[] reviewsHeader = {"CNET", "PCMag", "TechRadar", "Digital Trends"};
    public static String[] reviewsSites = {"https://www.cnet.com", "https://www.pcmag.com",
            "https://www.techradar.com", "https://www.digitaltrends.com"};

    public static String[] financialHeader = {"Finextra", "American Banker", "The Financial Brand",
            "Banking Dive"};
    public static String[] financialSites = {"https://www.finextra.com",
            "https://www.americanbanker.com", "https://thefinancialbrand.com",
            "https://www.bankingdive.com"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Built before the fragments can request an ad, with the unit id taken from a string
        // resource.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        dbActions = new DbActions(this);
        // The database must be open before getFavorites reads from it.
        dbActions.open();
        favoritesList = dbActions.getFavorites();

        // After recreation the fragment manager restores the fragments itself, and adding
        // MainFragment again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_place, new MainFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to the fragment before; only Back on the menu leaves the app.
        if (!getFragmentManager().popBackStackImmediate()) {
            // Runs only when the back stack is empty, so the default behavior finishes the
            // activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before the superclass teardown.
        dbActions.close();
        super.onDestroy();
    }
}
