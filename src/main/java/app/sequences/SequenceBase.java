/*
 * Empty abstract class that adds nothing to u4; SequenceHelpers extends it.
 */
package app.sequences;

import f1.u4;

public abstract class SequenceBase extends u4
{
}
