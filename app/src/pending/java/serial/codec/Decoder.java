/*
 * Reads one value at a time: primitives, strings, enums as an index into their descriptor, inline
 * values through a nested Decoder, and serializable values through a deserializer. beginStructure
 * hands over to a CompositeDecoder for element-by-element reading.
 */
package serial.codec;

import descriptors.SerialDescriptor;

import modules.SerializersModule;

public interface Decoder {
    CompositeDecoder beginStructure(SerialDescriptor sd);
    Decoder decodeInline(SerialDescriptor inlineDescriptor);
    boolean decodeBoolean();
    boolean decodeNotNullMark();
    byte decodeByte();
    char decodeChar();
    double decodeDouble();
    int decodeEnum(SerialDescriptor enumDescriptor);
    float decodeFloat();
    int decodeInt();
    long decodeLong();
    Object decodeSerializableValue(kotlinx.serialization.a deserializer);
    short decodeShort();
    String decodeString();
    SerializersModule getSerializersModule();
}
