// Stand-in for androidx.core's bundleOf (minified f1.r_2).
package f1;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.Pair;

public final class r_2 {
    public static Bundle a(Pair pair) {
        Bundle bundle = new Bundle();
        bundle.putParcelable((String) pair.getFirst(), (Parcelable) pair.getSecond());
        return bundle;
    }
}
