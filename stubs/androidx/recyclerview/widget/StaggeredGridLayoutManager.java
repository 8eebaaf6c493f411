// Stand-in for androidx's StaggeredGridLayoutManager: the top edge of each span; A0 checks for gaps (spans not aligned).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public final int[] spanTops;
    public boolean gapsFound;

    public StaggeredGridLayoutManager(int... spanTops) {
        this.spanTops = spanTops;
    }

    public boolean A0() {
        gapsFound = false;
        for (int top : spanTops) {
            gapsFound |= top != spanTops[0];
        }
        return gapsFound;
    }
}
