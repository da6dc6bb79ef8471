/*
 * Single-argument callback whose behaviour is chosen by the $id given at construction; target is
 * cast to whatever type the chosen branch needs. The branches cover unrelated jobs. They match a
 * package name against the service's own, format serial descriptor elements as "name: serialName",
 * and decide whether an app entry matches the always-direct rules. Others build descriptors for
 * triple and polymorphic serializers, format 16-bit hex groups of a byte array or address, invoke
 * a stored function, and set three values on their receiver.
 */
package app.vpn;

import J.g1_2;

import android.content.SharedPreferences;

import com.obsatix.vpn.vpn.ChameleonVpnService;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.TripleSerializer;

import net.ip.IpAddress;

import app.bypass.AlwaysDirectRules;
import app.bypass.PlatformTelephonyPackages;


public final class ActionAdapter implements Function1 {
    public final int $id;
    public final Object target;

    public ActionAdapter(int i, Object obj) {
        this.$id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (this.$id) {
            case 0: {
                String str = (String) obj;
                VpnServiceCompanion companion = ChameleonVpnService.Companion;
                Intrinsics.checkNotNullParameter(str, "it");
                // Returns true only for the service's own package name, compared exactly.
                return str.equals(((ChameleonVpnService) obj2).getPackageName());
            }
            case 1: {
                int iIntValue = (Integer) obj;
                SerialDescriptorImpl serialDescriptorImpl = (SerialDescriptorImpl) obj2;
                // Example: index 1 with names [a, b] gives "b: " followed by b's descriptor serial
                // name; an index past the arrays throws ArrayIndexOutOfBoundsException.
                return serialDescriptorImpl.elementNames[iIntValue] + ": " + serialDescriptorImpl.elementDescriptors[iIntValue].getSerialName();
            }
            case 2: {
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String str2 = (String) entry.getKey();
                int iIntValue2 = ((Number) entry.getValue()).intValue();
                boolean z = false;
                // System uids and the fixed package set always match; other apps are looked up by trimmed name
                if ((iIntValue2 < 0 || iIntValue2 >= 10000) && !PlatformTelephonyPackages.packages.contains(str2)) {
                    AlwaysDirectRules alwaysDirectRules = (AlwaysDirectRules) obj2;
                    alwaysDirectRules.getClass();
                    Intrinsics.checkNotNullParameter(str2, "packageName");
                    // Only the key is trimmed before the lookup: " com.example.app " matches a
                    // stored "com.example.app", but the stored names themselves are compared
                    // exactly as they are.
                    if (alwaysDirectRules.packageNames.contains(StringsKt.trim(str2).toString())) {
                        z = true;
                    }
                } else {
                    z = true;
                }
                return z;
            }
            case 3: {
                // The builder is only null-checked and no elements are added, so the descriptor
                // has zero elements.
                Intrinsics.checkNotNullParameter((ClassSerialDescriptorBuilder) obj, "$this$buildSerialDescriptor");
                ((ObjectSerializer) obj2).getClass();
                return unit;
            }
            case 4: {
                int iIntValue3 = (Integer) obj;
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = (PluginGeneratedSerialDescriptor) obj2;
                // Uses the same "name: serialName" format as branch 1, read through names and
                // getElementDescriptor.
                return pluginGeneratedSerialDescriptor.names[iIntValue3] + ": " + pluginGeneratedSerialDescriptor.getElementDescriptor(iIntValue3).getSerialName();
            }
            case 5: {
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$buildClassSerialDescriptor");
                TripleSerializer tripleSerializer = (TripleSerializer) obj2;
                // Elements are added in first, second, third order, so their indices are 0, 1 and
                // 2.
                ClassSerialDescriptorBuilder.a(builder, "first", tripleSerializer.aSerializer.getDescriptor());
                ClassSerialDescriptorBuilder.a(builder, "second", tripleSerializer.bSerializer.getDescriptor());
                ClassSerialDescriptorBuilder.a(builder, "third", tripleSerializer.cSerializer.getDescriptor());
                return unit;
            }
            case 6: {
                ClassSerialDescriptorBuilder builder2 = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(builder2, "$this$buildSerialDescriptor");
                // The descriptor gets a String "type" element followed by a "value" element, whose
                // descriptor is built by V1.D.s from a name such as
                // kotlinx.serialization.Polymorphic<Shape> for a base class named Shape.
                ClassSerialDescriptorBuilder.a(builder2, "type", BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor());
                ClassSerialDescriptorBuilder.a(builder2, "value",
                        V1.D.s("kotlinx.serialization.Polymorphic<"
                        + ((ClassReference) ((PolymorphicSerializer) obj2).baseClass).getSimpleName() + ">", C2.k_2.O, new SerialDescriptor[0]));
                return unit;
            }
            case 7: {
                // Formats the 16-bit group at the given index as hex
                int index = ((Integer) obj).intValue() * 2;
                byte[] bytes = (byte[]) obj2;
                // Two bytes make one group, big-endian: group i uses bytes 2i and 2i+1, so 0x20
                // 0x01 gives 0x2001, printed "2001". Leading zeros are dropped, so 0x00 0x0a
                // prints "a".
                int high = (bytes[index] & 255) << 8;
                // Masking with 255 turns each signed byte into 0..255, so a byte of 0xff adds 255
                // instead of sign-extending to -1 and corrupting the high half.
                int group = bytes[index + 1] & 255 | high;
                CharsKt.checkRadix(16);
                String str3 = Integer.toString(group, 16);
                Intrinsics.checkNotNullExpressionValue(str3, "toString(...)");
                return str3;
            }
            case 8: {
                int iIntValue4 = (Integer) obj;
                // Same formatting as branch 7, reading the bytes from an IpAddress; an index past
                // the array throws ArrayIndexOutOfBoundsException.
                byte[] bytes2 = ((IpAddress) obj2).bytes;
                int index2 = iIntValue4 * 2;
                int high2 = (bytes2[index2] & 255) << 8;
                int group2 = bytes2[index2 + 1] & 255 | high2;
                CharsKt.checkRadix(16);
                String str4 = Integer.toString(group2, 16);
                Intrinsics.checkNotNullExpressionValue(str4, "toString(...)");
                return str4;
            }
            case 9: {
                Intrinsics.checkNotNullParameter((app.core.N_2) obj, "$this$KeyboardActions");
                ((Function0) obj2).invoke();
                return unit;
            }
            default: {
                c0.o0_2 graphicsLayerScope = (c0.o0_2) obj;
                Intrinsics.checkNotNullParameter(graphicsLayerScope, "$this$graphicsLayer");
                // Example: a value of 0.5 gives 0.5 * 0.2 + 0.1 = 0.2, so values from 0 to 1 map
                // to 0.1 to 0.3. The fixed 1.08 goes to both d and f.
                graphicsLayerScope.a(((Number) ((g1_2) obj2).getValue()).floatValue() * 0.2f + 0.1f);
                graphicsLayerScope.d(1.08f);
                graphicsLayerScope.f(1.08f);
                return unit;
            }
        }
    }
}
