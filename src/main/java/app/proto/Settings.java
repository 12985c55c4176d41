/*
 * Defines the Settings message, with an enabled flag, an id and a version, on top of LiteMessage.
 * A static initializer creates and registers the default instance that getDefaultInstance returns
 * and that each builder starts from. dynamicMethod maps a method number through
 * MethodSwitchMap.cases to the requested object.
 */
package app.proto;

public final class Settings extends LiteMessage<Settings, Settings.SettingsBuilder> implements MessageOrBuilder {
   private static final Settings DEFAULT_INSTANCE;
   private static volatile MessageParser<Settings> PARSER;
   private int bitField$0;
   private boolean enabled_;
   private String id_ = "";
   private int version_;

   static {
      Settings defaultInstance = new Settings();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(Settings.class, defaultInstance);
   }

   public static Settings getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object argument, Object extra) {
      switch(MethodSwitchMap.cases[method - 1]) {
      case 1:
         return new Settings();
      case 2:
         return new Settings.SettingsBuilder((MethodSwitchMap)null);
      case 3:
         // The schema info includes SettingsVerifier.instance alongside the field descriptions.
         Object[] objects = new Object[]{"", "", SettingsVerifier.instance, "", ""};
         return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
         return DEFAULT_INSTANCE;
      case 5:
         // PARSER is read once without locking and checked again under the class lock, so only one
         // parser is ever published to the volatile field.
         MessageParser<Settings> parser = PARSER;
         if (parser == null) {
            synchronized(Settings.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case 6:
         return (byte)1;
      case 7:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static final class SettingsBuilder extends LiteMessage.Builder<Settings, Settings.SettingsBuilder> implements MessageOrBuilder {
      public SettingsBuilder(MethodSwitchMap marker) {
         super(Settings.getDefaultInstance());
      }
   }
}
