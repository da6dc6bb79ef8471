/*
 * Writes one value at a time, mirroring Decoder: primitives, strings, null, enums given by their
 * index in the descriptor, inline values through a nested Encoder, and serializable values through
 * a serializer. beginStructure returns the CompositeEncoder that writes a structure's elements
 * until its endStructure.
 */
package serial.codec;

import descriptors.SerialDescriptor;

import modules.SerializersModule;

public interface Encoder {
    CompositeEncoder beginStructure(SerialDescriptor descriptor);
    Encoder encodeInline(SerialDescriptor inlineDescriptor);
    void encodeBoolean(boolean value);
    void encodeByte(byte value);
    void encodeChar(char value);
    void encodeDouble(double value);
    void encodeEnum(SerialDescriptor enumDescriptor, int index);
    void encodeFloat(float value);
    void encodeInt(int value);
    void encodeLong(long value);
    void encodeNull();
    void encodeSerializableValue(kotlinx.serialization.a serializer, Object value);
    void encodeShort(short value);
    void encodeString(String value);
    SerializersModule getSerializersModule();
}
