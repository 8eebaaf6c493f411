// Stand-in for Play services' view-binding holder (obfuscated com.google.android.gms.internal.vision.d): i root view, j child.
package com.google.android.gms.internal.vision;

public final class d {
    public final Object i;
    public final Object j;

    public d(int kind, Object i, Object j) {
        this.i = i;
        this.j = j;
    }
}
