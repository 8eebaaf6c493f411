// Stand-in for androidx.core's bundleOf (minified f1.r_2).
package f1;

import android.os.Bundle;
import android.os.Parcelable;

import U3.Pair;

public final class r_2 {
    public static Bundle a(Pair pair) {
        Bundle bundle = new Bundle();
        bundle.putParcelable((String) pair.first, (Parcelable) pair.second);
        return bundle;
    }
}
