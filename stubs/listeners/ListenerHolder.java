// Stand-in for a library's listener holder: the listener (null once cleared), guarded by lock.
package listeners;

public class ListenerHolder {
    public final Object lock = new Object();
    public Object listener;
}
