/*
 * Builds lookup tables that map ValueType and FieldCategory ordinals to small case numbers that
 * switches can index. Each array is sized to its enum's constant count, and any slot left
 * unassigned stays zero.
 */
package app.proto;

public final class EnumSwitchMaps {
   public static final int[] $SwitchMap$app$proto$ValueType = new int[ValueType.values().length];
   public static final int[] $SwitchMap$app$proto$FieldCategory;

   static {
      // Each assignment catches NoSuchFieldError, so a constant absent at run time leaves its slot
      // zero instead of failing class initialization.
      try {
         $SwitchMap$app$proto$ValueType[ValueType.BYTE_STRING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$proto$ValueType[ValueType.MESSAGE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ValueType stringType = ValueType.STRING;
         $SwitchMap$app$proto$ValueType[6] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$app$proto$FieldCategory = new int[FieldCategory.values().length];

      try {
         $SwitchMap$app$proto$FieldCategory[3] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$proto$FieldCategory[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$proto$FieldCategory[0] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
