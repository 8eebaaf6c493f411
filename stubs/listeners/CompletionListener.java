// Stand-in for a library's completion callback.
package listeners;

public interface CompletionListener {
    void onComplete();
}
