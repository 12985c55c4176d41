/*
 * DropSequence implements it and merges a further skip into one drop count.
 */
package app.sequences;

import kotlin.sequences.Sequence;

/**
 * A sequence that knows how many leading items it skips, so a further skip adds to that count
 * instead of wrapping it again.
 */
public interface CountedSequence<T> extends Sequence<T> {
   Sequence<T> skip(int n);
}
