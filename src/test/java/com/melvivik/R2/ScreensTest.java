/*
 * Robolectric tests walk the app's smaller screens: options-menu routes, up and back handling, the
 * help and about pages, the in-app browser fragment and the standalone BrowserActivity. Each test
 * gets a fresh MainActivity and its NavController from @Before. menu() both checks that an item
 * was handled and reports where navigation ended, so tests can chain screens.
 */
package com.melvivik.R2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.navigation.NavController;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    MainActivity main;
    NavController nav;

    @Before
    public void start() {
        LocalUpdates.answer("ios:2.00,android:2.02");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = androidx.navigation.Navigation.findNavController(main);
    }

    /**
     * Fails the test if the activity reports the item as unhandled.
     */
    int menu(int item) {
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(item)));
        return nav.getCurrentDestination().id;
    }

    @Test
    public void menuItemsReachTheirScreens() {
        // Settings leads back to the main library screen, and privacy leads to help.
        assertEquals(R.id.AboutFragment, menu(R.id.action_about));
        assertEquals(R.id.SecondFragment, menu(R.id.action_account));
        assertEquals(R.id.HelpFragment, menu(R.id.action_privacy));
        assertEquals(R.id.FirstFragment, menu(R.id.action_settings));
    }

    @Test
    public void upFromAboutGoesBackAndBackKeyOnlyLogs() {
        // Records the depth before opening About. Going up must restore it exactly, so the About
        // entry was popped rather than another screen pushed.
        int depth = nav.getDestinationCountOnBackStack();
        menu(R.id.action_about);
        ActionBar bar = main.getActionBar();
        // The up arrow is shown only while About is open and is cleared on return.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().id);
        assertEquals(depth, nav.getDestinationCountOnBackStack());
        assertNotNull(main.findViewById(R.id.webView));
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        // Back neither pops nor finishes; it only writes a log entry under the BACK PRESSED tag.
        main.onBackPressed();
        assertEquals(depth, nav.getDestinationCountOnBackStack());
        assertFalse(main.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("BACK PRESSED").size() > 0);
    }

    @Test
    public void upFromScreenAloneOnStackRestartsActivity() {
        // Popping the start destination inclusively twice empties the back stack, so About is
        // pushed as the only entry.
        nav.popBackStack(R.id.FirstFragment, true, false);
        nav.popBackStack(R.id.FirstFragment, true, false);
        nav.navigate(R.id.AboutFragment);
        assertEquals(1, nav.getDestinationCountOnBackStack());
        // With nothing below it, navigating up starts MainActivity anew through a deep-link intent
        // naming the graph, and finishes the current activity.
        assertTrue(main.onSupportNavigateUp());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new int[]{R.id.nav_graph}, next.getIntArrayExtra("android-support-nav:controller:deepLinkIds"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpShowsTextAndItsButtonsLeadToLibraryAndAbout() {
        menu(R.id.action_privacy);
        String html = main.getString(R.string.help_text);
        // The help text resource is HTML, rendered in legacy mode into info_text.
        assertEquals(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString(),
                ((TextView) main.findViewById(R.id.info_text)).getText().toString());
        // On help, back goes to the library screen and exit goes to About; on About, exit finishes
        // the activity.
        main.findViewById(R.id.btn_back).performClick();
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().id);
        menu(R.id.action_privacy);
        main.findViewById(R.id.btn_exit).performClick();
        assertEquals(R.id.AboutFragment, nav.getCurrentDestination().id);
    }

    @Test
    public void aboutBackGoesToLibraryAndExitFinishes() {
        menu(R.id.action_about);
        assertEquals("About PageQuest", main.getTitle().toString());
        main.findViewById(R.id.btn_back).performClick();
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().id);
        menu(R.id.action_about);
        main.findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void browserFragmentLoadsCurrentPathWithLoadingDialog() {
        // The browser fragment loads whatever currentPath holds when it opens. It shows a progress
        // dialog from page start until page finish.
        main.currentPath = "https://other.example/page";
        nav.navigate(R.id.ThirdFragment);
        WebView web = main.findViewById(R.id.webViewBrowser);
        assertEquals("https://other.example/page", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, main.currentPath, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        client.onPageFinished(web, main.currentPath);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void browserActivityOpensUrlWithProgressAndCloses() {
        Intent intent = new Intent().putExtra("url", "https://other.example/x");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.webView);
        assertEquals("https://other.example/x", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        View progress = browser.findViewById(R.id.progressBar);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://other.example/x", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, "https://other.example/x");
        assertEquals(View.GONE, progress.getVisibility());
        // Links followed inside the browser stay in its own web view.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://other.example/y"));
        Window w = browser.getWindow();
        // The window draws edge to edge: a transparent status bar, a white navigation bar at alpha
        // 0xe6 out of 0xff, and content allowed into display cutouts.
        assertEquals(Color.TRANSPARENT, w.getStatusBarColor());
        assertEquals(Color.argb(0xe6, 255, 255, 255), w.getNavigationBarColor());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, w.getAttributes().layoutInDisplayCutoutMode);
        browser.findViewById(R.id.btn_close_browser).performClick();
        assertTrue(browser.isFinishing());

        // Without a url extra the activity still sets up, and the web view's last loaded URL is
        // empty.
        BrowserActivity bare = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals("", shadowOf((WebView) bare.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
