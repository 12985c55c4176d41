/*
 * Drains a sequence into an ArrayList in iteration order, then passes that list through
 * optimizeReadOnlyList before returning it.
 */
package app.sequences;

import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequenceUtils {
   public static final <T> List<T> toList(Sequence<? extends T> sequence) {
      ArrayList destination = new ArrayList();
      Iterator<? extends T> iterator = sequence.iterator();

      while (iterator.hasNext()) {
         T item = iterator.next();
         destination.add(item);
      }

      return stdlib.KotlinHelpers.optimizeReadOnlyList(destination);
   }
}
