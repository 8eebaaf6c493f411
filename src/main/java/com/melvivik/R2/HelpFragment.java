/*
 * Builds the help screen. onCreateView requires four child views, throws a NullPointerException
 * naming the first one absent, and keeps the root, both buttons and the help text view in binding.
 * onViewCreated renders the help_text string resource as HTML into that text view and attaches a
 * HelpClickListener to each button. onDestroyView clears binding.
 */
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

public class HelpFragment extends Fragment {

    public HelpBinding binding;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // id reported when a required child view is missing
        int missingId = R.id.btn_back;
        // missingId advances before each lookup. With both buttons found but info_text absent, the
        // exception names info_text.
        Button btnBack = (Button) ViewFinder.findById(view, R.id.btn_back);
        if (btnBack != null) {
            missingId = R.id.btn_exit;
            Button btnExit = (Button) ViewFinder.findById(view, R.id.btn_exit);
            if (btnExit != null) {
                missingId = R.id.info_text;
                TextView helpText = (TextView) ViewFinder.findById(view, R.id.info_text);
                if (helpText != null) {
                    missingId = R.id.title_text;
                    if (ViewFinder.findById(view, R.id.title_text) != null) {
                        // Of the text views, only helpText is kept. onViewCreated fills it through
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
        // The two-argument Html.fromHtml needs API 24 or later, and the string resource is parsed
        // again each time the view is created.
        Spanned richText = Html.fromHtml(
                requireContext().getResources().getString(R.string.help_text), Html.FROM_HTML_MODE_LEGACY);

        ((TextView) binding.text).setText(richText);

        Button btnBack = (Button) binding.first;
        // The two listeners differ only in their second argument, 0 for back and 1 for exit.
        btnBack.setOnClickListener(new HelpClickListener(this, 0));

        Button btnExit = (Button) binding.second;
        btnExit.setOnClickListener(new HelpClickListener(this, 1));
    }

    /**
     * mCalled is set directly in place of a super call, which the Fragment base class checks after
     * this callback.
     */
    @Override
    public final void onDestroyView() {
        // After binding is cleared, onViewCreated would throw a NullPointerException until onCreateView runs again.
        mCalled = true;
        binding = null;
    }

}
