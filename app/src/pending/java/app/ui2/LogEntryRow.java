/*
 * Composable content that draws one log entry as a full row holding a single monospace text in the
 * given color. The text is the entry's time, level and tag separated by spaces. It uses the same
 * time format as LogEntryFormatter but has no colon and no message. The row node is opened with
 * startReusableNode and closed by the final end(true).
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.obsatix.vpn.data.ClientLogEntry;

import font.FontFamily;
import font.GenericFontFamily;
import functions.Function2;
import jvminternal.Intrinsics;
import kotlinbase.Unit;
import layout.Arrangement;
import layout.HorizontalArrangement;
import layout.RowKt;
import layout.RowMeasurePolicy;
import material.TextKt;
import node.ComposeUiNode;
import node.ComposeUiNodeFns;
import node.NodeConstructor;
import node.NodeSetter;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocalMap;
import support.StringFormatter;
import ui.Alignment;
import ui.AlignmentPresets;
import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;

public final class LogEntryRow implements Function2 {
    public final ClientLogEntry entry;
    /**
     * Packed color applied to the text.
     */
    public final long color;

    public LogEntryRow(ClientLogEntry entry, long color) {
        this.entry = entry;
        this.color = color;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ComposerImpl skippingComposer;
        // Skips only when the low two change bits equal 2 and the composer is skipping. For
        // example, 2 & 3 = 2 may skip, while 3 or 0 always draws.
        if ((((Number) p2).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = Modifier.Companion;
            FillElement fillMaxWidth$default = SizeKt.a;
            modifierCompanion.then(fillMaxWidth$default);
            HorizontalArrangement start = Arrangement.Start;
            Alignment.Companion.getClass();
            // Row children start at the leading edge and align to the top.
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(start, AlignmentPresets.Top, composer, 0);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int key1 = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            // The FillElement from SizeKt is materialized as the row node's modifier.
            Modifier modifier = ComposedModifiers.materialize(composer, fillMaxWidth$default);
            ComposeUiNode.Companion.getClass();
            NodeConstructor composeNode = ComposeUiNodeFns.Constructor;
            // Opens the row node, creating it on first composition and reusing it afterwards.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNode);
            } else {
                composerImpl.useNode();
            }
            ComposablesKt.set(composer, ComposeUiNodeFns.SetMeasurePolicy, measurePolicy);
            ComposablesKt.set(composer, ComposeUiNodeFns.SetResolvedCompositionLocals, localMap);
            NodeSetter setCompositeKeyHash = ComposeUiNodeFns.SetCompositeKeyHash;
            // Writes the composite key hash only on insert or when the remembered value differs
            // from key1.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), key1)) {
                StringFormatter.setCompositeKeyHash(key1, composerImpl, key1, setCompositeKeyHash);
            }
            ComposablesKt.set(composer, ComposeUiNodeFns.SetModifier, modifier);
            ClientLogEntry entry = this.entry;
            // Time is formatted from epoch millis in the default locale and time zone, for example
            // 13:07:45.120.
            String formatted = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(entry.timestamp));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            final StringBuilder stringBuilder = new StringBuilder();
            final char c = ' ';
            stringBuilder.append(formatted);
            stringBuilder.append(c);
            stringBuilder.append(entry.level);
            stringBuilder.append(c);
            stringBuilder.append(entry.tag);
            // The result looks like "13:07:45.120 level tag", with one space between parts and
            // none at the end.
            formatted = stringBuilder.toString();
            FontFamily.Companion.getClass();
            final GenericFontFamily monospaceTextStyle = FontFamily.Monospace;
            // Uses the Monospace family, so every character has the same width.
            TextKt.render(formatted, null, color, 0L, null, null, monospaceTextStyle, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131002);
            // Closes the row node opened above.
            composerImpl.end(true);
        }
        return Unit.INSTANCE;
    }
}
