/*
 * Drives MainActivity under Robolectric through menu clicks, list taps, long presses and the
 * favorites dialog. It checks titles, list rows, loaded URLs, toasts and database rows. Each
 * helper idles the main looper after acting, so committed fragment transactions and posted UI work
 * finish before the assertions run.
 */
package com.zenvafen.technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity activity;

    @Before
    public void launch() {
        // Reset because the static value would otherwise carry over from the previous test.
        MainActivity.isShownAd = false;
        // setup() runs create, start and resume, so the database is open and MainFragment is added
        // before any test step.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void idle() {
        // Runs the tasks queued on the main looper, including fragment commits, which do not apply
        // at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void back() {
        // Pops one fragment, or finishes the activity if the stack is empty.
        activity.onBackPressed();
        idle();
    }

    private String title() {
        // textView2 shows the title of the list on screen.
        return ((TextView) activity.findViewById(R.id.textView2)).getText().toString();
    }

    private List<String> rows() {
        ListView list = activity.findViewById(R.id.listView);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    private String open(int row) {
        // Fires the list's item-click listener for that position; the returned URL is the last one
        // passed to loadUrl on the WebView.
        shadowOf((ListView) activity.findViewById(R.id.listView)).performItemClick(row);
        idle();
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private void longPressYes(int row) {
        ListView list = activity.findViewById(R.id.listView);
        // Calls the listener directly with a null view and id equal to the row, so the listener
        // may use only the position; then it confirms with the positive button.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void launchShowsTheEightTopics() {
        // ids[i] pairs with names[i]; this order is the on-screen order, not the topic numbers
        // that Webview uses.
        int[] ids = {R.id.generalTechSites, R.id.discussionSites, R.id.wirelessTechSites,
                R.id.healthSites, R.id.pcSites, R.id.reviewsSites, R.id.favorites, R.id.financialSites};
        String[] names = {"General Tech", "Discussion", "Wireless Tech", "Healthcare & Life Sciences",
                "PC and Partners", "Reviews and More", "Favorites", "Financial Industry"};
        for (int i = 0; i < ids.length; i++) {
            TextView entry = activity.findViewById(ids[i]);
            assertEquals(names[i], entry.getText().toString());
            assertTrue(entry.isShown());
        }
    }

    @Test
    public void everyOtherListOpenRequestsAnInterstitial() {
        // A one-element array lets the anonymous subclass increment the count.
        final int[] requests = {0};
        // Replaced after launch, so only requests made by the clicks below are counted.
        MainActivity.mInterstitialAd = new InterstitialAd(activity) {
            @Override
            public void loadAd(AdRequest adRequest) {
                requests[0]++;
            }
        };
        click(R.id.generalTechSites);
        assertEquals("General Tech", title());
        // Trace: the first list open requests an ad (1), the second does not (still 1), and the
        // third requests again (2).
        assertEquals(1, requests[0]);
        back();
        click(R.id.discussionSites);
        assertEquals("Discussion", title());
        assertEquals(1, requests[0]);
        back();
        click(R.id.reviewsSites);
        assertEquals(2, requests[0]);
    }

    @Test
    public void backFromAListReturnsToTheMenu() {
        click(R.id.pcSites);
        back();
        assertTrue(activity.findViewById(R.id.pcSites).isShown());
    }

    @Test
    public void topicListsItsSitesAndATapOpensTheRightOne() {
        click(R.id.healthSites);
        assertEquals("Healthcare & Life Sciences", title());
        assertEquals(Arrays.asList(MainActivity.healthcareHeader), rows());
        // The add button stays hidden on topic lists; it shows only on Favorites.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.floatingActionButton).getVisibility());
        // Row 2 on topic 2 maps to healthcareSites[2] in Webview.
        assertEquals(MainActivity.healthcareSites[2], open(2));
        back();
        assertEquals(Arrays.asList(MainActivity.healthcareHeader), rows());
        back();

        click(R.id.wirelessTechSites);
        assertEquals("Wireless Tech", title());
        assertEquals(Arrays.asList(MainActivity.wirelessTechHeader), rows());
        assertEquals(MainActivity.wirelessTechSites[1], open(1));
    }

    @Test
    public void longPressSavesASiteThatFavoritesListsAndOpens() {
        click(R.id.financialSites);
        longPressYes(1);
        assertEquals("Added to favorites.", ShadowToast.getTextOfLatestToast());
        // get(0) assumes the table held no rows before this test.
        String[] saved = MainActivity.dbActions.getFavorites().get(0);
        // Index 3 (Music) is not checked; the category saved is the topic title.
        assertEquals(Arrays.asList(MainActivity.financialHeader[1], MainActivity.financialSites[1],
                "Financial Industry"), Arrays.asList(saved[1], saved[2], saved[4]));
        back();

        click(R.id.favorites);
        assertEquals("Favorites", title());
        assertEquals(Arrays.asList(MainActivity.financialHeader[1]), rows());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.floatingActionButton).getVisibility());
        // Favorites is topic 7, so Webview reads the URL from favoritesList row 0, index 2.
        assertEquals(MainActivity.financialSites[1], open(0));
    }

    @Test
    public void removingAFavoriteKeepsTheRowsInStepWithTheDatabase() {
        for (String name : new String[]{"A", "B", "C"}) {
            MainActivity.dbActions.addNewItem(new String[]{name, "https://" + name + ".test", "1", "x"});
        }
        // onCreate loaded favoritesList before these rows were added, so it is reloaded here.
        MainActivity.favoritesList = MainActivity.dbActions.getFavorites();
        click(R.id.favorites);

        longPressYes(0);
        assertEquals("Removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("B", "C"), rows());
        // Row 1 now resolves to C, which shows favoritesList dropped A along with the list rows.
        assertEquals("https://C.test", open(1));
        back();
        // Removes C, the second of the remaining rows B and C.
        longPressYes(1);
        assertEquals(Arrays.asList("B"), rows());
        assertEquals("B", MainActivity.dbActions.getFavorites().get(0)[1]);
    }

    @Test
    public void addDialogSavesFilledFieldsOnlyAndCancelCloses() {
        click(R.id.favorites);
        click(R.id.floatingActionButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.favoriNameEdit);
        EditText url = dialog.findViewById(R.id.favoriUrlEdit);

        name.setText("Mine");
        dialog.findViewById(R.id.addFavoriOk).performClick();
        assertEquals("Fill in the blanks!!!", ShadowToast.getTextOfLatestToast());
        // With only the name filled, nothing is written.
        assertTrue(MainActivity.dbActions.getFavorites().isEmpty());

        url.setText("https://mine.test");
        dialog.findViewById(R.id.addFavoriOk).performClick();
        assertEquals("Added.", ShadowToast.getTextOfLatestToast());
        // favoritesList updates as soon as the add succeeds, with no reload.
        String[] saved = MainActivity.favoritesList.get(0);
        assertEquals(Arrays.asList("Mine", "https://mine.test", "Favorites"),
                Arrays.asList(saved[1], saved[2], saved[4]));

        dialog.findViewById(R.id.addFavoriCancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
