/*
 * Robolectric tests for the saved-programs list screen. Each test seeds CUSTOMERS rows through
 * DatabaseManager, navigates to the list and builds row views from its adapter. It then checks
 * that tapping, the select and delete buttons, pull-to-refresh and the screen's other buttons move
 * the navigation controller and web view as expected. The @Before hook primes the
 * published-version reply and builds a fresh MainActivity, NavController and DatabaseManager for
 * every test.
 */
package com.melvivik.R2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.browser.CustomerRecord;
import data.DatabaseManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProgramsListTest {
    MainActivity main;
    NavController nav;
    DatabaseManager db;

    @Before
    public void start() {
        LocalUpdates.answer("ios:2.00,android:2.02");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = androidx.navigation.Navigation.findNavController(main);
        db = new DatabaseManager(main);
    }

    /**
     * Opens and closes the database around one insert. The stored site uses http, with program
     * name "Prog <library>", device key "key<library>" and tenant 42. lastUsed, in milliseconds,
     * sets the list order, latest first.
     */
    long insert(String library, String first, long lastUsed) {
        db.open();
        long id = db.insert(new CustomerRecord(0, "7", library, "http://" + library + ".example", "Prog " + library,
                "key" + library, first, "Lee", "u", 42, new Date(lastUsed)));
        db.close();
        return id;
    }

    /**
     * Navigates through the R.id.second action, checks that the list screen is current, and
     * returns the fragment on top of the back queue.
     */
    SecondFragment openList() {
        nav.navigate(R.id.second);
        assertEquals(R.id.SecondFragment, nav.getCurrentDestination().id);
        return (SecondFragment) ((NavBackStackEntry) nav.backQueue.lastOrNull()).fragment;
    }

    /**
     * Asks the adapter for a new view with nothing to recycle, so the row reflects the adapter's
     * current data.
     */
    View row(SecondFragment list, int position) {
        return list.listView.getAdapter().getView(position, null, list.listView);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    void assertLibraryOpenedOn(String library) {
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().id);
        WebView web = main.findViewById(R.id.webView);
        assertEquals("https://" + library + ".example/app/app0a.aspx?m=y&tid=42&id=key" + library,
                shadowOf(web).getLastLoadedUrl());
        assertEquals("PageQuest @ " + library, main.getTitle().toString());
    }

    @Test
    public void listShowsRowsMostRecentFirstAndTapOrSelectOpensTheProgram() {
        // Newer has the larger lastUsed, so it is row 0. Its customer name joins first and last
        // name, giving "Bob Lee".
        insert("Older", "Ann", 1_000_000_000L);
        insert("Newer", "Bob", 2_000_000_000L);
        SecondFragment list = openList();
        assertEquals("My Reading Programs", main.getTitle().toString());
        assertEquals(2, list.listView.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Newer", text(first, R.id.txLibraryName));
        assertEquals("Prog Newer", text(first, R.id.txProgramName));
        assertEquals("Bob Lee", text(first, R.id.txCusName));
        assertEquals("Older", text(row(list, 1), R.id.txLibraryName));

        // Both a row tap and the row's select button open the program.
        list.listView.performItemClick(first, 0, list.listView.getAdapter().getItemId(0));
        assertLibraryOpenedOn("Newer");

        list = openList();
        assertTrue(row(list, 1).findViewById(R.id.btn_select).performClick());
        assertLibraryOpenedOn("Older");
    }

    @Test
    public void deleteRemovesTheRowAndPullToRefreshReloads() {
        insert("Older", "Ann", 1_000_000_000L);
        insert("Newer", "Bob", 2_000_000_000L);
        SecondFragment list = openList();
        // Delete removes the row from the adapter and from the database at once.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        ListAdapter adapter = list.listView.getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("Older", text(row(list, 0), R.id.txLibraryName));
        db.open();
        assertEquals(1, db.getProgramList().size());
        db.close();

        insert("Third", "Cy", 3_000_000_000L);
        // Down, a 400-pixel drag and up at x=10 make the layout fire its refresh. The refresh
        // reloads from the database, so the newly inserted Third comes first, and the spinner ends
        // up off.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
        assertEquals(2, list.listView.getAdapter().getCount());
        assertEquals("Third", text(row(list, 0), R.id.txLibraryName));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void buttonsLeadToLibrarySearchAndHelp() {
        openList();
        // Back returns to the library search page; help goes to the help screen.
        main.findViewById(R.id.btn_back).performClick();
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().id);
        WebView web = main.findViewById(R.id.webView);
        assertEquals("https://portal.pagequest.example/a/lib.aspx?m=y", shadowOf(web).getLastLoadedUrl());
        openList();
        main.findViewById(R.id.btn_help).performClick();
        assertEquals(R.id.HelpFragment, nav.getCurrentDestination().id);
    }

    @Test
    public void tapOnRowWithUnreadableLastUsedFailsWithToast() {
        long id = insert("Bad", "Dee", 1_000_000_000L);
        db.open();
        // Writing text into LastUsed makes the row impossible to open. The tap shows a failure
        // toast and the list stays on screen.
        db.database.execSQL("UPDATE CUSTOMERS SET LastUsed = 'yesterday' WHERE _id = " + id);
        db.close();
        SecondFragment list = openList();
        list.listView.performItemClick(row(list, 0), 0, id);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Operation failed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.SecondFragment, nav.getCurrentDestination().id);
    }
}
