/*
 * One listener class serves two buttons on the about screen, picking its action from the kind
 * fixed at construction.
 */
package browser;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.melvivik.R2.AboutFragment;
import com.melvivik.R2.R;

/** Kind 0 goes back to the library screen, 1 finishes the activity. */
public final class AboutClickListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final int kind;

    public AboutClickListener(AboutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // Goes through the fragment's NavController, so the fragment must sit in a navigation
            // host when clicked.
            NavHostFragment.findNavController(fragment).navigate(R.id.action_help_to_library);
        } else {
            // requireActivity throws IllegalStateException if the fragment is no longer attached.
            fragment.requireActivity().finish();
        }
    }
}
