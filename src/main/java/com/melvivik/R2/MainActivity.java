/*
 * Hosts the app's navigation screens under a toolbar and keeps state the fragments share: the
 * database helper, the loaded program, the app version and the pending file-chooser callback.
 * onCreate runs first, in this order: it starts a background startup thread, reads the version,
 * inflates the layout, wires the toolbar to the NavController, requests camera and storage
 * permissions and loads the saved program before navigating to the settings screen. Later
 * callbacks pass chooser results back through filePathCallback, turn menu items into navigation
 * and handle Up, either by popping the stack or by relaunching the task from deep-link data.
 */
package com.melvivik.R2;

import data.DatabaseManager;

import tasks.StartupTask;

import androidx.navigation.ui.AppBarConfiguration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.browser.CustomerRecord;
import app.browser.DialogClickListener;

import androidx.appcompat.app.AppCompatActivity;
import compat.DialogParams;

import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.DeepLinkDestination;
import androidx.navigation.DeepLinkMatch;

import androidx.navigation.Navigation;
import util.ViewFinder;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDeepLinkBuilder;

import androidx.navigation.ui.ActionBarOnDestinationChangedListener;

import permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * Fragments reach this activity's public fields directly, so these fields form the state they
 * share.
 */
public class MainActivity extends AppCompatActivity {
    public AppBarConfiguration appBarConfiguration;

    /**
     * Created with the activity itself, so it exists before onCreate runs; callers open and close
     * it around each use.
     */
    public final DatabaseManager database = new DatabaseManager( this );

    public String currentPath = "";
    public String cameraImageUri;
    /**
     * Stays -1 until onCreate sets it from the package version name.
     */
    public double appVersion = -1;

    public boolean updateCheckStarted = false;

    public final String[] requiredPermissions = new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    public ValueCallback filePathCallback;

    public static final Hashtable sessions = new Hashtable<>();
    public CustomerRecord currentProgram = null;

    /**
     * Delivers at most one URI to the waiting chooser callback: the returned intent's data string
     * when the result is OK and that string is set, and otherwise cameraImageUri. When neither is
     * available it delivers null.
     */
    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Stays null unless one of the branches below finds a URI, and then the callback receives
        // null.
        Uri[] results = null;
        if ( result == Activity.RESULT_OK ) {
            if ( data == null ) {
                if ( cameraImageUri != null ) {
                    results = new Uri[]{ Uri.parse( cameraImageUri ) };
                }
            } else {
                String dataString = data.getDataString();
                if ( dataString != null ) {
                    results = new Uri[]{ Uri.parse( dataString ) };
                } else {
                    if ( cameraImageUri != null ) {
                        results = new Uri[]{ Uri.parse( cameraImageUri ) };
                    }
                }
            }
        } else {
            if ( cameraImageUri != null ) {
                results = new Uri[]{ Uri.parse( cameraImageUri ) };
            }
        }

