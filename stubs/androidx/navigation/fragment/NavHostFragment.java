// Stand-in for androidx.navigation's NavHostFragment.findNavController: the host activity's one NavController.
package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class NavHostFragment {
    public static NavController findNavController(Fragment fragment) {
        return Navigation.findNavController(fragment.requireActivity());
    }
}
