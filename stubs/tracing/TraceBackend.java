// Stand-in for a tracing library's backend: begins a trace.
package tracing;

public interface TraceBackend {
    void begin();
}
