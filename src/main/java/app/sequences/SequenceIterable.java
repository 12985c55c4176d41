/*
 * Lets a Kotlin sequence be used where a Java Iterable is expected, such as a for-each loop, by
 * handing out the sequence's own iterator.
 */
package app.sequences;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceIterable implements Iterable<Object>, KMappedMarker {
   public final Sequence sequence;

   public SequenceIterable(Sequence sequence) {
      this.sequence = sequence;
   }

   @Override
   public Iterator<Object> iterator() {
      return sequence.iterator();
   }
}
