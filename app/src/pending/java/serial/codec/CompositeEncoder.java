/*
 * Writing counterpart of CompositeDecoder: elements are encoded by descriptor and index through a
 * serializer until endStructure closes the structure.
 */
package serial.codec;

import descriptors.SerialDescriptor;

public interface CompositeEncoder {
    void encodeSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.a serializer, Object value);
    boolean shouldEncodeElementDefault(SerialDescriptor descriptor);
    void endStructure(SerialDescriptor descriptor);
}
