// Stand-in for Kotlin's Function0 (e4.a_2): a function of no arguments.
package e4;

public interface a_2
{
    Object a();
}
