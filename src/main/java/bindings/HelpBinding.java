/*
 * Groups the help screen's root scroll view, two buttons and text view, so code reaches them
 * through final fields that the constructor fills once.
 */
package bindings;

import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/** HelpFragment's views. */
public final class HelpBinding {
    public final NestedScrollView root;
    public final Button first;
    public final Button second;
    public final TextView text;

    public HelpBinding(NestedScrollView root, Button first, Button second, TextView text, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.text = text;
    }
}
