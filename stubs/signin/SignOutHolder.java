// Stand-in for a sign-in client's sign-out callback holder: it keeps the worker it signs out.
package signin;

public class SignOutHolder {
    public final Object worker;

    public SignOutHolder(Object worker) {
        this.worker = worker;
    }
}
