/*
 * Lazily walks the owner's source and yields only items whose predicate result equals the owner's
 * matchValue. hasNext and next share state (-1 unknown, 0 done, 1 ready) and a one-item lookahead
 * in pending, so either may be called first.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {
   // -1: not yet computed, 0: exhausted, 1: pending holds the next item
   public int state;
   public Object pending;
   public final FilteringSequence owner;
   public final Iterator iterator;

   public FilteringIterator(FilteringSequence sequence) {
      this.owner = sequence;
      this.iterator = sequence.source.iterator();
      this.state = -1;
   }

   /**
    * Pulls source items until one's predicate result equals matchValue, so false keeps rejected
    * items; an exhausted source sets state 0.
    */
   public final void findNext() {
      boolean hasNext = false;
      while (true) {
         if (!iterator.hasNext()) {
            break;
         }
         Object next = iterator.next();

         if (((Boolean) owner.predicate.invoke(next))
            .booleanValue() == owner.matchValue) {
            pending = next;
            hasNext = true;
            break;
         }
      }

      this.state = hasNext ? 1 : 0;
   }

   @Override
   public boolean hasNext() {
      if (state == -1) {
         findNext();
      }
      return state == 1;
   }

   @Override
   public Object next() {
      if (state == -1) {
         findNext();
      }

      if (state == 0) {
         throw new NoSuchElementException();
      } else {
         Object result = pending;
         pending = null;
         // Resetting to -1 makes the next call search again instead of returning this item twice.
         this.state = -1;
         return result;
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
