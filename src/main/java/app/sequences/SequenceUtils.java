/*
 * Wraps one Java iterator as a Sequence. The anonymous sequence returns that same iterator on
 * every call, so it is wrapped in ConstrainedSequence unless it already is one.
 */
package app.sequences;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public class SequenceUtils extends stdlib.KotlinHelpers {
   public static final <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
      Intrinsics.checkNotNullParameter(iterator, "$this$asSequence");
      Sequence sequence = new Sequence<T>() {
         @Override
         public Iterator<T> iterator() {
            return (Iterator<T>) iterator;
         }
      };
      Intrinsics.checkNotNullParameter(sequence, "$this$constrainOnce");
      return !(sequence instanceof ConstrainedSequence) ? new ConstrainedSequence<>(sequence) :
         sequence;
   }
}
