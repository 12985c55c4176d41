/*
 * Gives Java code one static helper for shrinking small read-only lists.
 */
package stdlib;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collection helpers of the Kotlin standard library that it keeps internal.
 */
public class KotlinHelpers {
   /**
    * An empty list becomes the shared empty list and a one-item list a singleton list; longer
    * lists are returned as they are.
    */
   public static final <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      switch (list.size()) {
         case 0:
            return CollectionsKt.emptyList();
         case 1:
            // The one item goes into a new list, so later changes to the input do not show
            // through.
            return CollectionsKt.listOf(list.get(0));
         default:
            // The same instance comes back, so a mutable input of two or more items keeps
            // reflecting its changes.
            return (List<T>) list;
      }
   }
}
