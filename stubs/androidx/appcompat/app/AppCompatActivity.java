// Stand-in for appcompat's AppCompatActivity: an Activity whose toolbar is the framework action
// bar, whose Up goes to onSupportNavigateUp, and which hands a fragment's permission answer back to that fragment.
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    private final ArrayList<Fragment> askingFragments = new ArrayList<>();

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    /** Goes to the parent activity that the manifest names; false when it names none. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    public final void requestPermissionsFor(Fragment fragment, String[] permissions, int requestCode) {
        askingFragments.add(fragment);
        requestPermissions(permissions, (askingFragments.size() << 16) | (requestCode & 0xffff));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < askingFragments.size()) {
            askingFragments.get(index).onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
        }
    }
}
