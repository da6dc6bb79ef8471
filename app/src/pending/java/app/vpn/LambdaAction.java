/*
 * Deferred action whose invoke returns a serialization descriptor, a type value or a state holder,
 * depending on the kind fixed at construction. captured supplies each kind's input, and its
 * runtime type must match the kind or the cast throws.
 */
package app.vpn;

import common.DescriptorFactory;
import core.UnitValue;
import descriptors.BuiltDescriptor;
import descriptors.ContextualDescriptor;
import descriptors.Descriptor;
import descriptors.PolymorphicKinds;
import descriptors.StructureKinds;
import functions.Action0;
import kotlinx.serialization.PolymorphicSerializer;
import reflect.ClassRef;
import reflect.TypeRef;
import runtime.NullChecks;
import serializers.DescriptorSupport;
import serializers.ObjectSerializerImpl;
import serializers.TypeArgument;
import state.IntStateHolder;
import state.StateFactory;
import state.StatePolicies;

import java.util.ArrayList;

public final class LambdaAction implements Action0 {

    public final int kind;

    public final Object captured;

    public LambdaAction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                BuiltDescriptor descriptor = (BuiltDescriptor) captured;
                return DescriptorSupport.combine(descriptor, descriptor.parameters);
            case 2:
                // Describes kotlin.Unit as an object kind with no type parameters, giving the
                // captured serializer to an ActionAdapter of kind 3.
                return DescriptorFactory.build("kotlin.Unit", StructureKinds.OBJECT, new Descriptor[0], new ActionAdapter(3, (ObjectSerializerImpl) captured));
            case 3:
                PolymorphicSerializer serializer = (PolymorphicSerializer) captured;
                BuiltDescriptor polymorphicDescriptor = DescriptorFactory.build("kotlinx.serialization.Polymorphic", PolymorphicKinds.OPEN, new Descriptor[0], new ActionAdapter(6, serializer));
                ClassRef baseClass = serializer.baseClass;
                NullChecks.checkParameter(baseClass, "context");
                // The open polymorphic descriptor is paired with the serializer's base class,
                // which must be non-null.
                return new ContextualDescriptor(polymorphicDescriptor, baseClass);
            case 4:
                // Only the first element of the captured list is read, so an empty list throws
                // IndexOutOfBoundsException.
                return ((TypeArgument) (TypeRef) ((ArrayList) captured).get(0)).value();
            default:
                // Every kind other than 1 to 4 reads the email from an EmailFlowState. A null
                // email becomes an empty string, so the state starts with non-null text.
                String email = ((com.obsatix.vpn.data.EmailFlowState) captured).email;
                if (email == null) {
                    email = "";
                }
                return StateFactory.create(email, StatePolicies.DEFAULT);
        }
    }
}
