/*
 * Reads the elements of one structure opened by Decoder.beginStructure, each addressed by a
 * descriptor and an element index. Typed methods return primitives and strings, while nested
 * values go through a deserializer that also receives the previously decoded value. Some reads
 * take the structure's SerialDescriptor and others an ElementDescriptor. endStructure closes the
 * structure.
 */
package serial.codec;

import descriptors.SerialDescriptor;

import elements.ElementDescriptor;

import modules.SerializersModule;

public interface CompositeDecoder {

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    byte decodeByteElement(ElementDescriptor elementDescriptor, int index);

    char decodeCharElement(ElementDescriptor elementDescriptor, int index);

    int decodeCollectionSize(SerialDescriptor serialDescriptor);

    double decodeDoubleElement(ElementDescriptor elementDescriptor, int index);

    float decodeFloatElement(ElementDescriptor elementDescriptor, int index);

    Decoder decodeInlineElement(ElementDescriptor elementDescriptor, int index);

    int decodeIntElement(SerialDescriptor serialDescriptor, int index);

    long decodeLongElement(SerialDescriptor serialDescriptor, int index);

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.a deserializer, Object previousValue);

    Object decodeSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.a deserializer, Object previousValue);

    short decodeShortElement(ElementDescriptor elementDescriptor, int index);

    String decodeStringElement(SerialDescriptor serialDescriptor, int index);

    void endStructure(SerialDescriptor descriptor);

    SerializersModule getSerializersModule();

    /**
     * As an interface field, Companion is implicitly public static final and refers to
     * Defaults.DEFAULT.
     */
    Defaults Companion = Defaults.DEFAULT;
}
