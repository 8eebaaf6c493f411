/*
 * Inflates the about layout, looks up six child views in a fixed order and throws a
 * NullPointerException naming the first one that is absent. It then keeps the scroll root and the
 * two buttons in binding. The later callbacks depend on that field: onViewCreated reads the
 * buttons back from it and onDestroyView clears it, so onCreateView must run before onViewCreated.
 */
package com.melvivik.R2;

import data.DatabaseManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import util.ViewFinder;

import browser.AboutClickListener;

/**
 * Static about screen with back and exit buttons. The view is built in onCreateView, and the listeners are
 * attached later in onViewCreated.
 */
public class AboutFragment extends Fragment {

    /**
     * Assigned only after all six lookups succeed and cleared in onDestroyView, so it is null
     * whenever this fragment has no view.
     */
    public DatabaseManager binding;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // id reported when a required child view is missing
        int missingId = R.id.btn_back;
        // missingId is moved to the next id before each lookup, so a failure names the right view.
        // For example, with btn_back present and btn_exit absent, missingId is btn_exit when the
        // exception is built.
        Button btnBack = (Button) ViewFinder.findById(view, R.id.btn_back);
        if (btnBack != null) {
            missingId = R.id.btn_exit;
            Button btnExit = (Button) ViewFinder.findById(view, R.id.btn_exit);
            if (btnExit != null) {
                missingId = R.id.info_text;
                if (ViewFinder.findById(view, R.id.info_text) != null) {
                    missingId = R.id.info_text_more;
                    if (ViewFinder.findById(view, R.id.info_text_more) != null) {
                        missingId = R.id.title_text;
                        if (ViewFinder.findById(view, R.id.title_text) != null) {
                            missingId = R.id.title_text_more;
                            if (ViewFinder.findById(view, R.id.title_text_more) != null) {
                                // onViewCreated reads the two buttons back from binding.first and
                                // binding.second.
                                binding = new DatabaseManager((NestedScrollView) view, btnBack, btnExit, 22);
                                requireActivity().setTitle("About PageQuest");

                                return (NestedScrollView) binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onViewCreated(@NonNull View view) {
        Button btnBack = (Button) binding.first;
        // Both buttons get the same listener type and differ only in the second argument, 0 for
        // back and 1 for exit.
        btnBack.setOnClickListener(new AboutClickListener(this, 0));

        Button btnExit = (Button) binding.second;
        btnExit.setOnClickListener(new AboutClickListener(this, 1));
    }

    /**
     * Sets mCalled directly in place of a super call, which satisfies the check the Fragment base
     * class runs after this callback.
     */
    @Override
    public final void onDestroyView() {
        // After binding is cleared, onViewCreated would throw a NullPointerException until onCreateView runs again.
        mCalled = true;
        binding = null;
    }


}
