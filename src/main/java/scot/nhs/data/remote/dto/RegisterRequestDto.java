package scot.nhs.data.remote.dto;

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
import o7.u_2;

import t2.z0_2;

import u0.d_2;

import w6.e_2;

/**
 * Request body in which all nine fields are required when decoding. None has a default, so each
 * one must be present in the input.
 */
@Serializable
public final class RegisterRequestDto {
    public static final Companion Companion = new Companion(null);
    public final String venueLinkId;
    public final String name;
    public final String phone;
    public final String email;
    public final String address;
    public final String sessionClockinId;
    public final String clockType;
    public final String clockTime;
    public final String dateSubmitted;

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public RegisterRequestDto(int seen1, String venueLinkId, String name, String phone, String email, String address, String sessionClockinId, String clockType, String clockTime, String dateSubmitted) {
        // Bit 1 << i marks field i in descriptor order, from 1 for venueLinkID up to 256 for
        // dateSubmitted. The first missing field throws, and the error names its encoded key
        // rather than the Java field name.
        if ((seen1 & 1) == 0) {
            throw new b_2("venueLinkID", 0);
        }
        this.venueLinkId = venueLinkId;
        if ((seen1 & 2) == 0) {
            throw new b_2("name", 0);
        }
        this.name = name;
        if ((seen1 & 4) == 0) {
            throw new b_2("phone", 0);
        }
        this.phone = phone;
        if ((seen1 & 8) == 0) {
            throw new b_2("email", 0);
        }
        this.email = email;
        if ((seen1 & 16) == 0) {
            throw new b_2("address", 0);
        }
        this.address = address;
        if ((seen1 & 32) == 0) {
            throw new b_2("sessionClockinID", 0);
        }
        this.sessionClockinId = sessionClockinId;
        if ((seen1 & 64) == 0) {
            throw new b_2("clockType", 0);
        }
        this.clockType = clockType;
        if ((seen1 & 128) == 0) {
            throw new b_2("clockTime", 0);
        }
        this.clockTime = clockTime;
        if ((seen1 & 256) == 0) {
            throw new b_2("dateSubmitted", 0);
        }
        this.dateSubmitted = dateSubmitted;
    }

