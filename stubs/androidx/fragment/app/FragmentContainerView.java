// Stand-in for androidx's FragmentContainerView used as the navigation host: a FrameLayout that names its graph
// (app:navGraph) and keeps the NavController that androidx.navigation.Navigation finds.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    public final int graphId;
    public androidx.navigation.NavController controller;

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int graph = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graph = attrs.getAttributeResourceValue(i, 0);
            }
        }
        graphId = graph;
    }
}
