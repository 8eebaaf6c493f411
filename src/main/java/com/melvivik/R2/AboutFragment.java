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
 * Static about screen with back and exit buttons. The view is built in y, and the listeners are
 * attached later in J.
 */
public class AboutFragment extends Fragment {

    public DatabaseManager binding;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup container) {

        View view = inflater.inflate(2131427376, container, false);
        // id reported when a required child view is missing
        int missingId = 2131230840;
        // Each step sets missingId before its lookup, so the exception names the first absent
        // child. The four text views are only checked for presence, not kept.
        Button btnBack = (Button) ViewFinder.findById(view, 2131230840);
        if (btnBack != null) {
            missingId = 2131230842;
            Button btnExit = (Button) ViewFinder.findById(view, 2131230842);
            if (btnExit != null) {
                missingId = 2131230892;
                if ((TextView) ViewFinder.findById(view, 2131230892) != null) {
                    missingId = 2131230893;
                    if ((TextView) ViewFinder.findById(view, 2131230893) != null) {
                        missingId = 2131231226;
                        if ((TextView) ViewFinder.findById(view, 2131231226) != null) {
                            missingId = 2131231227;
                            if ((TextView) ViewFinder.findById(view, 2131231227) != null) {
                                // J reads the two buttons back from binding.first and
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onViewCreated(@NonNull View view) {
        Button btnBack = (Button) binding.first;
        // Both buttons share AboutClickListener. The second argument, 0 or 1, tells them apart.
        btnBack.setOnClickListener(new AboutClickListener(this, 0));

        Button btnExit = (Button) binding.second;
        btnExit.setOnClickListener(new AboutClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        // After binding is cleared, J would throw a NullPointerException until y runs again.
        mCalled = true;
        binding = null;
    }


}
