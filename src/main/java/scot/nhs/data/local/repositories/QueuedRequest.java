package scot.nhs.data.local.repositories;

import java.util.UUID;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import l7.b_2;

import n7.c_2;

import o7.a1_2;
import o7.n0_2;
import o7.o0_2;
import o7.q_2;
import o7.u_2;

import t2.z0_2;

import u0.d_2;

import w6.e_2;

/**
 * Holds one queued check-in or check-out. requestId is generated per instance and is not used in
 * equals, hashCode or toString, so two requests with the same type, venue, clock-in id and time
 * compare equal even when their ids differ.
 */
@Serializable
public final class QueuedRequest {
    public static final Companion Companion = new Companion(null);
    public final RequestType type;
    public final String venueId;
    public final String clockInId;
    public final String clockTime;
    public final String requestId;

    public QueuedRequest(RequestType type, String venueId, String clockInId, String clockTime) {
        this.type = type;
        this.venueId = venueId;
        this.clockInId = clockInId;
        this.clockTime = clockTime;
        // Every request built here gets a new random UUID as its id; no id can be passed in
        // through this constructor.
        String str = UUID.randomUUID().toString();
        z0_2.d(str, "randomUUID().toString()");
        this.requestId = str;
    }

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public QueuedRequest(int seen1, RequestType type, String venueId, String clockInId, String clockTime, String requestId) {
        // Bits 1, 2, 4 and 8 stand for type, venueId, clockInId and clockTime. If any of these is
        // missing, the constructor throws instead of leaving the field unset.
        if ((seen1 & 1) == 0) {
            throw new b_2("type", 0);
        }
        this.type = type;
        if ((seen1 & 2) == 0) {
            throw new b_2("venueId", 0);
        } else {
            this.venueId = venueId;
            if ((seen1 & 4) == 0) {
                throw new b_2("clockInId", 0);
            } else {
                this.clockInId = clockInId;
                if ((seen1 & 8) == 0) {
                    throw new b_2("clockTime", 0);
                } else {
                    this.clockTime = clockTime;
                    // Bit 16 stands for the id. When it is absent a new UUID is made, so a stored
                    // record without an id gets a different id each time it is decoded.
                    if ((seen1 & 16) == 0) {
                        String str = UUID.randomUUID().toString();
                        z0_2.d(str, "randomUUID().toString()");
                        this.requestId = str;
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
        if (this.type != request.type) {
            return false;
        }
        if (!z0_2.a(this.venueId, request.venueId)) {
            return false;
        }
        if (!z0_2.a(this.clockInId, request.clockInId)) {
            return false;
        }
        if (!z0_2.a(this.clockTime, request.clockTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.type.hashCode() * 31;
        result = d_2.a(this.venueId, result, 31);
        result = d_2.a(this.clockInId, result, 31);
        return this.clockTime.hashCode() + result;
    }

    @Override
    public String toString() {
        return "QueuedRequest(type=" + this.type + ", venueId=" + this.venueId + ", clockInId=" + this.clockInId + ", clockTime=" + this.clockTime + ')';
    }

    public static final class $serializer implements u_2<QueuedRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Fields are registered in constructor order, and each position is the index that
            // deserialize, serialize and the seen1 bits use: index i sets bit 1 << i. Only the
            // fifth field is marked optional.
            n0_2 serialDescriptor = new n0_2("scot.nhs.data.local.repositories.QueuedRequest", INSTANCE, 5);
            serialDescriptor.h("type", false);
            serialDescriptor.h("venueId", false);
            serialDescriptor.h("clockInId", false);
            serialDescriptor.h("clockTime", false);
            // The encoded key for requestId is "id". Renaming the Java field does not change the
            // stored form, but editing this string changes which key carries the id.
            serialDescriptor.h("id", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[5];
            // This array must follow the descriptor indices: slot 0 holds the enum serializer and
            // slots 1 to 4 hold the string serializer.
            serializers[0] = new q_2<>("scot.nhs.data.local.repositories.RequestType", RequestType.values());
            a1_2 stringSerializer = a1_2.b;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            return serializers;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return o0_2.a;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public QueuedRequest deserialize(Decoder decoder) {
            z0_2.e(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            n7.b_2 input = decoder.beginStructure(descriptor);
            Object obj = null;
            String venueId;
            String clockInId;
            String clockTime;
            String requestId;
            int seen1;
            // In this branch all five fields are read in index order and all are marked present.
            // 31 is binary 11111, the bits for indices 0 to 4.
            if (input.y()) {
                obj = input.h(descriptor, 0, new q_2<>("scot.nhs.data.local.repositories.RequestType", RequestType.values()), null);
                venueId = input.o(descriptor, 1);
                clockInId = input.o(descriptor, 2);
                clockTime = input.o(descriptor, 3);
                requestId = input.o(descriptor, 4);
                seen1 = 31;
            } else {
                int reading = 1;
                seen1 = 0;
                venueId = null;
                clockInId = null;
                clockTime = null;
                requestId = null;
                // Fields may come in any order. Each index read sets its bit, -1 ends the loop,
                // and any index outside 0 to 4 throws.
                while (reading != 0) {
                    int index = input.x(descriptor);
                    if (index == -1) {
                        reading = 0;
                    } else if (index == 0) {
                        obj = input.h(descriptor, 0, new q_2<>("scot.nhs.data.local.repositories.RequestType", RequestType.values()), obj);
                        seen1 |= 1;
                    } else if (index == 1) {
                        venueId = input.o(descriptor, 1);
                        seen1 |= 2;
                    } else if (index == 2) {
                        clockInId = input.o(descriptor, 2);
                        seen1 |= 4;
                    } else if (index == 3) {
                        clockTime = input.o(descriptor, 3);
                        seen1 |= 8;
                    } else if (index == 4) {
                        requestId = input.o(descriptor, 4);
                        seen1 |= 16;
                    } else {
                        throw new b_2(index);
                    }
                }
            }
            // The structure is closed before the object is built. A missing required field is
            // therefore reported by the constructor only after all input has been read.
            input.c(descriptor);
            return new QueuedRequest(seen1, (RequestType) obj, venueId, clockInId, clockTime, requestId);
        }

        @Override
        public void serialize(Encoder encoder, QueuedRequest value) {
            z0_2.e(encoder, "encoder");
            z0_2.e(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            c_2 output = encoder.beginStructure(descriptor);
            z0_2.e(value, "self");
            z0_2.e(output, "output");
            z0_2.e(descriptor, "serialDesc");
            q_2 typeSerializer = new q_2<>("scot.nhs.data.local.repositories.RequestType", RequestType.values());
            RequestType type = value.type;
            int encodeId = 0;
            output.d(descriptor, 0, typeSerializer, type);
            output.B(descriptor, 1, value.venueId);
            output.B(descriptor, 2, value.clockInId);
            output.B(descriptor, 3, value.clockTime);
            // The id is written when the format asks for defaults or it differs from a freshly generated one.
            if (!output.x(descriptor, 4)) {
                String requestId = value.requestId;
                String str = UUID.randomUUID().toString();
                z0_2.d(str, "randomUUID().toString()");
                if (!z0_2.a(requestId, str)) {
                    encodeId = 1;
                }
            } else {
                encodeId = 1;
            }
            if (encodeId != 0) {
                output.B(descriptor, 4, value.requestId);
            }
            output.c(descriptor);
        }
    }

    public static final class Companion {
        public Companion(e_2 marker) {
        }

        public Companion() {
        }

        public final KSerializer<QueuedRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
