/*
 * Checks the launch path. SplashActivity starts MainActivity after a delay longer than 1400 ms and
 * no longer than 1500 ms, then finishes itself. The main activity built from that intent opens on
 * the library search page.
 */
package com.melvivik.R2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashToMainTest {
    @Test
    public void splashOpensMainActivityOnTheLibraryScreen() {
        LocalUpdates.answer("ios:2.00,android:2.02");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 1400 ms is not yet enough; 100 ms more lets the posted start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The intent the splash sent is used to build the main activity, which must open on the
        // first fragment with the search page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(R.id.FirstFragment, androidx.navigation.Navigation.findNavController(main).getCurrentDestination().id);
        assertEquals("Find Library/Add Program", main.getTitle().toString());
        WebView webView = main.findViewById(R.id.webView);
        assertEquals("https://portal.pagequest.example/a/lib.aspx?m=y", shadowOf(webView).getLastLoadedUrl());
    }
}
