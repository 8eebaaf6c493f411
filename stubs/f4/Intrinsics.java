// Stand-in for Kotlin's null checks (kotlin.jvm.internal.Intrinsics).
package f4;

public final class Intrinsics
{
    public static void checkNotNull(final Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullExpressionValue(final Object o, final String expression) {
        if (o == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullParameter(final Object o, final String name) {
        if (o == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
