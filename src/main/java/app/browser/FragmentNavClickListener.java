/*
 * Click handler that navigates with the SecondFragment's NavController. Mode 0 goes to the library
 * destination and any other mode goes to the help destination.
 */
package app.browser;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.melvivik.R2.SecondFragment;
import com.melvivik.R2.R;

public final class FragmentNavClickListener implements View.OnClickListener
{
    public final int mode;
    public final SecondFragment fragment;

    public FragmentNavClickListener(final SecondFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                final SecondFragment fragment = this.fragment;
                // The getClass call's result is unused; it makes a null fragment throw
                // NullPointerException before navigation is attempted.
                fragment.getClass();
                NavHostFragment.findNavController(fragment).navigate(R.id.action_to_help);
                return;
            }
            case 0: {
                final SecondFragment fragment = this.fragment;
                fragment.getClass();
                NavHostFragment.findNavController(fragment).navigate(R.id.action_to_library);
                return;
            }
        }
    }
}
