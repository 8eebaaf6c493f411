package com.melvivik.R2;

import bindings.HelpBinding;

import android.text.Html;
import android.text.Spanned;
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

import app.browser.HelpClickListener;

/**
 * Help screen with the same button checks as AboutFragment, plus HTML help text.
 */
public class HelpFragment extends Fragment {

    public HelpBinding binding;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup container) {

        View view = inflater.inflate(2131427379, container, false);
        // id reported when a required child view is missing
        int missingId = 2131230840;
        // Each step sets missingId before its lookup, so the exception names the first absent
        // child.
        Button btnBack = (Button) ViewFinder.findById(view, 2131230840);
        if (btnBack != null) {
            missingId = 2131230842;
            Button btnExit = (Button) ViewFinder.findById(view, 2131230842);
            if (btnExit != null) {
                missingId = 2131230892;
                TextView helpText = (TextView) ViewFinder.findById(view, 2131230892);
                if (helpText != null) {
                    missingId = 2131231226;
                    if ((TextView) ViewFinder.findById(view, 2131231226) != null) {
                        // Of the text views, only helpText is kept. J fills it through
                        // binding.text.
                        binding = new HelpBinding((NestedScrollView) view, btnBack, btnExit, helpText, 12);
                        requireActivity().setTitle("Help");

                        return (NestedScrollView) binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        // The two-argument Html.fromHtml needs API 24 or higher.
        Spanned richText = Html.fromHtml(
                requireContext().getResources().getString(R.string.help_text), Html.FROM_HTML_MODE_LEGACY);

        ((TextView) binding.text).setText(richText);

        Button btnBack = (Button) binding.first;
        // Both buttons share HelpClickListener. The second argument, 0 or 1, tells them apart.
        btnBack.setOnClickListener(new HelpClickListener(this, 0));

        Button btnExit = (Button) binding.second;
        btnExit.setOnClickListener(new HelpClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        // After binding is cleared, J would throw a NullPointerException until y runs again.
        mCalled = true;
        binding = null;
    }

}
