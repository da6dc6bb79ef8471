/*
 * Packs several unrelated one-argument functions into one Function1 class; the int kind chosen at
 * construction picks the behavior on each invoke. Kinds 0 and 1 adjust a JsonBuilder, 2 and 3 look
 * up a serializer for a class, 4 filters a coroutine context element, and 5 and 6 format a byte.
 * Kinds 7 to 10 build prefixed strings, 11 consumes a Long, and any other kind draws three
 * gradient circles on a canvas. The argument is cast to the type the chosen kind expects, so a
 * mismatched argument throws ClassCastException.
 */
package com.obsatix.vpn.data;

import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;
import coroutine.context.Element;
import graphics.canvas.Brush;
import graphics.canvas.BrushCompanion;
import graphics.canvas.Color;
import graphics.draw.DrawScope;
import graphics.geometry.SizeUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import serial.internal.SerializerHelpers;
import serial.json.JsonBuilder;

public final class LambdaSelector implements Function1 {
    public final int kind;

    public LambdaSelector(int i) {
        this.kind = i;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 differ only in that kind 1 also sets b to false.
            case 0:
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
                jsonBuilder.c = true;
                return Unit.INSTANCE;
            case 1:
                JsonBuilder jsonBuilder2 = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonBuilder2, "$this$Json");
                jsonBuilder2.c = true;
                jsonBuilder2.b = false;
                return Unit.INSTANCE;
            case 2:
                // Returns the registered serializer if one is found. Otherwise it returns a
                // PolymorphicSerializer when hasCompiledSerializer reports true, or null, so the
                // caller gets no serializer.
                KClass kClass = (KClass) obj;
                Intrinsics.checkNotNullParameter(kClass, "it");
                KSerializer serializerOrNull = SerializersKt.serializerOrNull(kClass);
                if (serializerOrNull == null) {
                    if (SerializerHelpers.hasCompiledSerializer(kClass)) {
                        return new PolymorphicSerializer(kClass);
                    }
                    return null;
                }
                return serializerOrNull;
            case 3:
                // Same lookup as kind 2, but a found serializer is wrapped so that it also accepts
                // null values.
                KClass kClass2 = (KClass) obj;
                Intrinsics.checkNotNullParameter(kClass2, "it");
                KSerializer serializerOrNull2 = SerializersKt.serializerOrNull(kClass2);
                if (serializerOrNull2 == null) {
                    if (SerializerHelpers.hasCompiledSerializer(kClass2)) {
                        serializerOrNull2 = new PolymorphicSerializer(kClass2);
                    } else {
                        serializerOrNull2 = null;
                    }
                }
                if (serializerOrNull2 != null) {
                    return BuiltinSerializersKt.nullable((KSerializer) serializerOrNull2);
                }
                return null;
            case 4:
                // Returns the element itself when it is a t2.p_2, and null for any other element.
                Element element = (Element) obj;
                return element instanceof t2.p_2 ? (t2.p_2) element : null;
            // The & 255 reads the byte as unsigned, so (byte) -1 gives "255" rather than "-1";
            // kind 6 does the same.
            case 5:
                return String.valueOf(((Byte) obj).byteValue() & 255);
            case 6:
                return String.valueOf(((Byte) obj).byteValue() & 255);
            case 7:
                // Kinds 7 to 10 add a different prefix to a package name or string. Example:
                // package name x gives recommended-x under kind 7 and installed-x under kind 9.
                InstalledApp installedApp = (InstalledApp) obj;
                Intrinsics.checkNotNullParameter(installedApp, "it");
                return "recommended-" + installedApp.packageName;
            case 8:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                return "missing-recommended-".concat(str);
            case 9:
                InstalledApp installedApp2 = (InstalledApp) obj;
                Intrinsics.checkNotNullParameter(installedApp2, "it");
                return "installed-" + installedApp2.packageName;
            case 10:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                return "missing-selected-".concat(str2);
            // Unboxes the Long and discards it, returning Unit; a null argument would throw
            // NullPointerException on unboxing.
            case 11:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            default:
                // Three soft radial glows fading to transparent, placed relative to the canvas size.
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                // The gradient and the circle receive the same center and radius expressions.
                // Example on a 1000 x 2000 canvas, where the smaller side is 1000: the first
                // circle centers at (920, 80) with radius 720, the second at (30, 840) with radius
                // 840 and the third at (1000, 1720) with radius 680.
                DrawScope.drawCircle(drawScope, BrushCompanion.radialGradient(Brush.Companion, CollectionsKt.listOf((Object[]) new Color[]{new Color(Color.copy(ThemeColors.Error, 0.1f)), new Color(Color.Transparent)}), ComposeHelpers.packFloatPair(SizeUtils.getWidth(drawScope.getSize()) * 0.92f, SizeUtils.getHeight(drawScope.getSize()) * 0.04f), SizeUtils.getMinDimension(drawScope.getSize()) * 0.72f, 8), SizeUtils.getMinDimension(drawScope.getSize()) * 0.72f, ComposeHelpers.packFloatPair(SizeUtils.getWidth(drawScope.getSize()) * 0.92f, SizeUtils.getHeight(drawScope.getSize()) * 0.04f));
                DrawScope.drawCircle(drawScope, BrushCompanion.radialGradient(Brush.Companion, CollectionsKt.listOf((Object[]) new Color[]{new Color(Color.copy(ThemeColors.Primary, 0.09f)), new Color(Color.Transparent)}), ComposeHelpers.packFloatPair(SizeUtils.getWidth(drawScope.getSize()) * 0.03f, SizeUtils.getHeight(drawScope.getSize()) * 0.42f), SizeUtils.getMinDimension(drawScope.getSize()) * 0.84f, 8), SizeUtils.getMinDimension(drawScope.getSize()) * 0.84f, ComposeHelpers.packFloatPair(SizeUtils.getWidth(drawScope.getSize()) * 0.03f, SizeUtils.getHeight(drawScope.getSize()) * 0.42f));
                DrawScope.drawCircle(drawScope, BrushCompanion.radialGradient(Brush.Companion, CollectionsKt.listOf((Object[]) new Color[]{new Color(Color.copy(ThemeColors.Surface, 0.07f)), new Color(Color.Transparent)}), ComposeHelpers.packFloatPair(SizeUtils.getWidth(drawScope.getSize()), SizeUtils.getHeight(drawScope.getSize()) * 0.86f), SizeUtils.getMinDimension(drawScope.getSize()) * 0.68f, 8), SizeUtils.getMinDimension(drawScope.getSize()) * 0.68f, ComposeHelpers.packFloatPair(SizeUtils.getWidth(drawScope.getSize()), SizeUtils.getHeight(drawScope.getSize()) * 0.86f));
                return Unit.INSTANCE;
        }
    }
}
