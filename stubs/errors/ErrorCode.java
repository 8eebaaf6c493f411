// Stand-in for a library's error code value (a numeric code).
package errors;

public class ErrorCode {
    public final int code;

    public ErrorCode(int code) {
        this.code = code;
    }
}
