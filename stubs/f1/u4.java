// Stand-in for Kotlin's sequence helper base class (f1.u4).
package f1;

public abstract class u4
{
}
