/*
 * Shows the saved reading programs in a list backed by a database cursor, with pull-to-refresh,
 * item clicks and back and help buttons. onCreateView looks up each required view in turn and
 * builds the binding only when every one exists, then reaches the host activity and a new database
 * helper. onViewCreated attaches the button listeners and fills the list through reloadAdapter,
 * which needs the helper and list view that onCreateView set.
 */
package com.melvivik.R2;

import data.FragmentSecondBinding;
import data.DatabaseManager;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import util.ViewFinder;

import java.util.List;

import app.browser.CustomerListAdapter;
import app.browser.FragmentNavClickListener;
import app.browser.CustomerItemClickListener;

import refresh.RefreshListener;

public class SecondFragment extends Fragment {
    public FragmentSecondBinding binding;

    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;
    public MainActivity activity;
    public DatabaseManager dbHelper = null;
    /**
     * Paired by position with toViewIds: _ID goes to txDisplayInfo, LibraryName to txLibraryName,
     * ProgramName to txProgramName and FirstName to txCusName.
     */
    public final String[] fromColumns = new String[]{ BaseColumns._ID, "LibraryName", "ProgramName", "FirstName" };
    public final int[] toViewIds = new int[]{ com.melvivik.R2.R.id.txDisplayInfo, com.melvivik.R2.R.id.txLibraryName, com.melvivik.R2.R.id.txProgramName, com.melvivik.R2.R.id.txCusName };

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container ) {
        View view = inflater.inflate( R.layout.fragment_second, container, false );
        // Always holds the ID being looked up, so if a lookup fails, the exception at the end
        // names the first missing view.
        int missingId = R.id.btn_help;
        Button helpButton = (Button) ViewFinder.findById( view, R.id.btn_help );
        if ( helpButton != null ) {
            missingId = R.id.btn_back;
            Button backButton = (Button) ViewFinder.findById( view, R.id.btn_back );
            if ( backButton != null ) {
                // The inflated root is cast to FrameLayout, so the layout's root must be one.
                FrameLayout root = (FrameLayout) view;
                missingId = R.id.divider;
                if ( ViewFinder.findById( view, R.id.divider ) != null ) {
                    missingId = R.id.list;
                    ListView list = (ListView) ViewFinder.findById( view, R.id.list );
                    if ( list != null ) {
                        missingId = R.id.swipe_refresh;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findById( view, R.id.swipe_refresh );
                        if ( refreshLayout != null ) {
                            binding = new FragmentSecondBinding( root, helpButton, backButton, list, refreshLayout );

                            // This fragment must be hosted by MainActivity, or the cast throws.
                            activity = (MainActivity) getActivity();
                            requireActivity().setTitle( "My Reading Programs" );

                            dbHelper = new DatabaseManager( getActivity() );
                            swipeRefresh = (SwipeRefreshLayout) binding.swipeRefresh;
                            listView = (ListView) binding.listView;

                            // Pull to refresh for updates
                            swipeRefresh.setOnRefreshListener(new RefreshListener( 23, this ));

                            listView.setOnItemClickListener(new CustomerItemClickListener( this ));

                            return (FrameLayout) binding.root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onViewCreated(View view) {
        // Both buttons use the same listener class, with 0 and 1 choosing the behaviour for each.
        binding.backButton.setOnClickListener(new FragmentNavClickListener( this, 0 ));

        binding.helpButton.setOnClickListener(new FragmentNavClickListener( this, 1 ));

        // Needs dbHelper and listView set in onCreateView, so it must run after it.
        reloadAdapter();
    }

    /**
     * Opens the helper, reads the program list and a cursor over the programs, and hands both to a
     * new adapter, together with the helper, the activity and this fragment. It then sets the
     * adapter on the list and closes the helper.
     */
    public final void reloadAdapter() {
        dbHelper.open();

        List columns = dbHelper.getProgramList();

        @SuppressLint("Recycle") Cursor cursor = dbHelper.getProgramCursor();

        CustomerListAdapter adapter = new CustomerListAdapter( activity, cursor, fromColumns, toViewIds, columns, activity, dbHelper, this );
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        dbHelper.close();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is no longer referenced; a new binding
        // is built in the next onCreateView.
        binding = null;
    }
}
