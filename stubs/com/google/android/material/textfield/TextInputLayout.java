// Stand-in for Material's TextInputLayout: a text field layout whose j.n is the end-icon button.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public static class EndLayout {
        public final View n;

        EndLayout(Context context) {
            n = new ImageButton(context);
        }
    }

    public final EndLayout j;

    public TextInputLayout(Context context) {
        super(context);
        j = new EndLayout(context);
        addView(j.n);
    }
}
