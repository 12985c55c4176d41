/*
 * Defines the Envelope message and its nested Entries message on top of LiteMessage. Each class
 * creates one default instance in its static initializer and registers it, and its builder starts
 * from that instance. Each class has one dynamicMethod that answers generic requests (a new
 * instance, a builder, schema info, the default instance or a parser) by picking the case through
 * MethodSwitchMap.cases.
 */
package app.proto;

public final class Envelope extends LiteMessage<Envelope, Envelope.EnvelopeBuilder> implements MessageOrBuilder {
   private static final Envelope DEFAULT_INSTANCE;
   private static volatile MessageParser<Envelope> PARSER;
   private int bitField0_;
   private Envelope.Entries header_;
   private int kind_;
   private ExtraInfo extra_;

   static {
      Envelope defaultInstance = new Envelope();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(Envelope.class, defaultInstance);
   }

   public static Envelope getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object argument, Object extra) {
      // method is one-based, and cases[method - 1] maps it to a case. Any case outside 1..7 throws
      // UnsupportedOperationException.
      switch(MethodSwitchMap.cases[method - 1]) {
      case 1:
         return new Envelope();
      case 2:
         return new Envelope.EnvelopeBuilder((MethodSwitchMap)null);
      case 3:
         Object[] objects = new Object[]{"", "", "", ""};
         return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
         return DEFAULT_INSTANCE;
      case 5:
         // Double-checked locking: the volatile PARSER is read without a lock, and only when it is
         // null is it read again and created under the class lock, so concurrent callers share one
         // parser.
         MessageParser<Envelope> parser = PARSER;
         if (parser == null) {
            synchronized(Envelope.class) {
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

   public static final class EnvelopeBuilder extends LiteMessage.Builder<Envelope, Envelope.EnvelopeBuilder> implements MessageOrBuilder {
      public EnvelopeBuilder(MethodSwitchMap marker) {
         super(Envelope.getDefaultInstance());
      }
   }

   /**
    * Nested message with a count, a flag, a MetaInfo and two lists of Journal.Write. It follows
    * the same default-instance and dispatch scheme as Envelope.
    */
   public static final class Entries extends LiteMessage<Envelope.Entries, Envelope.Entries.EntriesBuilder> implements MessageOrBuilder {
      private static final Envelope.Entries DEFAULT_INSTANCE;
      private static volatile MessageParser<Envelope.Entries> PARSER;
      private int bitField0_;
      private int count_;
      private boolean matched_;
      private MetaInfo meta_;
      private MessageList<Journal.Write> writes_;
      private MessageList<Journal.Write> pending_;

      static {
         Envelope.Entries defaultInstance = new Envelope.Entries();
         DEFAULT_INSTANCE = defaultInstance;
         LiteMessage.registerDefaultInstance(Envelope.Entries.class, defaultInstance);
      }

      public Entries() {
         // Both lists start as the same shared empty list, cast to the element type.
         MessageList<Journal.Write> emptyList = (MessageList<Journal.Write>) (MessageList) ArrayMessageList.EMPTY;
         this.writes_ = emptyList;
         this.pending_ = emptyList;
      }

      public static Envelope.Entries getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public final Object dynamicMethod(int method, Object argument, Object extra) {
         switch(MethodSwitchMap.cases[method - 1]) {
         case 1:
            return new Envelope.Entries();
         case 2:
            return new Envelope.Entries.EntriesBuilder((MethodSwitchMap)null);
         case 3:
            // Unlike Envelope, the schema array carries a verifier and names the Journal.Write
            // class twice, once for each list.
            Object[] objects = new Object[]{"", "", EntriesVerifier.instance, "", "", Journal.Write.class, "", Journal.Write.class, ""};
            return new MessageInfo(DEFAULT_INSTANCE, "", objects);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            MessageParser<Envelope.Entries> parser = PARSER;
            if (parser == null) {
               synchronized(Envelope.Entries.class) {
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

      /**
       * Starts building from the Entries default instance.
       */
      public static final class EntriesBuilder extends LiteMessage.Builder<Envelope.Entries, Envelope.Entries.EntriesBuilder> implements MessageOrBuilder {
         public EntriesBuilder(MethodSwitchMap marker) {
            super(Envelope.Entries.getDefaultInstance());
         }
      }
   }
}
