// Stand-in for Kotlin's Function1 as the edge-to-edge code uses it: one argument, one result.
package functions;

public interface UnaryFunction {
    Object invoke(Object arg);
}
