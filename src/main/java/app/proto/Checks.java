/*
 * Static helpers for argument checks, message formatting, hashing and a compact hash table whose
 * buckets live in a byte, short or int array. lenientFormat builds the messages that checkIndex,
 * badPositionIndex, checkPositionIndexes and clampToMax throw. newTable picks the bucket array
 * type, readTableEntry and writeTableEntry hide that choice, and findEntry combines them with
 * smearHash, mergeBits and equalsNullable to unlink one entry from a chain. escapeBytes turns a
 * byte sequence into escaped text.
 */
package app.proto;

import app.bytes.ByteSequence;

import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Checks {
   /**
    * Converts every argument to text in place, so the caller's args array is overwritten; null
    * becomes "null", and a toString that throws is replaced by a marker instead of propagating.
    */
   public static String lenientFormat(@NullableDecl String template, @NullableDecl Object... args) {
      int argIndex = 0;

      for(int index = 0; index < args.length; ++index) {
         Object arg = args[index];
         if (arg == null) {
            arg = "null";
         } else {
            try {
               arg = arg.toString();
            } catch (Exception e) {
               // Rebuilds the identity form Class@hexhash without calling toString again; the
               // capacity is exact: class name, '@' and hash.
               String className = arg.getClass().getName();
               String hash = Integer.toHexString(System.identityHashCode(arg));
               int capacity = hash.length() + className.length() + 1;
               String objectName = new StringBuilder(capacity).append(className).append('@').append(hash).toString();
               Logger logger = Logger.getLogger("com.google.common.base.Strings");
               Level level = Level.WARNING;
               String message = String.valueOf(objectName);
               if (message.length() != 0) {
                  message = "Exception during lenientFormat for ".concat(message);
               } else {
                  message = new String("Exception during lenientFormat for ");
               }

               // The failure is logged as a warning with the exception attached, and formatting
               // then carries on.
               logger.logp(level, "com.google.common.base.Strings", "lenientToString", message, e);
               String exceptionName = e.getClass().getName();
               // Nine covers the fixed text "<", " threw " and ">", giving a marker such as
               // <pkg.Foo@1b2c threw java.lang.IllegalStateException>.
               int nameCapacity = objectName.length() + 9;
               StringBuilder replacement = new StringBuilder(exceptionName.length() + nameCapacity);
               replacement.append("<");
               replacement.append(objectName);
               replacement.append(" threw ");
               replacement.append(exceptionName);
               replacement.append(">");
               arg = replacement.toString();
            }
         }

         args[index] = arg;
      }

      // The capacity guesses sixteen characters per argument; the builder grows if that is too
      // short.
      StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
      int templateStart = 0;

      // argIndex outlives the loop so that the leftover check below knows how many arguments were
      // placed.
      for(; argIndex < args.length; ++argIndex) {
         int matchIndex = template.indexOf("", templateStart);
         if (matchIndex == -1) {
            break;
         }

         builder.append(template, templateStart, matchIndex);
         builder.append(args[argIndex]);
         // Resumes two characters after the match, skipping the placeholder itself.
         templateStart = matchIndex + 2;
      }

      builder.append(template, templateStart, template.length());
      // arguments left over are listed in brackets
      if (argIndex < args.length) {
         builder.append(" [");
         builder.append(args[argIndex]);

         for(int rest = argIndex + 1; rest < args.length; ++rest) {
            builder.append(", ");
            builder.append(args[rest]);
         }

         builder.append(']');
      }

      return builder.toString();
   }

   /**
    * Returns index unchanged when 0 <= index < size. A negative index is reported first, even if
    * size is also negative. A non-negative index with a negative size throws
    * IllegalArgumentException instead. checkIndex(5, 3) throws IndexOutOfBoundsException built
    * from the "must be less than size" template.
    */
   public static int checkIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return index;
      }

      String message;
      if (index >= 0) {
         if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
         }

         message = lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
      } else {
         message = lenientFormat("%s (%s) must not be negative", "index", index);
      }

      throw new IndexOutOfBoundsException(message);
   }

   /**
    * Takes the bits selected by mask from newValue and the rest from oldValue; old 0xF0, new 0x0F
    * and mask 0x03 give 0xF3.
    */
   public static int mergeBits(int oldValue, int newValue, int mask) {
      return oldValue & ~mask | newValue & mask;
   }

   /**
    * Zero passes; only negative values throw.
    */
   public static int checkNonNegative(int value, String name) {
      if (value < 0) {
         // Forty is the 29-character fixed text plus at most 11 characters for an int such as
         // -2147483648.
         StringBuilder message = new StringBuilder(name.length() + 40);
         message.append(name);
         message.append(" cannot be negative but was: ");
         message.append(value);
         throw new IllegalArgumentException(message.toString());
      } else {
         return value;
      }
   }

   /**
    * Mixes the hash code by a multiply, a left rotation by 15 and a second multiply; the long
    * products are cut back to int, keeping the low 32 bits as int overflow would. A null value
    * hashes as 0 and stays 0 through every step, so findEntry puts a null key in bucket 0.
    */
   public static int smearHash(@NullableDecl Object value) {
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      int rotated = Integer.rotateLeft((int)((long)hash * -862048943L), 15);
      return (int)((long)rotated * 461845907L);
   }

   public static int readTableEntry(Object table, int index) {
      // Byte and short slots are masked to unsigned values, 0..255 and 0..65535, so a byte holding
      // -1 reads as 255. Any other array is cast to int[].
      return table instanceof byte[] ? ((byte[])table)[index] & 255 : (table instanceof short[] ? ((short[])table)[index] & '\uffff' : ((int[])table)[index]);
   }

   // Unlinks the matching entry from its bucket chain and returns its index, or -1 if there is none.
   // Chain links are stored as index plus one, so zero ends a chain.
   public static int findEntry(@NullableDecl Object key, @NullableDecl Object value, int mask, Object table, int[] entries, Object[] keys, @NullableDecl Object[] values) {
      int hash = smearHash(key);
      // The bucket comes from the hash bits inside mask. The bits outside it are kept in each
      // entry as a prefix: with mask 7 and hash 0x2B, the bucket is 3 and the prefix is 0x28.
      int bucket = hash & mask;
      int next = readTableEntry(table, bucket);
      if (next == 0) {
         return -1;
      } else {
         int hashPrefixMask = ~mask;
         int hashPrefix = hash & hashPrefixMask;
         int lastEntry = -1;

         while(true) {
            // Stored links are index plus one, so decrementing gives this entry's array index.
            --next;
            int entry = entries[next];
            // Entries with a different prefix are skipped without calling equals. A null values
            // array means that keys alone decide a match.
            if ((entry & hashPrefixMask) == hashPrefix && equalsNullable(key, keys[next]) && (values == null || equalsNullable(value, values[next]))) {
               // The successor link stays in its stored plus-one form, so it can be written
               // straight into the bucket head or into the predecessor's low bits; zero there ends
               // the shortened chain.
               int newNext = entry & mask;
               if (lastEntry == -1) {
                  writeTableEntry(table, bucket, newNext);
               } else {
                  entries[lastEntry] = mergeBits(entries[lastEntry], newNext, mask);
               }

               return next;
            }

            int following = entry & mask;
            if (following == 0) {
               return -1;
            }

            // Remembering the predecessor lets a later match splice itself out.
            lastEntry = next;
            next = following;
         }
      }
   }

   /**
    * Accepts only powers of two from 2 to 2^30. highestOneBit equals the value only when a single
    * bit is set, and the range test rules out zero and negatives. Up to 256 buckets use byte[], up
    * to 65536 use short[], and larger counts use int[], so 256 gives byte[256] and 512 gives
    * short[512].
    */
   public static Object newTable(int buckets) {
      if (buckets >= 2 && buckets <= 1073741824 && Integer.highestOneBit(buckets) == buckets) {
         if (buckets <= 256) {
            return new byte[buckets];
         } else {
            return buckets <= 65536 ? new short[buckets] : new int[buckets];
         }
      } else {
         throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + buckets);
      }
   }

   /**
    * Returns the message rather than throwing it, except that a non-negative index with a negative
    * size throws IllegalArgumentException. A negative index is reported before size is checked.
    */
   public static String badPositionIndex(int index, int size, @NullableDecl String description) {
      if (index < 0) {
         return lenientFormat("%s (%s) must not be negative", new Object[]{description, index});
      } else if (size < 0) {
         throw new IllegalArgumentException("negative size: " + size);
      } else {
         return lenientFormat("%s (%s) must not be greater than size (%s)", new Object[]{description, index, size});
      }
   }

   /**
    * Backslash-escapes the double quote, the apostrophe and the backslash, handles codes 7 to 13
    * in their own cases, copies printable values 32..126 as they are, and writes any other value
    * as octal.
    */
   public static String escapeBytes(ByteData bytes) {
      ByteSequence sequence = new ByteSequence(bytes);
      StringBuilder builder = new StringBuilder(sequence.size());

      for(int index = 0; index < sequence.size(); ++index) {
         int value = sequence.byteAt(index);
         String escaped;
         if (value != 34) {
            if (value != 39) {
               if (value != 92) {
                  switch(value) {
                  case 7:
                     escaped = "";
                     break;
                  case 8:
                     escaped = "";
                     break;
                  case 9:
                     escaped = "";
                     break;
                  case 10:
                     escaped = "";
                     break;
                  case 11:
                     escaped = "";
                     break;
                  case 12:
                     escaped = "";
                     break;
                  case 13:
                     escaped = "";
                     break;
                  default:
                     // non-printable values are written as a three-digit octal escape
                     if (value < 32 || value > 126) {
                        builder.append('\\');
                        // For example, 200 yields the digits 3, 1 and 0 and is written as \310;
                        // the top digit is masked to 0..3.
                        builder.append((char)((value >>> 6 & 3) + 48));
                        builder.append((char)((value >>> 3 & 7) + 48));
                        value = (value & 7) + 48;
                     }

                     builder.append((char)value);
                     // continue skips the shared append below, which only the escaped cases use.
                     continue;
                  }
               } else {
                  escaped = "\\\\";
               }
            } else {
               escaped = "\\'";
            }
         } else {
            escaped = "\\\"";
         }

         builder.append(escaped);
      }

      return builder.toString();
   }

   /**
    * Passes when 0 <= start <= end <= size. On failure the message blames start if it lies outside
    * 0..size, then end if it lies outside 0..size, and only then the order. Start 2, end 1 and
    * size 5 give the end-before-start message.
    */
   public static void checkPositionIndexes(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         String message;
         if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
               message = lenientFormat("end index (%s) must not be less than start index (%s)", new Object[]{end, start});
            } else {
               message = badPositionIndex(end, size, "end index");
            }
         } else {
            message = badPositionIndex(start, size, "start index");
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Narrowing casts keep the low 8 or 16 bits, and readTableEntry restores the unsigned value, so
    * 200 stored in a byte table reads back as 200.
    */
   public static void writeTableEntry(Object table, int index, int value) {
      if (table instanceof byte[]) {
         ((byte[])table)[index] = (byte)value;
      } else if (table instanceof short[]) {
         ((short[])table)[index] = (short)value;
      } else {
         ((int[])table)[index] = value;
      }
   }

   public static void checkState(boolean expression, @NullableDecl Object errorMessage) {
      if (!expression) {
         // String.valueOf turns a null message into "null".
         throw new IllegalStateException(String.valueOf(errorMessage));
      }
   }

   /**
    * True for the same reference, including two nulls. Otherwise a null first argument gives
    * false, and a non-null one decides through its equals.
    */
   public static boolean equalsNullable(@NullableDecl Object first, @NullableDecl Object second) {
      boolean result;
      if (first != second && (first == null || !first.equals(second))) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Drains the whole iterator even after a removal and reports true if any remove changed the
    * set. An empty iterator gives false, and a repeated element is removed only once.
    */
   public static boolean removeAllFrom(Set<?> set, Iterator<?> iterator) {
      boolean changed;
      for(changed = false; iterator.hasNext(); changed |= set.remove(iterator.next())) {
      }

      return changed;
   }

   /**
    * Clamps value into min..1073741823 (2^30 - 1): clampToMax(5, 10) is 10 and
    * clampToMax(Integer.MAX_VALUE, 0) is 1073741823. A min above that bound throws
    * IllegalArgumentException.
    */
   public static int clampToMax(int value, int min) {
      boolean minInRange;
      if (min <= 1073741823) {
         minInRange = true;
      } else {
         minInRange = false;
      }

      if (minInRange) {
         return Math.min(Math.max(value, min), 1073741823);
      } else {
         throw new IllegalArgumentException(lenientFormat("min (%s) must be less than or equal to max (%s)", new Object[]{min, 1073741823}));
      }
   }
}
