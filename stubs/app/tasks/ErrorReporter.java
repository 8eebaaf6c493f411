// Stand-in for a library's error-reporting holder: the reporter that codes go to, handed in by the caller.
package app.tasks;

import errors.ErrorCode;

public class ErrorReporter {
    public interface Reporter {
        void report(ErrorCode code);
    }

    public final Reporter reporter;

    public ErrorReporter(Reporter reporter) {
        this.reporter = reporter;
    }
}
