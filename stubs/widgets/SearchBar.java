// Stand-in for Material's SearchBar: a text bar with text waiting to be shown.
package widgets;

import android.content.Context;
import android.widget.TextView;

public class SearchBar extends TextView {
    public CharSequence pendingText;

    public SearchBar(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
