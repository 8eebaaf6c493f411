// Stand-in for a sign-in client's logger: takes one message.
package signout;

public interface SignOutLogger {
    void log(String message);
}
