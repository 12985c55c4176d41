/*
 * Lazily transforms each item of a source sequence. Each iterator call opens a new source
 * iterator; hasNext delegates to it, and next applies transform to exactly one source item per
 * call, caching nothing.
 */
package app.sequences;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingSequence<T, R> implements Sequence<R> {

   public final Sequence<T> source;

   public final Function1<T, R> transform;

   public MappingSequence(Sequence<? extends T> source,
                          Function1<? super T, ? extends R> transform) {
      this.source = (Sequence<T>) source;
      this.transform = (Function1<T, R>) transform;
   }

   @Override
   public Iterator<R> iterator() {

      final class MappingIterator implements Iterator<R>, KMappedMarker {

         public final Iterator<T> iterator;

         public MappingIterator() {
            this.iterator = source.iterator();
         }

         @Override
         public R next() {
            // An exhausted source throws from its own next before transform is ever invoked.
            return transform.invoke(this.iterator.next());
         }

         @Override
         public boolean hasNext() {
            return iterator.hasNext();
         }


         @Override
         public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only " +
               "collection");
         }
      }

      return new MappingIterator();
   }
}
