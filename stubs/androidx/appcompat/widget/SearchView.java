// Stand-in for appcompat's SearchView: only its text field, SearchAutoComplete (m: the keyboard is to be shown).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class SearchView {
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public boolean m;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
