// Stand-in for Kotlin's Function1 (e4.l_2): a function of one argument.
package e4;

public interface l_2
{
    Object i(Object p);
}
