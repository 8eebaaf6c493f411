/*
 * Sends the user from the help screen to one of two navigation destinations chosen by kind: 0 goes
 * to the library action, and any other value goes to the license action.
 */
package app.browser;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.melvivik.R2.HelpFragment;
import com.melvivik.R2.R;

public final class HelpClickListener implements View.OnClickListener {
    public final HelpFragment fragment;
    public final int kind;

    public HelpClickListener(HelpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                HelpFragment f = (HelpFragment) fragment;
                f.getClass();
                // findNavController throws IllegalStateException when no NavController is found
                // for the fragment, so clicks work only while it sits in a navigation host.
                NavController navController = NavHostFragment.findNavController(f);
                navController.navigate(R.id.action_help_to_library);
                break;
            }
            default: {
                HelpFragment f = (HelpFragment) fragment;
                f.getClass();
                NavController navController = NavHostFragment.findNavController(f);
                navController.navigate(R.id.action_help_to_license);
                break;
            }
        }
    }
}
