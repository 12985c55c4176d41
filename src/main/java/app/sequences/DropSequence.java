/*
 * Drops a fixed number of leading items from a source sequence. skip folds a further drop into a
 * new DropSequence over the same source. Each iterator call builds a DropIterator with its own
 * counter over a fresh source iterator.
 */
package app.sequences;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Yields the items of source after skipping the first count of them. Skipping is lazy and happens on
 * the first hasNext or next call, not when the sequence is built.
 */
public final class DropSequence<T> implements Sequence<T>, CountedSequence<T> {

   public final Sequence<T> source;

   public final int count;

   public DropSequence(Sequence<? extends T> sequence, int count) {
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      this.source = (Sequence<T>) sequence;
      this.count = count;

      // A count of zero is allowed and passes every item through unchanged.
      if ((!(count >= 0))) {
         String message = "count must be non-negative, but was " + count + '.';
         throw new IllegalArgumentException(message.toString());
      }
   }

   /**
    * Adds n to the count; if the sum overflows, wraps this sequence instead.
    */
   @Override
   public Sequence<T> skip(int n) {
      // For example, count 3 and n 2 give one sequence skipping 5. Integer.MAX_VALUE plus 1 goes
      // negative, so the two skips nest instead.
      final int remaining = this.count + n;
      // A negative n is not rejected here; it lowers the count, unless the sum falls below zero,
      // in which case the nested DropSequence's constructor throws.
      return remaining < 0 ?
         new DropSequence<>(this, n) :
         new DropSequence<>(source, remaining);
   }

   @Override
   public Iterator<T> iterator() {
      final class DropIterator implements Iterator<T>, KMappedMarker {
         public final Iterator<T> iterator;
         public int remaining;
         public DropIterator(DropSequence dropSequence) {
            // Each call to iterator() starts a fresh source iterator and counter, so every pass
            // skips again from the start.
            this.iterator = dropSequence.source.iterator();
            this.remaining = dropSequence.count;
         }

         /**
          * Stops early if the source runs out. After the first call remaining is 0, so later calls
          * cost one comparison.
          */
         public final void skipDropped() {
            // The hasNext check stops on a short source: with 2 items and a count of 5, both items
            // are consumed, remaining stays at 3 and hasNext returns false.
            while (remaining > 0 && iterator.hasNext()) {
               iterator.next();
               remaining--;
            }
         }

         @Override
         public boolean hasNext() {
            skipDropped();
            return iterator.hasNext();
         }

         @Override
         public T next() {
            skipDropped();
            // Past the end, this falls through to whatever the source iterator's next does.
            return iterator.next();
         }

         @Override
         public void remove() {
            // The KMappedMarker makes the iterator read-only to Kotlin, and removal is refused
            // here.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         }
      }

      return new DropIterator(this);
   }
}
