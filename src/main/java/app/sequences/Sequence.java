/*
 * Anything that hands out its values through an Iterator on request.
 */
package app.sequences;

import java.util.Iterator;

public interface Sequence
{
    Iterator iterator();
}
