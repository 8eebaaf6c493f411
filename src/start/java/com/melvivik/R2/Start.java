package com.melvivik.R2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (Robolectric): the launcher splash, then after its 1.5 s the main activity, and prints
 * what the main screen shows. Surefire's default includes skip it; run it with
 *   mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        LocalUpdates.answer("ios:2.00,android:2.02");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("START launcher " + splash.getComponentName().getShortClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = main.findViewById(R.id.webView);
        System.out.println("START then " + next.getComponent().getShortClassName() + ", splash finished: " + splash.isFinishing());
        System.out.println("START title: " + main.getTitle());
        System.out.println("START destination: " + main.getResources().getResourceEntryName(androidx.navigation.Navigation.findNavController(main).getCurrentDestination().id));
        System.out.println("START web view loaded: " + shadowOf(webView).getLastLoadedUrl());
    }
}
