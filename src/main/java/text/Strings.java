package text;

public final class Strings {
    /** Appends both and returns the builder's string. */
    public static String concat(StringBuilder builder, Object a, Object b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
