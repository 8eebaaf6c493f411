// Stand-in for Play services' Tasks helper (obfuscated f1.y4_2): d gives a task already completed with the result.
package f1;

import n1.o_2;

public final class y4_2 {
    public static o_2 d(Object result) {
        o_2 task = new o_2();
        task.complete(result, null, false);
        return task;
    }
}
