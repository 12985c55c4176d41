/*
 * Carries the nine string fields of a register request and converts it to and from a
 * kotlinx.serialization format. The public constructor stores the values directly. The generated
 * serializer reads elements in any order and records each one in the seen1 bit mask. It then
 * passes that mask to a constructor that throws MissingFieldException for any of the nine that is
 * absent. serialize writes all nine elements in descriptor order, none of them optional; on the
 * wire two elements are spelled "venueLinkID" and "sessionClockinID", unlike their fields.
 */
package scot.nhs.data.remote.dto;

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
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Serializable
public final class RegisterRequestDto {
    /**
     * Shared companion built with a null marker; its serializer() returns the same serializer
     * singleton.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Serialized under the element name "venueLinkID".
     */
    public final String venueLinkId;
    public final String name;
    public final String phone;
    public final String email;
    public final String address;
    /**
     * Serialized under the element name "sessionClockinID".
     */
    public final String sessionClockinId;
    public final String clockType;
    public final String clockTime;
    public final String dateSubmitted;

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public RegisterRequestDto(int seen1, String venueLinkId, String name, String phone, String email, String address, String sessionClockinId, String clockType, String clockTime, String dateSubmitted) {
        // Bits follow descriptor order, 1 for venueLinkID up to 256 for dateSubmitted. Each check
        // runs before its assignment, so the first missing element in that order is the one
        // reported, by its serial name.
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("venueLinkID");
        }
        this.venueLinkId = venueLinkId;
        if ((seen1 & 2) == 0) {
            throw new MissingFieldException("name");
        }
        this.name = name;
        if ((seen1 & 4) == 0) {
            throw new MissingFieldException("phone");
        }
        this.phone = phone;
        if ((seen1 & 8) == 0) {
            throw new MissingFieldException("email");
        }
        this.email = email;
        if ((seen1 & 16) == 0) {
            throw new MissingFieldException("address");
        }
        this.address = address;
        if ((seen1 & 32) == 0) {
            throw new MissingFieldException("sessionClockinID");
        }
        this.sessionClockinId = sessionClockinId;
        if ((seen1 & 64) == 0) {
            throw new MissingFieldException("clockType");
        }
        this.clockType = clockType;
        if ((seen1 & 128) == 0) {
            throw new MissingFieldException("clockTime");
        }
        this.clockTime = clockTime;
        // Unlike QueuedRequest's id, no element here has a fallback: with seen1 = 255, bits 1 to
        // 128 only, dateSubmitted is reported missing.
        if ((seen1 & 256) == 0) {
            throw new MissingFieldException("dateSubmitted");
        }
        this.dateSubmitted = dateSubmitted;
    }

    /**
     * Singleton that reads and writes RegisterRequestDto; its descriptor fixes element indices 0
     * to 8, which deserialize and serialize use throughout.
     */
    public static final class $serializer implements GeneratedSerializer<RegisterRequestDto> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            // Nine elements, each added with optional false, so every one is required when
            // decoding.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("scot.nhs.data.remote.dto.RegisterRequestDto", INSTANCE, 9);
            serialDescriptor.addElement("venueLinkID", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("phone", false);
            serialDescriptor.addElement("email", false);
            serialDescriptor.addElement("address", false);
            serialDescriptor.addElement("sessionClockinID", false);
            serialDescriptor.addElement("clockType", false);
            serialDescriptor.addElement("clockTime", false);
            serialDescriptor.addElement("dateSubmitted", false);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One string serializer per element, index for index with the descriptor.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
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
        public RegisterRequestDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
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
            // Sequential mode reads all nine in order and sets seen1 to 511, the sum of bits 1
            // through 256.
            if (input.decodeSequentially()) {
                venueLinkId = input.decodeStringElement(descriptor, 0);
                name = input.decodeStringElement(descriptor, 1);
                phone = input.decodeStringElement(descriptor, 2);
                email = input.decodeStringElement(descriptor, 3);
                address = input.decodeStringElement(descriptor, 4);
                sessionClockinId = input.decodeStringElement(descriptor, 5);
                clockType = input.decodeStringElement(descriptor, 6);
                clockTime = input.decodeStringElement(descriptor, 7);
                dateSubmitted = input.decodeStringElement(descriptor, 8);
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
                // Otherwise indices arrive in any order until -1. A repeated index overwrites the
                // earlier value and sets the same bit again, and an index past 8 throws
                // UnknownFieldException.
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            venueLinkId = input.decodeStringElement(descriptor, 0);
                            seen1 |= 1;
                            break;
                        case 1:
                            name = input.decodeStringElement(descriptor, 1);
                            seen1 |= 2;
                            break;
                        case 2:
                            phone = input.decodeStringElement(descriptor, 2);
                            seen1 |= 4;
                            break;
                        case 3:
                            email = input.decodeStringElement(descriptor, 3);
                            seen1 |= 8;
                            break;
                        case 4:
                            address = input.decodeStringElement(descriptor, 4);
                            seen1 |= 16;
                            break;
                        case 5:
                            sessionClockinId = input.decodeStringElement(descriptor, 5);
                            seen1 |= 32;
                            break;
                        case 6:
                            clockType = input.decodeStringElement(descriptor, 6);
                            seen1 |= 64;
                            break;
                        case 7:
                            clockTime = input.decodeStringElement(descriptor, 7);
                            seen1 |= 128;
                            break;
                        case 8:
                            dateSubmitted = input.decodeStringElement(descriptor, 8);
                            seen1 |= 256;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before validation; the mask constructor then throws if any
            // element was absent.
            input.endStructure(descriptor);
            return new RegisterRequestDto(seen1, venueLinkId, name, phone, email, address, sessionClockinId, clockType, clockTime, dateSubmitted);
        }

        @Override
        public void serialize(Encoder encoder, RegisterRequestDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // Every element is written unconditionally in descriptor order;
            // shouldEncodeElementDefault is never consulted, since none is optional.
            output.encodeStringElement(descriptor, 0, value.venueLinkId);
            output.encodeStringElement(descriptor, 1, value.name);
            output.encodeStringElement(descriptor, 2, value.phone);
            output.encodeStringElement(descriptor, 3, value.email);
            output.encodeStringElement(descriptor, 4, value.address);
            output.encodeStringElement(descriptor, 5, value.sessionClockinId);
            output.encodeStringElement(descriptor, 6, value.clockType);
            output.encodeStringElement(descriptor, 7, value.clockTime);
            output.encodeStringElement(descriptor, 8, value.dateSubmitted);
            output.endStructure(descriptor);
        }
    }

    /**
     * Only venueLinkId, name, sessionClockinId, clockTime and dateSubmitted are null-checked.
     * phone, email, address and clockType are stored without that check.
     */
    public RegisterRequestDto(String venueLinkId, String name, String phone, String email, String address, String sessionClockinId, String clockType, String clockTime, String dateSubmitted) {
        // The null checks report the serial spellings, such as venueLinkID, rather than the field
        // names.
        Intrinsics.checkNotNullParameter(venueLinkId, "venueLinkID");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(sessionClockinId, "sessionClockinID");
        Intrinsics.checkNotNullParameter(clockTime, "clockTime");
        Intrinsics.checkNotNullParameter(dateSubmitted, "dateSubmitted");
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
        // Each of the nine fields is compared with null-aware areEqual in declaration order,
        // returning false at the first difference.
        if (!Intrinsics.areEqual(this.venueLinkId, registerRequestDto.venueLinkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, registerRequestDto.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, registerRequestDto.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, registerRequestDto.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, registerRequestDto.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionClockinId, registerRequestDto.sessionClockinId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clockType, registerRequestDto.clockType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clockTime, registerRequestDto.clockTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateSubmitted, registerRequestDto.dateSubmitted)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines all nine hashes with multiplier 31, in the order equals compares them, so equal
        // objects hash alike.
        int result = this.venueLinkId.hashCode() * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + this.phone.hashCode()) * 31;
        result = (result + this.email.hashCode()) * 31;
        result = (result + this.address.hashCode()) * 31;
        result = (result + this.sessionClockinId.hashCode()) * 31;
        result = (result + this.clockType.hashCode()) * 31;
        result = (result + this.clockTime.hashCode()) * 31;
        return this.dateSubmitted.hashCode() + result;
    }

    @Override
    public String toString() {
        // Labels use the serial spellings venueLinkID and sessionClockinID, and all nine fields
        // are printed.
        return new StringBuilder().append("RegisterRequestDto(venueLinkID=").append(this.venueLinkId)
                .append(", name=").append(this.name).append(", phone=").append(this.phone).append(", email=")
                .append(this.email).append(", address=").append(this.address).append(", sessionClockinID=")
                .append(this.sessionClockinId).append(", clockType=").append(this.clockType).append(", clockTime=")
                .append(this.clockTime).append(", dateSubmitted=").append(this.dateSubmitted).append(")").toString();
    }

    /**
     * Lets Kotlin code write RegisterRequestDto.serializer(); the no-argument constructor is an
     * alternative to the marker one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<RegisterRequestDto> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
