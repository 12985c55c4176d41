/*
 * Lets a sequence be iterated at most once, even when threads race, by keeping it in an
 * AtomicReference that the first iterator call empties.
 */
package app.sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

/**
 * Hands out the wrapped sequence's iterator once; a second iterator() call throws.
 */
public final class ConstrainedSequence<T> implements Sequence<T> {
   public final AtomicReference<Sequence<T>> sequenceRef;

   public ConstrainedSequence(Sequence<T> sequence) {
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      this.sequenceRef = new AtomicReference<>(sequence);
   }

   @Override
   public Iterator<T> iterator() {
      // getAndSet is atomic: of two simultaneous calls, exactly one receives the sequence.
      Sequence<T> sequence = this.sequenceRef.getAndSet(null);
      if (sequence == null) {
         throw new IllegalStateException("This sequence can be consumed only once.");
      }
      return sequence.iterator();
   }
}
