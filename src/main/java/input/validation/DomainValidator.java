/*
 * Classifies a domain string as TooLong, Valid or NotEncodable, returning shared singleton result
 * objects.
 */
package input.validation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import text.CharsetHolder;
import kotlin.text.StringsKt;

public final class DomainValidator {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public static abstract class DomainResult {
        public DomainResult(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static final class NotEncodable extends DomainResult {
            public static final NotEncodable instance = new NotEncodable();

            public NotEncodable() {
                super(null);
            }
        }

        public static final class TooLong extends DomainResult {
            public static final TooLong instance = new TooLong();

            public TooLong() {
                super(null);
            }
        }

        public static final class Valid extends DomainResult {
            public static final Valid instance = new Valid();

            public Valid() {
                super(null);
            }
        }
    }

    /**
     * Length is checked first, so a 181-character string is TooLong even if it could not be
     * encoded; null counts as empty here.
     */
    public final DomainResult validateDomain(String domain) {
        if ((domain != null ? domain : "").length() > 180) {
            return DomainResult.TooLong.instance;
        }
        // Null or blank input is Valid; otherwise the string is Valid only if a new encoder for
        // CharsetHolder.charset reports it can encode it, and NotEncodable if not.
        if ((domain == null || StringsKt.isBlank(domain)) || (domain != null && CharsetHolder.charset.newEncoder().canEncode(domain))) {
            return DomainResult.Valid.instance;
        }
        return DomainResult.NotEncodable.instance;
    }

}
