// Stand-in for a scrolling view's offset setter.
package scrolling;

public interface Scrollable {
    void setOffset(int offset);
}
