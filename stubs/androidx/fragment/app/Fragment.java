// Stand-in for androidx's Fragment (minified member names as the app calls them): the view lifecycle, host activity,
// activities and permissions asked through the activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by the lifecycle callbacks that reach this base ("super was called"). */
    public boolean K_3;
    public Activity host;
    public View view;

    /** onCreateView */
    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated */
    public void J(View view) {
    }

    /** onDestroyView */
    public void A() {
        K_3 = true;
    }

    /** onDestroy */
    public void z() {
        K_3 = true;
    }

    /** getActivity */
    public final Activity l() {
        return host;
    }

    /** requireActivity */
    public final Activity M() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** requireContext */
    public final Context N() {
        return M();
    }

    public void startActivity(Intent intent) {
        M().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        M().startActivityForResult(intent, requestCode);
    }

    /** The answer comes back to this fragment: the activity hands it on (androidx.appcompat.app.AppCompatActivity). */
    public final void requestPermissions(String[] permissions, int requestCode) {
        ((androidx.appcompat.app.AppCompatActivity) M()).requestPermissionsFor(this, permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host != null && host.shouldShowRequestPermissionRationale(permission);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
