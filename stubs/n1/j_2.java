// Stand-in for Play services' task executors (obfuscated n1.j_2): a is the main-thread executor.
package n1;

import O0.n_2;

public final class j_2 {
    public static final n_2 a = new n_2();
}
