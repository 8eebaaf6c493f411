package lambdas;

import e4.a_2;

import f4.h_2;

/**
 * A function of no arguments that returns value; 6 is its id among the app's lambdas.
 */
public final class ConstantLambda extends h_2 implements a_2
{
    public final Object value;

    public ConstantLambda(final int id, final Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object a() {
        return this.value;
    }
}
