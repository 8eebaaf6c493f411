// Stand-in for a tracing library's static facade: begin() goes to the installed backend.
package tracing;

public class Tracing {
    public static TraceBackend backend;

    public static void begin() {
        backend.begin();
    }
}
