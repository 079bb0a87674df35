/*
 * Robolectric tests drive MainActivity through three screens: a gate (AdFragment) that waits for a
 * rewarded video to load, the letter page (DetailWithAdsFragment) and an About page reached from
 * the options menu. Helpers build the activity with an optional "ID" extra, idle the main looper
 * so posted work runs, and read views, the WebView's last loaded HTML and int prefs in "MyPref".
 * Every helper reads the shared activity field, so start or startBeforeTheVideoLoads must run
 * first. Tests seed "cordemoNum" and "cordemoDue" before starting to choose whether a video plays.
 */
package com.quadevio.frenchlettersdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set only by the two start helpers; any other helper called before them throws
     * NullPointerException.
     */
    private MainActivity activity;

    private static Intent intent(Integer id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // With null the "ID" extra is left out, and startShowsTheGateForLetterOne then expects the
        // gate to get ID 1.
        return id == null ? intent : intent.putExtra("ID", id);
    }

    private void start(Integer id) {
        activity = Robolectric.buildActivity(MainActivity.class, intent(id)).setup().get();
        idle();
    }

    /** Starts the activity without running the main looper, which setup() does. */
    private void startBeforeTheVideoLoads(int id) {
        activity = Robolectric.buildActivity(MainActivity.class, intent(id)).create().get();
        // Starting without resume or idle keeps the video load callback queued, so the disabled
        // button and waiting text can be checked.
        new Instrumentation().callActivityOnStart(activity);
    }

    private void idle() {
        // Runs every task now queued on the main looper; clicks, back presses and load callbacks
        // post work that only takes effect here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String html() {
        // Throws if the WebView never loaded data, so letterPageForAnIdWithNoRowStaysEmpty checks
        // for null directly instead.
        return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    private void setPref(String key, int value) {
        MyGlobals.setIntInPref(RuntimeEnvironment.getApplication(), "MyPref", key, value);
    }

    private int pref(String key) {
        return MyGlobals.getIntFromPref(RuntimeEnvironment.getApplication(), "MyPref", key);
    }

    private void watchVideo() {
        activity.findViewById(R.id.btnShow).performClick();
        idle();
    }

    private boolean videoLoaded() {
        // In these tests a loaded video is used up when shown, so false right after a view means
        // the video played.
        return MobileAds.getRewardedVideoAdInstance(RuntimeEnvironment.getApplication()).isLoaded();
    }

    private void openAboutPage() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The assertion pins the About item to index 0, which the next line selects.
        assertEquals("About Us", menu.getItem(0).getTitle().toString());
        activity.onOptionsItemSelected(menu.getItem(0));
        idle();
    }

    @Test
    public void startShowsTheGateForLetterOne() {
        start(null);
        Fragment gate = fragment("AdFragment");
        assertTrue(gate instanceof AdFragment);
        assertEquals(R.id.content_frame, gate.getId());
        assertEquals(1, gate.getArguments().getInt("ID"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        Button show = activity.findViewById(R.id.btnShow);
        // Prints the title, text and button state for inspection without asserting them.
        System.out.println(activity.getTitle() + "\n" + text(R.id.txtEnglishText)
                + "\n[" + show.getText() + (show.isEnabled() ? "" : " (disabled)") + "]");
    }

    @Test
    public void gateEnablesTheButtonOnLoadAndGivesWayToTheLetterAfterTheVideo() {
        startBeforeTheVideoLoads(2);
        assertTrue(text(R.id.txtEnglishText).startsWith("Please make sure you are connected"));
        assertFalse(activity.findViewById(R.id.btnShow).isEnabled());
        // Once the queued load runs, the button is enabled and the view count rises from 0 to 1.
        idle();
        assertTrue(activity.findViewById(R.id.btnShow).isEnabled());
        assertEquals(1, pref("cordemoNum"));
        assertNotNull("count 0 plays no video", fragment("AdFragment"));

        watchVideo();
        assertNull(fragment("AdFragment"));
        Fragment page = fragment("DetailWithAdsFragment");
        assertEquals(2, page.getArguments().getInt("ID"));
        // The letter page replaces the gate's back stack entry, so the count stays at 1.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("DetailWithAdsFragment", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        assertTrue("another video loads", videoLoaded());
    }

    @Test
    public void gatePlaysTheVideoAtOnceWhenTheCountIsEight() {
        // With a count of 8 at start, the gate plays the video at once and never waits for a
        // click.
        setPref("cordemoNum", 8);
        start(1);
        assertNull(fragment("AdFragment"));
        assertNotNull(fragment("DetailWithAdsFragment"));
    }

    @Test
    public void letterPageShowsAFreeLetter() {
        start(1);
        watchVideo();
        assertEquals("Inviting a friend", text(R.id.txtText));
        String html = html();
        assertTrue(html.contains("More info: <a href='https://www.youtube.com/watch?v=letter1'>"));
        assertTrue(html.contains("Write to a friend to invite him to your birthday party.</p>"));
        assertTrue(html.contains(">Cher Paul,</p>"));
        assertTrue(html.contains(">Amitiés, Marie</p>"));
        assertTrue(html.contains(">Full version</a>"));
        assertEquals("Ad", text(R.id.adView));
    }

    @Test
    public void gateLeftWhileTheVideoLoadsIgnoresTheLoad() {
        startBeforeTheVideoLoads(1);
        // Leaving before the load arrives, then idling, checks that the late callback does not
        // bring the gate back.
        activity.onBackPressed();
        idle();
        assertNull(fragment("AdFragment"));
    }

    @Test
    public void letterPageLeftWhileTheVideoLoadsIgnoresTheLoad() {
        start(1);
        watchVideo();
        openAboutPage();
        activity.onBackPressed();
        // The first back leaves About and the second leaves the letter page; the final idle runs
        // any queued load.
        activity.onBackPressed();
        idle();
        assertNull(fragment("DetailWithAdsFragment"));
    }

    @Test
    public void letterPageShowsQAns2ForALetterThatIsNotFree() {
        start(2);
        watchVideo();
        assertEquals("Complaining to a landlord", text(R.id.txtText));
        String html = html();
        // For letter 2 only an opening line is shown: the later text and the More info link are
        // absent.
        assertTrue(html.contains(">Je vous écris au sujet du chauffage.</p>"));
        assertFalse(html.contains("ne fonctionne plus"));
        assertFalse(html.contains("More info"));
    }

    @Test
    public void letterPageForAnIdWithNoRowStaysEmpty() {
        start(99);
        watchVideo();
        // An id with no row leaves the title empty, and the WebView is never loaded.
        assertEquals("", text(R.id.txtText));
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void owedVideoPlaysOnTheEighthViewAndIsThenCleared() {
        // Starting from 5, the gate and the letter page each add one view, giving 7; returning
        // from About makes 8, which plays the video.
        setPref("cordemoNum", 5);
        start(1);
        watchVideo();
        assertEquals(7, pref("cordemoNum"));
        assertTrue("no video before the 8th view", videoLoaded());
        assertEquals(0, pref("cordemoDue"));

        openAboutPage();
        activity.onBackPressed();
        idle();
        assertEquals(8, pref("cordemoNum"));
        assertFalse("the 8th view plays the video", videoLoaded());
        assertEquals(0, pref("cordemoDue"));
    }

    @Test
    public void owedVideoPlaysWhileTheDueFlagIsSet() {
        // A due flag of 1 plays the video even at a low count and is then cleared to 0.
        setPref("cordemoDue", 1);
        start(1);
        watchVideo();
        assertFalse(videoLoaded());
        assertEquals(0, pref("cordemoDue"));
    }

    @Test
    public void aboutPageOpensFromTheMenuAndBackReturns() throws Exception {
        start(1);
        openAboutPage();
        assertEquals("About Us", text(R.id.txtViewHeader));
        String html = html();
        assertTrue(html.contains("url(\"file:///android_asset/fonts/yekan.ttf\")"));
        assertTrue(html.contains("background='file:///android_res/drawable/back01.png'"));
        assertTrue(html.contains("After taking my TCF exam"));
        // The HTML points at an asset font and a drawable by file URL, so this line and the next
        // prove both resources exist.
        activity.getAssets().open("fonts/yekan.ttf").close();
        assertNotNull(activity.getResources().getDrawable(R.drawable.back01, null));

        activity.onBackPressed();
        idle();
        // After back the About header is no longer in the view hierarchy.
        assertNull(activity.findViewById(R.id.txtViewHeader));
    }
}
