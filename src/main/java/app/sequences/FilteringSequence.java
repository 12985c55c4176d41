/*
 * Describes a filter over another sequence without running it. Each iterator call builds a new
 * FilteringIterator, which keeps items whose predicate result equals matchValue.
 */
package app.sequences;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteringSequence<T> implements Sequence<T> {

   public final Sequence<T> source;

   public final boolean matchValue;

   public final Function1<T, Boolean> predicate;

   public FilteringSequence(Sequence<? extends T> source, boolean matchValue,
                            Function1<? super T, Boolean> predicate) {
      this.source = (Sequence<T>) source;
      this.matchValue = matchValue;
      this.predicate = (Function1<T, Boolean>) predicate;
   }

   @Override
   public Iterator<T> iterator() {
      return new FilteringIterator(this);
   }
}
