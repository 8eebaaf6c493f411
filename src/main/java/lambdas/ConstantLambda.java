package lambdas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A function of no arguments that returns value; 6 is its id among the app's lambdas.
 */
public final class ConstantLambda extends Lambda implements Function0
{
    public final Object value;

    public ConstantLambda(final int id, final Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return this.value;
    }
}
