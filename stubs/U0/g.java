// Stand-in for Play services' module-install client (obfuscated U0.g): runs an install call and hands back its task.
package U0;

import B.j_2;
import D3.d;
import N0.a_2;
import N0.e_2;
import android.app.Activity;
import android.content.Context;
import n1.o_2;

public final class g {
    public static final j_2 k = new j_2();

    public g(Context context, Activity activity, j_2 settings, a_2 api, e_2 options) {
    }

    public o_2 b(int method, d call) {
        o_2 task = new o_2();
        call.a(task);
        return task;
    }
}
