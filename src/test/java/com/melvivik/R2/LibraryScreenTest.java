/*
 * Robolectric tests drive the main screen through its WebView. Each test builds MainActivity with
 * start(), then passes URLs to the web view client through open(). Command URLs (the act=
 * parameter on the dispatch host) select libraries, sign in, update, delete and scan. Saved
 * programs are written and counted directly through DatabaseManager, so a test can seed the
 * database before start() and check rows after a command. Static state shared across tests, the
 * published-version reply and the scanner's next code, is set in @Before and cleared in @After.
 * Assertions read the last loaded URL, title, dialogs, toasts and started intents from Robolectric
 * shadows.
 */
package com.melvivik.R2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.browser.CustomerRecord;
import app.tasks.TaskRunnable;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import data.DatabaseManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;

import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryScreenTest {
    /**
     * Prefix of every command URL: the action name is appended to it, and the rest of the query
     * string follows.
     */
    private static final String CMD = "https://routing/dispatch.php?act=";
    private MainActivity activity;
    private WebView webView;

    /**
     * Primes the published-version reply. With android at 2.02 the update check offers no newer
     * version, as the first half of newerPublishedVersionOffersTheStorePage shows.
     */
    @Before
    public void answerUpdatesHere() {
        LocalUpdates.answer("ios:2.00,android:2.02");
    }

    /**
     * nextCode is static on the scanner double, so a code left by one test would otherwise come
     * back from the next test's scan.
     */
    @After
    public void noScan() {
        GmsBarcodeScanning.nextCode = null;
    }

    /**
     * Idling the main looper runs work posted during setup, such as the first page load, before
     * any assertion. Clearing started activities means a later getNextStartedActivity returns only
     * intents the test itself caused. Calling start() again builds a fresh activity, which is how
     * tests check behaviour on a second launch.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = activity.findViewById(R.id.webView);
        shadowOf(activity).clearNextStartedActivities();
    }

    /**
     * The current destination's fragment sits at the end of the navigation back queue. The cast
     * assumes the main screen is on top.
     */
    private FirstFragment fragment() {
        return (FirstFragment) ((NavBackStackEntry) Navigation.findNavController(activity).backQueue.lastOrNull()).fragment;
    }

    private String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Hands the client a main-frame GET with a user gesture, as a tapped link would produce. A
     * true result means the app took over the URL instead of letting the web view load it.
     */
    private boolean open(String url) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    private static long save(String library, String key, Date lastUsed) {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        db.open();
        long id = db.insert(new CustomerRecord(0, "7", library, "https://" + library + ".example.org", "Summer", key, "Ann", "Lee", "ann", 9, lastUsed));
        db.close();
        return id;
    }

    /**
     * The cursor closes through try-with-resources and the database in finally, so both are
     * released even if reading the count fails.
     */
    private static int rows() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        db.open();
        try (Cursor cursor = db.getProgramCursor()) {
            return cursor.getCount();
        } finally {
            db.close();
        }
    }

    /**
     * Idling after the click lets whatever the button posts, such as a permission request or an
     * activity start, happen before the caller asserts.
     */
    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects tenant 9 with library name "Lib One" and a percent-encoded http address. The tests
     * expect later pages to load over https on lib.example.org.
     */
    private boolean selectLibrary() {
        return open(CMD + "lsel&tid=9&i=7&n=Lib%20One&u=http%3A%2F%2Flib.example.org");
    }

    @Test
    public void startShowsSearchPageOrMostRecentProgramAndAsksPermissions() {
        // With an empty database the app lands on the library search page and asks for the camera
        // permission first.
        start();
        assertEquals("Find Library/Add Program", activity.getTitle().toString());
        assertEquals("https://portal.pagequest.example/a/lib.aspx?m=y", loaded());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Of two saved programs, the later lastUsed wins. The second start opens the recent
        // library's app0a page with tid=9 and device key K2.
        save("old", "K1", new Date(1_000_000_000_000L));
        save("recent", "K2", new Date(1_700_000_000_000L));
        start();
        assertEquals("PageQuest @ recent", activity.getTitle().toString());
        assertEquals("https://recent.example.org/app/app0a.aspx?m=y&tid=9&id=K2", loaded());
    }

    @Test
    public void offlineShowsTheOfflinePage() {
        // The service is fetched before start() so that the shadow changed below is the same one
        // the activity queries.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        start();
        // With no active network, a link is taken over and replaced by inline offline HTML. A
        // fresh launch shows the same page.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(open("https://lib.example.org/x"));
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("requires network connection"));
        start();
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("requires network connection"));
    }

    @Test
    public void permissionRefusalExplainsItselfAndOkAsksAgain() {
        start();
        // Request code 200 with -1 (denied) for both permissions and no rationale flag gives no
        // explanation dialog.
        activity.onRequestPermissionsResult(200, activity.requiredPermissions, new int[]{ -1, -1 });
        assertNull(ShadowDialog.getLatestDialog());

        // With the camera rationale flag set, a result containing a denial shows a dialog. Its OK
        // button asks again under the same code 200.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(200, activity.requiredPermissions, new int[]{ 0, -1 });
        clickOk((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The fragment keeps its own three-entry permission list. After its dialog, the test reads
        // whatever request code was actually used and delivers an all-granted result to the
        // activity, which then shows a toast beginning "Permission Granted".
        FirstFragment fragment = fragment();
        fragment.onRequestPermissionsResult(200, fragment.requiredPermissions, new int[]{ 0, 0, -1 });
        clickOk((AlertDialog) ShadowDialog.getLatestDialog());
        int asked = shadowOf(activity).getLastRequestedPermission().requestCode;
        assertArrayEquals(fragment.requiredPermissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(asked, fragment.requiredPermissions, new int[]{ 0, 0, 0 });
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Granted"));
    }

    @Test
    public void newerPublishedVersionOffersTheStorePage() {
        start();
        // Running the task directly and then idling lets its posted result reach the UI. With
        // android at 2.02 no dialog appears.
        new TaskRunnable(17, fragment()).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Raising the android version to 2.10 makes the same task show the new-version dialog. Its
        // OK button first opens the market: details URI.
        LocalUpdates.answer("ios:3.00,android:2.10");
        new TaskRunnable(17, fragment()).run();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("There is a new version"));
        clickOk(dialog);
        assertEquals("market://details?id=com.melvivik.R2", shadowOf(activity).getNextStartedActivity().getDataString());

        // checkActivities(true) makes intents with no handler fail to start. Only the https store
        // page has a handler registered, so pressing OK again on the same dialog falls back to
        // that web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.melvivik.R2"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, browser);
        clickOk(dialog);
        assertEquals(market.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void librarySelectionThenSignInStoresAndUpdatesTheProgram() {
        start();
        // Selecting a library retitles the screen with its name and loads its app0 page over
        // https. The host lib.example.org yields customerDomain example.org.
        assertTrue(selectLibrary());
        assertEquals("BookTrack @ Lib One", activity.getTitle().toString());
        assertEquals("https://lib.example.org/app/app0.aspx?m=y", loaded());
        assertEquals("example.org", FirstFragment.defaultLibrary.customerDomain);

        // Sign-in names are percent-decoded and then HTML-unescaped: fn=Tom%20&amp;%20Jerry
        // becomes "Tom & Jerry" and ln=O%27Neil becomes "O'Neil". The command stores exactly one
        // row and moves to the dashboard, passing the installed version.
        assertTrue(open(CMD + "fml&id=KEY&fn=Tom%20&amp;%20Jerry&ln=O%27Neil&un=tom&pgm=Read&tid=9"));
        assertEquals("https://lib.example.org/MyDashboard.aspx?installedVersionNumber=2.02", loaded());
        CustomerRecord saved = FirstFragment.defaultLibrary.customer;
        assertEquals("Tom & Jerry", saved.firstName);
        assertEquals("O'Neil", saved.lastName);
        assertEquals(1, rows());

        // The update command rewrites the same row, keeping its rowId, and sets the program name
        // to Winter. The unrecognised "&foo;" stays in the first name as text rather than starting
        // a new parameter.
        assertTrue(open(CMD + "uml&fn=Tom%20&foo;&ln=X&un=tom&pgm=Winter"));
        DatabaseManager db = new DatabaseManager(activity);
        db.open();
        CustomerRecord updated = db.getProgram();
        db.close();
        assertEquals(saved.rowId, updated.rowId);
        assertEquals("Tom &foo;", updated.firstName);
        assertEquals("Winter", updated.programName);
    }

    @Test
    public void deletingGoesToTheSavedProgramThenToTheList() {
        // A program saved before launch gives the delete command somewhere to fall back to.
        save("other", "K0", new Date(1_000_000_000_000L));
        start();
        selectLibrary();
        open(CMD + "mr&id=KEY&fn=A&ln=B&un=ab&pgm=P&tid=9");
        assertEquals(2, rows());

        // Deleting the current program switches to the remaining one, K0, and loads its page.
        // Deleting that one too empties the table and navigates to the program list.
        assertTrue(open(CMD + "dma"));
        assertEquals(1, rows());
        assertEquals("K0", FirstFragment.defaultLibrary.customer.userDeviceKey);
        assertEquals("https://other.example.org/app/app0a.aspx?m=y&tid=9&id=K0", loaded());

        open(CMD + "dma");
        assertEquals(0, rows());
        assertEquals(R.id.SecondFragment, Navigation.findNavController(activity).getCurrentDestination().id);
    }

    @Test
    public void missingParametersGiveEmptyTextAndMinusOne() {
        start();
        // This command URL carries only u, so the absent tid and n come back as -1 and empty text.
        open("http://www.booktrack.example/command.php?act=lsel&u=lib.example.org");
        assertEquals(-1, FirstFragment.defaultLibrary.tenId);
        assertEquals("", FirstFragment.defaultLibrary.libraryName);
    }

    @Test
    public void isbnScansAndHandsTheCodeToThePortal() {
        start();
        selectLibrary();
        // With no scanned code, the isbn command leaves the page where it was.
        open(CMD + "isbn");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://lib.example.org/app/app0.aspx?m=y", loaded());

        // A scanned code is sent to the library's dashboard as the isbn parameter in the same web
        // view, with no other activity started.
        GmsBarcodeScanning.nextCode = "9780306406157";
        open(CMD + "isbn");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://lib.example.org/MyDashboard.aspx?isbn=9780306406157", loaded());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkRulesPickWhereAPageOpens() {
        // The saved program's lastUsed is the current time, which makes it the most recent.
        save("saved", "K5", new Date());
        start();
        selectLibrary();
        // A login page on the selected library sends the app back to the saved program's start
        // page instead.
        open("https://lib.example.org/Login.aspx");
        assertEquals("https://saved.example.org/app/app0a.aspx?m=y&tid=9&id=K5", loaded());

        // linkDestination=mobileBrowser hands the URL to an outside app through an ACTION_VIEW
        // intent.
        open("https://lib.example.org/page?linkDestination=mobileBrowser");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());

        // Reselecting the library makes it the current site again. A link to an unrelated host
        // then opens BrowserActivity with the address in the url extra and also stores it in
        // currentPath, while open still returns false.
        selectLibrary();
        assertFalse(open("https://news.other.com/story"));
        Intent inApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals("https://news.other.com/story", inApp.getStringExtra("url"));
        assertEquals("https://news.other.com/story", activity.currentPath);

        // Three links stay in the web view with no activity started: one on the library's own
        // domain, one whose ignoredom parameter names its host's domain, and one on youtube.com.
        for (String stays : new String[]{ "https://www.example.org/a", "https://x.other.com/a?ignoredom=other.com", "https://www.youtube.com/v" }) {
            assertFalse(open(stays));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void fileChooserHandsTheChosenFileToThePageOnce() {
        start();
        // A camera app is registered for image capture so that the chooser lists a capture intent
        // among its initial intents.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // received and calls are arrays so the lambda can write to them. The second slot lets a
        // duplicate delivery be counted instead of throwing.
        Uri[][] received = new Uri[2][];
        int[] calls = { 0 };
        ValueCallback<Uri[]> page = value -> received[calls[0]++] = value;
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, page, null);

        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent offered = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = offered.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture intent's output URI points into the file provider's images path, and the
        // activity keeps the same file name in cameraImageUri.
        assertEquals("content://com.melvivik.R2.fileprovider/images/", output.toString().replace(output.getLastPathSegment(), ""));
        assertTrue(activity.cameraImageUri.endsWith("/" + output.getLastPathSegment()));

        // A result carrying a picked content URI reaches the page callback exactly once, after
        // which filePathCallback is cleared.
        activity.onActivityResult(9999, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/1")));
        assertEquals(1, calls[0]);
        assertEquals("content://images/1", received[0][0].toString());
        assertNull(activity.filePathCallback);
    }
}
