/*
 * Defines the Header message, which holds the more, left and right sub-messages, on top of
 * LiteMessage. Its static initializer creates and registers the single default instance that the
 * builder starts from. dynamicMethod answers generic requests by mapping the method number through
 * MethodSwitchMap.cases.
 */
package app.proto;

public final class Header extends LiteMessage<Header, Header.HeaderBuilder> implements MessageOrBuilder {
   private static final Header DEFAULT_INSTANCE;
   private static volatile MessageParser<Header> PARSER;
   private int bitField0_;
   private MoreInfo more_;
   private LeftInfo left_;
   private RightInfo right_;

   static {
      Header defaultInstance = new Header();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(Header.class, defaultInstance);
   }

   public static Header getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object argument, Object extra) {
      switch(MethodSwitchMap.cases[method - 1]) {
      case 1:
         return new Header();
      case 2:
         return new Header.HeaderBuilder((MethodSwitchMap)null);
      case 3:
         Object[] objects = new Object[]{"", "", "", ""};
         return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
         return DEFAULT_INSTANCE;
      case 5:
         // The parser is created lazily under the class lock and published through the volatile
         // PARSER, so all callers share one.
         MessageParser<Header> parser = PARSER;
         if (parser == null) {
            synchronized(Header.class) {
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
         // Any method number whose case falls outside 1..7 is rejected here.
         throw new UnsupportedOperationException();
      }
   }

   public static final class HeaderBuilder extends LiteMessage.Builder<Header, Header.HeaderBuilder> implements MessageOrBuilder {
      public HeaderBuilder(MethodSwitchMap marker) {
         super(Header.getDefaultInstance());
      }
   }
}