        // filePathCallback must have been set before the chooser was launched; if it is null this
        // line throws.
        filePathCallback.onReceiveValue( results );
        // Cleared after delivery so that a later result cannot reach a callback that has already
        // received its value.
        filePathCallback = null;
    }

    @Override
    public final void onBackPressed() {
        Log.i( "BACK PRESSED", "BACK PRESSED" );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on its own thread, at the same time as the rest of onCreate and with no ordering
        // against it.
        Thread startup = new Thread( new StartupTask( 1 ));
        startup.start();

        // Get current app version
        PackageManager manager = getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo( getPackageName(), 0 );
            // Parses the version name as a decimal number, so "1.2" gives 1.2; a name with two
            // dots, such as "1.2.3", throws NumberFormatException, which this code does not catch.
            appVersion = Double.parseDouble( info.versionName );
        } catch ( PackageManager.NameNotFoundException e ) {
            // If the package lookup fails, the version falls back to 1.0.
            appVersion = 1.0;
        }

        // Inflated with no parent; the root is cast to CoordinatorLayout below, so the layout's
        // root must be one.
        View view = getLayoutInflater().inflate( R.layout.activity_main, null, false );
        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findById( view, R.id.toolbar );
        // Fails fast and puts the resource name of the missing view in the message.
        if ( toolbar == null ) {
            String resourceName = view.getResources().getResourceName( R.id.toolbar );
            throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
        }
        setContentView( (CoordinatorLayout) view );

        setSupportActionBar( toolbar );

        NavController navController = Navigation.findNavController( this );

        // These four destinations count as top level, so the bar shows no Up arrow on them; the
        // loop bound of 4 must match the length of this array.
        int[] top_level = new int[]{ R.id.FirstFragment, R.id.SecondFragment, R.id.ThirdFragment, R.id.HelpFragment };
        Set<Integer> top_level_set = new HashSet<>();
        for ( int i = 0; i < 4; i++ ) {
            top_level_set.add( top_level[i] );
        }

        appBarConfiguration = new AppBarConfiguration( top_level_set );
        ActionBarOnDestinationChangedListener actionBarListener = new ActionBarOnDestinationChangedListener( this, appBarConfiguration );
        // If the back stack already holds entries, the listener is fed the entry taken from it at once, so
        // the bar matches a destination shown before registration.
        navController.onDestinationChangedListeners.add( actionBarListener );
        // lastOrNull cannot return null here because the queue was just checked to be non-empty.
        if ( !navController.backQueue.isEmpty() ) {
            NavBackStackEntry entry = (NavBackStackEntry) navController.backQueue.lastOrNull();
            actionBarListener.onDestinationChanged( navController, entry.destination, entry.getArguments() );
        }

        // permitAll turns off StrictMode checks on this thread, so disk or network work on the
        // main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy( policy );

        // Runtime Permissions check
        int hasCameraPermission = PermissionHelper.checkPermission( getApplicationContext(), Manifest.permission.CAMERA );
        int hasWritePermission = PermissionHelper.checkPermission( getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE );
        // Asks again if either permission is missing; the request code 200 is the one
        // onRequestPermissionsResult checks.
        if ( hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasWritePermission != PackageManager.PERMISSION_GRANTED ) {
            PermissionHelper.requestPermissions( this, requiredPermissions, 200 );
        }

        // Load the saved program, then open the start screen
        database.open();
        // Read between open and close, so the database is open only for this single read.
        CustomerRecord program = database.getProgram();
        database.close();
        // Both branches navigate to SettingsFragment and differ only in the value stored in
        // currentProgram.
        if ( program == null ) {
            currentProgram = null;
            navController.navigate( R.id.SettingsFragment );
        } else {
            currentProgram = program;
            navController.navigate( R.id.SettingsFragment );
        }
    }

    @Override
    public final boolean onCreateOptionsMenu( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.melvivik.R2.R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item ) {
        // Each of the four known item ids navigates to its own fragment; any other id goes to the
        // superclass.
        int id = item.getItemId();

        if ( id == com.melvivik.R2.R.id.action_settings ) {
            Navigation.findNavController( this ).navigate( R.id.SettingsFragment );
            return true;
        } else if ( id == com.melvivik.R2.R.id.action_about ) {
            Navigation.findNavController( this ).navigate( R.id.AboutFragment );
            return true;
        } else if ( id == com.melvivik.R2.R.id.action_account ) {
            Navigation.findNavController( this ).navigate( R.id.AccountFragment );
            return true;
        } else if ( id == com.melvivik.R2.R.id.action_privacy ) {
            Navigation.findNavController( this ).navigate( R.id.PrivacyFragment );
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    // Navigate up, rebuilding the task stack when the activity was opened from a deep link
    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController( this );
        // Throws if appBarConfiguration is still null, so onCreate must have run before Up is
        // handled.
        Intrinsics.checkNotNullParameter( appBarConfiguration, "configuration" );
        int backStackCount = navController.getDestinationCountOnBackStack();
        // Position in the deep-link ID list; it selects the matching Bundle in the deep-link
        // argument list further down.
        int index = 0;
        ArrayDeque backQueue = navController.backQueue;
        // When one destination is stacked, Up starts a new task and finishes this activity instead of popping.
        if ( backStackCount == 1 ) {
            // Can be null, and every use below checks for that or asserts it first.
            Activity activity = navController.activity;
            Intent intent;
            BaseBundle extras;
            if ( activity != null && ( intent = activity.getIntent() ) != null ) {
                extras = intent.getExtras();
            } else {
                extras = null;
            }
            // With no deep-link IDs in the launch intent, this walks outward through the parent chain
            // from the current destination.
            if ( ( extras != null ? extras.getIntArray( "android-support-nav:controller:deepLinkIds" ) : null ) == null ) {
                NavDestination current = navController.getCurrentDestination();
                Intrinsics.checkNotNull( current );
                int destinationId = current.id;
                // Example: the current destination D sits in graph G whose start destination is S;
                // because S is not D, G becomes the target. If G's start destination were D, the
                // walk would go on to G's parent, now comparing against G's id.
                for ( NavGraph parent = current.parent; parent != null; parent = parent.parent ) {
                    // The first parent whose start destination differs from the id reached so far is the target,
                    // and its id becomes the only entry of the new stack.
                    if ( parent.startDestinationId != destinationId ) {
                        Bundle args = new Bundle();
                        // The launch intent and any deep-link arguments are attached only when
                        // that intent carries a data URI.
                        if ( activity != null && activity.getIntent() != null && activity.getIntent().getData() != null ) {
                            args.putParcelable( "android-support-nav:controller:deepLinkIntent", activity.getIntent() );
                            NavGraph graph = navController.getTopGraph( backQueue );
                            Intent activityIntent = activity.getIntent();
                            Intrinsics.checkNotNullExpressionValue( activityIntent, "activity!!.intent" );
                            // The match is tried against the top graph of the current back queue,
                            // using the launch intent.
                            DeepLinkMatch match = graph.matchDeepLink( new DatabaseManager( activityIntent ), true, graph );
                            if ( ( match != null ? match.matchingArgs : null ) != null ) {
                                // The matching arguments are merged with the matched destination's
                                // default arguments before they are added to args.
                                args.putAll( match.destination.addInDefaultArgs( match.matchingArgs ) );
                            }
                        }
                        NavDeepLinkBuilder builder = new NavDeepLinkBuilder( navController );
                        int parentId = parent.id;
                        ArrayList destinations = builder.destinations;
                        // Cleared first so that the parent graph is the only destination on the
                        // rebuilt stack.
                        destinations.clear();
                        destinations.add( new DeepLinkDestination( parentId, null ) );
                        if ( builder.graph != null ) {
                            // Verification runs only when the builder has a graph.
                            builder.verifyAllDestinations();
                        }
                        builder.intent.putExtra( "android-support-nav:controller:deepLinkExtras", args );
                        // The new task starts before this activity finishes, so the user lands on
                        // the parent graph in a fresh stack.
                        builder.createTaskStackBuilder().startActivities();
                        if ( activity != null ) {
                            activity.finish();
                            return true;
                        }
                        return true;
                    }
                    destinationId = parent.id;
                }
            } else if ( navController.deepLinkHandled ) {
                Intrinsics.checkNotNull( activity );
                Intent activityIntent = activity.getIntent();
                Bundle intentExtras = activityIntent.getExtras();
                Intrinsics.checkNotNull( intentExtras );
                int[] deepLinkIds = intentExtras.getIntArray( "android-support-nav:controller:deepLinkIds" );
                Intrinsics.checkNotNull( deepLinkIds );
                List ids = ArraysKt.toMutableList( deepLinkIds );
                ArrayList deepLinkArgs = intentExtras.getParcelableArrayList( "android-support-nav:controller:deepLinkArgs" );
                // A single ID leaves no parent to go Up to, so at least two are required.
                if ( ids.size() >= 2 ) {
                    int lastId = ((Number) CollectionsKt.last( ids )).intValue();
                    if ( deepLinkArgs != null ) {
                        Bundle lastArgs = (Bundle) CollectionsKt.last( deepLinkArgs );
                    }
                    NavDestination lastDestination = NavController.findDestination( lastId, navController.getGraph(), null, false );
                    if ( lastDestination instanceof NavGraph ) {
                        // A graph as the last id is replaced by the id of its start destination before
                        // the comparison below.
                        lastId = NavGraph.findStartDestination( (NavGraph) lastDestination ).id;
                    }
                    NavDestination current = navController.getCurrentDestination();
                    // Rebuilds only when the user is still on the deep link's final destination.
                    // Example: with IDs [A, B] and B current, a new task opens with A then B.
                    if ( current != null && lastId == current.id ) {
                        NavDeepLinkBuilder builder = new NavDeepLinkBuilder( navController );
                        // Carries the original launch intent, plus any deep-link extras it held,
                        // into the new task.
                        Bundle args = BundleKt.bundleOf( new Pair( "android-support-nav:controller:deepLinkIntent", activityIntent ) );
                        Bundle extraArgs = intentExtras.getBundle( "android-support-nav:controller:deepLinkExtras" );
                        if ( extraArgs != null ) {
                            args.putAll( extraArgs );
                        }
                        builder.intent.putExtra( "android-support-nav:controller:deepLinkExtras", args );
                        int size = ids.size();
                        int position = 0;
                        while ( position < size ) {
                            Object entry = ids.get( position );
                            position++;
                            int nextIndex = index + 1;
                            // index only turns negative if the counter overflows, and the helper
                            // throws at that point.
                            if ( index < 0 ) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            int entryId = ((Number) entry).intValue();
                            // The i-th argument Bundle is paired with the i-th ID, so when an
                            // argument list is present it must have at least as many entries as
                            // there are IDs.
                            Bundle entryArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get( index ) : null;
                            builder.destinations.add( new DeepLinkDestination( entryId, entryArgs ) );
                            if ( builder.graph != null ) {
                                builder.verifyAllDestinations();
                            }
                            index = nextIndex;
                        }
                        builder.createTaskStackBuilder().startActivities();
                        // activity was asserted non-null at the start of this branch, so finish is
                        // always reached here.
                        activity.finish();
                        return true;
                    }
                }
            }
        } else if ( !backQueue.isEmpty() ) {
            NavDestination current = navController.getCurrentDestination();
            Intrinsics.checkNotNull( current );
            if ( navController.popBackStack( current.id, true, false ) && navController.dispatchOnDestinationChanged() ) {
                return true;
            }
        }
        // Any case that was not handled above falls through to the default Up handling.
        if ( !super.onSupportNavigateUp() ) {
            return false;
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult( int request, String[] permissions, int[] results ) {
        super.onRequestPermissionsResult( request, permissions, results );
        // 200 matches the request made in onCreate; an empty results array, which can come from a
        // cancelled request, is ignored.
        if ( request == 200 && results.length > 0 ) {
            // Indexes 0 and 1 follow the order of requiredPermissions, camera first and then
            // storage, so both entries are expected.
            if ( results[0] == PackageManager.PERMISSION_GRANTED && results[1] == PackageManager.PERMISSION_GRANTED ) {
                Toast.makeText( getApplicationContext(), "Permission Granted, now you can upload images and scan barcodes.", Toast.LENGTH_LONG).show();
            } else {
                // The explanation dialog is shown only when the system reports that a rationale
                // should be shown for at least one of the two permissions.
                if ( shouldShowRequestPermissionRationale( Manifest.permission.WRITE_EXTERNAL_STORAGE ) || shouldShowRequestPermissionRationale( Manifest.permission.CAMERA )) {
                    DialogClickListener listener = new DialogClickListener( 2, this );
                    dialogs.DialogBuilder builder = new dialogs.DialogBuilder( this );

                    DialogParams params = (DialogParams) builder.params;
                    params.message = "You need to allow access to all permissions requested for full functionality";
                    params.positiveText = "OK";
                    params.positiveListener = listener;
                    params.negativeText = "Cancel";
                    builder.create().show();
                }
            }
        }
    }
}
