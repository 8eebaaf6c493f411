package util;

public final class ActionCode {
    /** Command codes 1 to 8 to 0 to 7. */
    public static int resolve(int code) {
        return code - 1;
    }
}
