/*
 * Robolectric tests of Disp, the song screen, reached the way a user reaches it: Home is built,
 * its list is filtered to one title with HomeTest.search, that row is tapped, and the intent Home
 * started is used to build Disp. Each test then reads the story TextView and drives the translate
 * button, menu items, the font dialog and the text-to-speech shadow. Ad checks count "Ads" log
 * lines, which the stub ads classes write once per load.
 */
package simon.nyimbozakristo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DispTest {
    /**
     * Must match Home's list entry exactly, curly quotes included, or search will not find one
     * row.
     */
    private static final String TITLE = "104.Yesu Aliniita “Njoo”";

    /** Taps the title in Home and opens Disp from the intent that Home starts. */
    private static Disp open(String title) throws InterruptedException {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The search asserts exactly one matching row, so position 0 below is this title.
        HomeTest.search(home, title, 1);
        ((ListView) home.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        // The intent Home passed to startActivity, carrying the tapped title as its "song" extra.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Disp.class, intent).setup().get();
    }

    private static String story(Disp disp) {
        return ((TextView) disp.findViewById(R.id.story)).getText().toString();
    }

    @Test
    public void showsTheEnglishTextOfTheTappedSong() throws InterruptedException {
        // The story shown is the title, a newline, the language's text and a newline; English is
        // shown first.
        assertEquals(TITLE + "\nEnglish\n", story(open(TITLE)));
    }

    @Test
    public void songWithoutTextStillOpens() {
        // A title with no text behind it must still build Disp without throwing and leave the
        // story empty.
        Intent intent = new Intent().putExtra("song", "no such song");
        assertEquals("", story(Robolectric.buildActivity(Disp.class, intent).setup().get()));
    }

    @Test
    public void translateSwapsLanguageAndLabel() throws InterruptedException {
        Disp disp = open(TITLE);
        Button translate = disp.findViewById(R.id.btnTranslate);
        // The label names the language a click switches to, so it starts at Swahili while English
        // is shown and flips on each click.
        assertEquals(disp.getString(R.string.translate_to_swahili), translate.getText().toString());
        translate.performClick();
        assertEquals(TITLE + "\nKiswahili\n", story(disp));
        assertEquals(disp.getString(R.string.translate_to_english), translate.getText().toString());
        translate.performClick();
        assertEquals(TITLE + "\nEnglish\n", story(disp));
        assertEquals(disp.getString(R.string.translate_to_swahili), translate.getText().toString());
    }

    @Test
    public void fontSizeDialogSetsTheStorySize() throws InterruptedException {
        Disp disp = open(TITLE);
        TextView story = disp.findViewById(R.id.story);
        // Parallel arrays: dialog entry i should set sizes[i] sp and toast toasts[i].
        String[] toasts = {"SMALL TEXT", "MEDIUM TEXT", "LARGE TEXT"};
        int[] sizes = {15, 25, 30};
        for (int i = 0; i < 3; i++) {
            shadowOf(disp).clickMenuItem(R.id.zoom);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Font Size", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            dialog.getListView().performItemClick(null, i, i);
            // getTextSize returns pixels, so the expected sp value goes through the display
            // metrics; at a scale of 1, 15 sp stays 15 px.
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizes[i],
                    disp.getResources().getDisplayMetrics()), story.getTextSize(), 0.01);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // Choosing an entry closes the dialog, so the next pass opens a new one from the menu.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void shareSendsTheShownSong() throws InterruptedException {
        Disp disp = open(TITLE);
        // Translating first proves the share text follows the shown language, not the default.
        disp.findViewById(R.id.btnTranslate).performClick();
        shadowOf(disp).clickMenuItem(R.id.share);
        // The started activity is a chooser; the send intent sits inside its EXTRA_INTENT.
        Intent send = shadowOf(disp).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(TITLE + " Download Our app", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(TITLE + "\nKiswahili\n Hey download"));
    }

    @Test
    public void speakReadsTheShownSongInUsEnglish() throws InterruptedException {
        Disp disp = open(TITLE);
        ShadowTextToSpeech tts = shadowOf(disp.talk);
        // US English is marked available before the init callback runs, so the shadow can accept
        // the locale Disp sets there.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Calls the listener Disp registered, as the engine would after a successful start.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, tts.getCurrentLanguage());
        disp.speak();
        assertEquals(TITLE + "\nEnglish\n", tts.getLastSpokenText());
        disp.findViewById(R.id.btnTranslate).performClick();
        disp.speak();
        assertEquals(TITLE + "\nKiswahili\n", tts.getLastSpokenText());
    }

    @Test
    public void upStartsHomeAndLoadsAnInterstitial() throws InterruptedException {
        HomeTest.assertUpStartsHomeAndLoadsAnInterstitial(open(TITLE));
    }

    @Test
    public void backShutsSpeechDownAndCloses() throws InterruptedException {
        Disp disp = open(TITLE);
        // Drops earlier log lines so the count below covers only what the back press causes.
        ShadowLog.clear();
        disp.onBackPressed();
        assertTrue(shadowOf(disp.talk).isShutdown());
        assertTrue(disp.isFinishing());
        // Back also asks for an interstitial; the stub fails every load, so Disp toasts and one
        // "Ads" line is logged.
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void opensWithBannerAndInterstitialLoads() throws InterruptedException {
        Disp disp = open(TITLE);
        assertTrue(disp.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);
        // Home's banner, then Disp's banner and interstitial
        assertEquals(3, ShadowLog.getLogsForTag("Ads").size());
        // Index 2 is the third load, Disp's interstitial, after the two banners.
        assertTrue(ShadowLog.getLogsForTag("Ads").get(2).msg.startsWith("interstitial load"));
    }
}