    public static final class $serializer implements u_2<RegisterRequestDto> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            // The keys "venueLinkID" and "sessionClockinID" differ in case from the Java fields.
            // Renaming the fields leaves the encoded keys unchanged, while editing these strings
            // changes them. Registration order fixes indices 0 to 8.
            n0_2 serialDescriptor = new n0_2("scot.nhs.data.remote.dto.RegisterRequestDto", INSTANCE, 9);
            serialDescriptor.h("venueLinkID", false);
            serialDescriptor.h("name", false);
            serialDescriptor.h("phone", false);
            serialDescriptor.h("email", false);
            serialDescriptor.h("address", false);
            serialDescriptor.h("sessionClockinID", false);
            serialDescriptor.h("clockType", false);
            serialDescriptor.h("clockTime", false);
            serialDescriptor.h("dateSubmitted", false);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // There is one string serializer per field, nine in all, matching descriptor indices 0
            // to 8.
            a1_2 stringSerializer = a1_2.b;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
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
        public RegisterRequestDto deserialize(Decoder decoder) {
            z0_2.e(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            n7.b_2 input = decoder.beginStructure(descriptor);
            int seen1 = 0;
            String venueLinkId;
            String name;
            String phone;
            String email;
            String address;
            String sessionClockinId;
            String clockType;
            String clockTime;
            String dateSubmitted;
            if (input.y()) {
                venueLinkId = input.o(descriptor, 0);
                name = input.o(descriptor, 1);
                phone = input.o(descriptor, 2);
                email = input.o(descriptor, 3);
                address = input.o(descriptor, 4);
                sessionClockinId = input.o(descriptor, 5);
                clockType = input.o(descriptor, 6);
                clockTime = input.o(descriptor, 7);
                dateSubmitted = input.o(descriptor, 8);
                // In this branch all nine fields are read in index order. 511 is 2^9 − 1, so every
                // bit from 1 to 256 is set.
                seen1 = 511;
            } else {
                venueLinkId = null;
                name = null;
                phone = null;
                email = null;
                address = null;
                sessionClockinId = null;
                clockType = null;
                clockTime = null;
                dateSubmitted = null;
                boolean reading = true;
                // Keys may come in any order. Each one sets its bit, -1 ends the loop, and an
                // index outside 0 to 8 throws.
                while (reading) {
                    int index = input.x(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            venueLinkId = input.o(descriptor, 0);
                            seen1 |= 1;
                            break;
                        case 1:
                            name = input.o(descriptor, 1);
                            seen1 |= 2;
                            break;
                        case 2:
                            phone = input.o(descriptor, 2);
                            seen1 |= 4;
                            break;
                        case 3:
                            email = input.o(descriptor, 3);
                            seen1 |= 8;
                            break;
                        case 4:
                            address = input.o(descriptor, 4);
                            seen1 |= 16;
                            break;
                        case 5:
                            sessionClockinId = input.o(descriptor, 5);
                            seen1 |= 32;
                            break;
                        case 6:
                            clockType = input.o(descriptor, 6);
                            seen1 |= 64;
                            break;
                        case 7:
                            clockTime = input.o(descriptor, 7);
                            seen1 |= 128;
                            break;
                        case 8:
                            dateSubmitted = input.o(descriptor, 8);
                            seen1 |= 256;
                            break;
                        default:
                            throw new b_2(index);
                    }
                }
            }
            input.c(descriptor);
            return new RegisterRequestDto(seen1, venueLinkId, name, phone, email, address, sessionClockinId, clockType, clockTime, dateSubmitted);
        }

        @Override
        public void serialize(Encoder encoder, RegisterRequestDto value) {
            z0_2.e(encoder, "encoder");
            z0_2.e(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            c_2 output = encoder.beginStructure(descriptor);
            z0_2.e(value, "self");
            z0_2.e(output, "output");
            z0_2.e(descriptor, "serialDesc");
            // All nine fields are written on every call, in descriptor order 0 to 8. None is
            // skipped as a default, which keeps the output readable by deserialize, since
            // deserialize requires all nine.
            output.B(descriptor, 0, value.venueLinkId);
            output.B(descriptor, 1, value.name);
            output.B(descriptor, 2, value.phone);
            output.B(descriptor, 3, value.email);
            output.B(descriptor, 4, value.address);
            output.B(descriptor, 5, value.sessionClockinId);
            output.B(descriptor, 6, value.clockType);
            output.B(descriptor, 7, value.clockTime);
            output.B(descriptor, 8, value.dateSubmitted);
            output.c(descriptor);
        }
    }

    /**
     * Only venueLinkId, name, sessionClockinId, clockTime and dateSubmitted are passed to z0_2.e.
     * phone, email, address and clockType are stored without that call.
     */
    public RegisterRequestDto(String venueLinkId, String name, String phone, String email, String address, String sessionClockinId, String clockType, String clockTime, String dateSubmitted) {
        z0_2.e(venueLinkId, "venueLinkID");
        z0_2.e(name, "name");
        z0_2.e(sessionClockinId, "sessionClockinID");
        z0_2.e(clockTime, "clockTime");
        z0_2.e(dateSubmitted, "dateSubmitted");
        this.venueLinkId = venueLinkId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.sessionClockinId = sessionClockinId;
        this.clockType = clockType;
        this.clockTime = clockTime;
        this.dateSubmitted = dateSubmitted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegisterRequestDto)) {
            return false;
        }
        RegisterRequestDto registerRequestDto = (RegisterRequestDto) other;
        if (!z0_2.a(this.venueLinkId, registerRequestDto.venueLinkId)) {
            return false;
        }
        if (!z0_2.a(this.name, registerRequestDto.name)) {
            return false;
        }
        if (!z0_2.a(this.phone, registerRequestDto.phone)) {
            return false;
        }
        if (!z0_2.a(this.email, registerRequestDto.email)) {
            return false;
        }
        if (!z0_2.a(this.address, registerRequestDto.address)) {
            return false;
        }
        if (!z0_2.a(this.sessionClockinId, registerRequestDto.sessionClockinId)) {
            return false;
        }
        if (!z0_2.a(this.clockType, registerRequestDto.clockType)) {
            return false;
        }
        if (!z0_2.a(this.clockTime, registerRequestDto.clockTime)) {
            return false;
        }
        if (!z0_2.a(this.dateSubmitted, registerRequestDto.dateSubmitted)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.venueLinkId.hashCode() * 31;
        result = d_2.a(this.name, result, 31);
        result = d_2.a(this.phone, result, 31);
        result = d_2.a(this.email, result, 31);
        result = d_2.a(this.address, result, 31);
        result = d_2.a(this.sessionClockinId, result, 31);
        result = d_2.a(this.clockType, result, 31);
        result = d_2.a(this.clockTime, result, 31);
        return this.dateSubmitted.hashCode() + result;
    }

    @Override
    public String toString() {
        return p.b_2.a(new StringBuilder().append("RegisterRequestDto(venueLinkID=").append(this.venueLinkId)
                .append(", name=").append(this.name).append(", phone=").append(this.phone).append(", email=")
                .append(this.email).append(", address=").append(this.address).append(", sessionClockinID=")
                .append(this.sessionClockinId).append(", clockType=").append(this.clockType).append(", clockTime=")
                .append(this.clockTime).append(", dateSubmitted="), this.dateSubmitted, ")");
    }

    public static final class Companion {
        public Companion(e_2 marker) {
        }

        public Companion() {
        }

        /**
         * Returns the single shared $serializer instance. Its descriptor is built once, in the
         * static initializer.
         */
        public final KSerializer<RegisterRequestDto> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
