package app.sequences;

import e4.a_2;
import e4.l_2;

import f4.h_2;

import m4.b_2;
import m4.i_2;

import java.io.Serializable;
import java.util.Iterator;

public final class CombinedSequence implements Sequence
{
    public final Serializable first;
    public final h_2 second;
    public final int mode;

    /**
     * Mode 0 stores a function0 and a function1 and iterates with CombinedIterator.
     */
    public CombinedSequence(final a_2 function0, final l_2 function1) {
        this.mode = 0;
        this.first = (h_2)function0;
        this.second = (h_2)function1;
    }

    /**
     * Mode 1 stores the string and lambda, and iteration uses b_2.
     */
    public CombinedSequence(final String s, final i_2 lambda) {
        this.mode = 1;
        this.first = s;
        this.second = lambda;
    }

    @Override
    public final Iterator iterator() {
        // The iterator type depends only on the mode fixed at construction.
        switch (this.mode) {
            default: {
                return (Iterator)new b_2(this);
            }
            case 0: {
                return (Iterator)new CombinedIterator(this);
            }
        }
    }
}
