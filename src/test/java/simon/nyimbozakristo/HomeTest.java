/*
 * Robolectric tests of Home, the song list: each test gets a freshly set-up Home from the field
 * initializers, then drives the action bar's menu (search, rate, share, Up) and the list, checking
 * row counts, titles and the intents Home starts. search and
 * assertUpStartsHomeAndLoadsAnInterstitial are static and package-visible so DispTest reuses them.
 */
package simon.nyimbozakristo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit makes a new instance per test, so every test starts with a new Home and its full,
     * unfiltered list.
     */
    private final Home home = Robolectric.buildActivity(Home.class).setup().get();
    private final ListView list = home.findViewById(R.id.list_view);

    private static Toolbar actionBar(Home home) {
        // Home's action bar is a Toolbar; its menu holds the search, rate and share items used
        // below.
        return home.findViewById(androidx.appcompat.R.id.action_bar);
    }

    /** Types the query into the action bar's search field and waits for the filter's result. */
    static void search(Home home, String query, int expectedRows) throws InterruptedException {
        ((SearchView) actionBar(home).getMenu().findItem(R.id.search_bar).getActionView()).setQuery(query, false);
        // The list is looked up again because callers pass only the Home.
        ListView list = home.findViewById(R.id.list_view);
        // The filter result arrives asynchronously, so this sleeps 10 ms and drains the main
        // looper up to 500 times, about 5 seconds, stopping once the count matches; on timeout the
        // assertion below reports the real count.
        for (int i = 0; i < 500 && list.getCount() != expectedRows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expectedRows, list.getCount());
    }

    @Test
    public void listsAllTitlesUnderAnActionBarWithUp() {
        assertTrue((home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // 221 rows while the last title is numbered 220, since extra titles such as "26a" are in
        // the list.
        assertEquals(221, list.getCount());
        // The row is built through the adapter's own view, whose title sits in product_name.
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.product_name);
        assertEquals("1.Mtakatifu, Mtakatifu, Mtakatifu", row.getText().toString());
        assertEquals("220.Kwa Heri", list.getItemAtPosition(220));
    }

    @Test
    public void searchFiltersTheListAndClearingBringsAllBack() throws InterruptedException {
        SearchView searchView = (SearchView) actionBar(home).getMenu().findItem(R.id.search_bar).getActionView();
        // The search field starts expanded, so setQuery works without opening it first.
        assertFalse(searchView.isIconified());
        search(home, "Amani", 1);
        assertEquals("26a.Tupe Amani", list.getItemAtPosition(0));
        // Clearing the query must bring back all 221 rows, also after a query with no match.
        search(home, "", 221);
        search(home, "zzz", 0);
        search(home, "", 221);
    }

    @Test
    public void tappingARowOpensDispWithItsTitle() throws InterruptedException {
        // Position 3 is the fourth row, the title numbered 4.
        list.performItemClick(null, 3, 3);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Disp.class.getName(), intent.getComponent().getClassName());
        assertEquals("4.Jina La Yesu, Salamu", intent.getStringExtra("song"));

        // After filtering, positions count in the filtered list, so position 0 is title 176.
        search(home, "Mtoni", 1);
        list.performItemClick(null, 0, 0);
        assertEquals("176.Ati Tuonane Mtoni?", shadowOf(home).getNextStartedActivity().getStringExtra("song"));
    }

    @Test
    public void rateOpensTheStorePage() {
        actionBar(home).getMenu().performIdentifierAction(R.id.rate, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A market: URI for the app's own package, which the store app opens.
        assertEquals("market://details?id=simon.nyimbozakristo", intent.getDataString());
    }

    @Test
    public void shareOffersTheApp() {
        actionBar(home).getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Download Our app", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=simon.nyimbozakristo"));
    }

    /** Presses Up on the screen: it starts Home, toasts that no ad is loaded and loads one. */
    static void assertUpStartsHomeAndLoadsAnInterstitial(Activity activity) {
        // Clears the log so exactly one "Ads" line, the interstitial load Up causes, is counted.
        ShadowLog.clear();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stub interstitial never loads, so the screen reports the failure in a toast.
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void upStartsHomeAndLoadsAnInterstitial() {
        assertUpStartsHomeAndLoadsAnInterstitial(home);
    }

    @Test
    public void bannerIsAskedForAnAd() {
        assertTrue(home.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("banner load"));
    }
}
