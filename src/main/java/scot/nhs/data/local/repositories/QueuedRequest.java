/*
 * Holds one check-in or check-out request queued for later sending, with a random UUID as its id,
 * and converts it to and from a kotlinx.serialization format. The public constructor draws a fresh
 * id on every call. The nested serializer's deserialize collects the five elements plus a seen1
 * bit mask and hands them to the mask constructor. That constructor rejects a missing required
 * element and draws a new id only when none was stored. serialize writes the four required
 * elements in descriptor order, then decides whether to write the id; equals, hashCode and
 * toString use only the four data fields and leave requestId out.
 */
package scot.nhs.data.local.repositories;

import java.util.UUID;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Serializable
public final class QueuedRequest {
    /**
     * Single companion instance, built with a null marker; its serializer() returns the same
     * singleton as the static serializer() below.
     */
    public static final Companion Companion = new Companion(null);
    public final RequestType type;
    public final String venueId;
    public final String clockInId;
    public final String clockTime;
    /**
     * Serialized under the element name "id", not "requestId", and it is the only optional element
     * of the five.
     */
    public final String requestId;

    /**
     * Each call draws a new random UUID, so two requests built from identical arguments carry
     * different ids yet still compare equal under equals.
     */
    public QueuedRequest(RequestType type, String venueId, String clockInId, String clockTime) {
        this.type = type;
        this.venueId = venueId;
        this.clockInId = clockInId;
        this.clockTime = clockTime;
        String generatedId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(generatedId, "randomUUID().toString()");
        this.requestId = generatedId;
    }

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public QueuedRequest(int seen1, RequestType type, String venueId, String clockInId, String clockTime, String requestId) {
        // Bit mapping: 1 type, 2 venueId, 4 clockInId, 8 clockTime, 16 id. A clear required bit
        // throws MissingFieldException with that element's serial name before any later field is
        // assigned.
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("type");
        }
        this.type = type;
        if ((seen1 & 2) == 0) {
            throw new MissingFieldException("venueId");
        } else {
            this.venueId = venueId;
            if ((seen1 & 4) == 0) {
                throw new MissingFieldException("clockInId");
            } else {
                this.clockInId = clockInId;
                if ((seen1 & 8) == 0) {
                    throw new MissingFieldException("clockTime");
                } else {
                    this.clockTime = clockTime;
                    // Only the id may be absent: with bit 16 clear, for example seen1 = 15, a
                    // fresh UUID is drawn, so input without an id gets a new one each time it is
                    // decoded.
                    if ((seen1 & 16) == 0) {
                        String generatedId = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(generatedId, "randomUUID().toString()");
                        this.requestId = generatedId;
                    } else {
                        this.requestId = requestId;
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueuedRequest)) {
            return false;
        }
        QueuedRequest request = (QueuedRequest) other;
        // The enum is compared by identity and the three strings with null-aware areEqual;
        // requestId is not compared, so two requests differing only in id are equal.
        if (this.type != request.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.venueId, request.venueId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clockInId, request.clockInId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clockTime, request.clockTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields that equals compares, with multiplier 31 and in the same
        // order, so equal requests hash alike even when their ids differ.
        int result = this.type.hashCode() * 31;
        result = (result + this.venueId.hashCode()) * 31;
        result = (result + this.clockInId.hashCode()) * 31;
        return this.clockTime.hashCode() + result;
    }

    @Override
    public String toString() {
        // requestId is not printed, matching its absence from equals and hashCode.
        return "QueuedRequest(type=" + this.type + ", venueId=" + this.venueId + ", clockInId=" + this.clockInId + ", clockTime=" + this.clockTime + ')';
    }

    // Kotlin callers reach the serializer as QueuedRequest.serializer()
    public static KSerializer<QueuedRequest> serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * Singleton that reads and writes a QueuedRequest; its descriptor fixes element indices 0 to
     * 4, which childSerializers, deserialize and serialize all rely on.
     */
    public static final class $serializer implements GeneratedSerializer<QueuedRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("scot.nhs.data.local.repositories.QueuedRequest", INSTANCE, 5);
            serialDescriptor.addElement("type", false);
            serialDescriptor.addElement("venueId", false);
            serialDescriptor.addElement("clockInId", false);
            serialDescriptor.addElement("clockTime", false);
            // The true flag marks "id" as optional, which lets deserialize accept input without it
            // and lets serialize consider skipping it.
            serialDescriptor.addElement("id", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Slot order matches the descriptor indices: the enum serializer at index 0 and string
            // serializers at 1 to 4.
            KSerializer[] serializers = new KSerializer[5];
            serializers[0] = new EnumSerializer<>("scot.nhs.data.local.repositories.RequestType", RequestType.values());
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            return serializers;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public QueuedRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            RequestType type = null;
            String venueId;
            String clockInId;
            String clockTime;
            String requestId;
            int seen1;
            // In sequential mode the format supplies every element in descriptor order, so all
            // five are read directly and seen1 is set to 31, the sum of bits 1 through 16.
            if (input.decodeSequentially()) {
                type = input.decodeSerializableElement(descriptor, 0, new EnumSerializer<>("scot.nhs.data.local.repositories.RequestType", RequestType.values()), null);
                venueId = input.decodeStringElement(descriptor, 1);
                clockInId = input.decodeStringElement(descriptor, 2);
                clockTime = input.decodeStringElement(descriptor, 3);
                requestId = input.decodeStringElement(descriptor, 4);
                seen1 = 31;
            } else {
                int reading = 1;
                seen1 = 0;
                venueId = null;
                clockInId = null;
                clockTime = null;
                requestId = null;
                // Otherwise elements arrive in any order; each index read sets its bit, -1 ends
                // the loop, and an index past 4 throws UnknownFieldException.
                while (reading != 0) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = 0;
                    } else if (index == 0) {
                        type = input.decodeSerializableElement(descriptor, 0, new EnumSerializer<>("scot.nhs.data.local.repositories.RequestType", RequestType.values()), type);
                        seen1 |= 1;
                    } else if (index == 1) {
                        venueId = input.decodeStringElement(descriptor, 1);
                        seen1 |= 2;
                    } else if (index == 2) {
                        clockInId = input.decodeStringElement(descriptor, 2);
                        seen1 |= 4;
                    } else if (index == 3) {
                        clockTime = input.decodeStringElement(descriptor, 3);
                        seen1 |= 8;
                    } else if (index == 4) {
                        requestId = input.decodeStringElement(descriptor, 4);
                        seen1 |= 16;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the object is built; the mask constructor then
            // enforces the four required elements.
            input.endStructure(descriptor);
            return new QueuedRequest(seen1, type, venueId, clockInId, clockTime, requestId);
        }

        @Override
        public void serialize(Encoder encoder, QueuedRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            EnumSerializer<RequestType> typeSerializer = new EnumSerializer<>("scot.nhs.data.local.repositories.RequestType", RequestType.values());
            RequestType type = value.type;
            // Becomes 1 when the id element has to be written.
            int encodeId = 0;
            output.encodeSerializableElement(descriptor, 0, typeSerializer, type);
            output.encodeStringElement(descriptor, 1, value.venueId);
            output.encodeStringElement(descriptor, 2, value.clockInId);
            output.encodeStringElement(descriptor, 3, value.clockTime);
            // The id is written when the format asks for defaults or it differs from a freshly generated one.
            if (!output.shouldEncodeElementDefault(descriptor, 4)) {
                String requestId = value.requestId;
                String generatedId = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(generatedId, "randomUUID().toString()");
                if (!Intrinsics.areEqual(requestId, generatedId)) {
                    encodeId = 1;
                }
            } else {
                encodeId = 1;
            }
            if (encodeId != 0) {
                output.encodeStringElement(descriptor, 4, value.requestId);
            }
            output.endStructure(descriptor);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<QueuedRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
