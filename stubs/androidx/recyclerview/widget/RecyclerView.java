// Stand-in for androidx's RecyclerView: its item animator O and p0, the flag set while an animation pass is posted.
package androidx.recyclerview.widget;

public class RecyclerView {
    public Object O;
    public boolean p0;
}
