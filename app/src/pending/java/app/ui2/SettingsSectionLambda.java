/*
 * Composes two kinds of settings content picked by selector: a lazy list item that shows
 * SettingSwitch, and a section card body. The card body builds a full-width, vertically centered
 * row by hand. The row holds a weighted column with a semibold title, a 4 dp gap and a green
 * small-text line, followed by a 12 dp gap and a Switch. Both kinds bind the same flag and
 * callback, so the switch shows flag and reports changes through content.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SwitchKt;
import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;
import intrinsics.Intrinsics;

// Composable lambdas: a lazy list item holding a setting switch, and a section card body with a status row and a switch
public final class SettingsSectionLambda implements functions.Function3 {
    public final int selector;
    /**
     * Checked state shown by the switch in either kind.
     */
    public final boolean flag;
    /**
     * Change callback handed to the switch in either kind.
     */
    public final functions.Action1 content;

    public SettingsSectionLambda(int selector, functions.Action1 content, boolean flag) {
        this.selector = selector;
        this.flag = flag;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (this.selector) {
            case 0: {
                lazy.LazyItemScope itemScope = (lazy.LazyItemScope) scope;
                runtime.Composer contentComposer = (runtime.Composer) composer;
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // Either branch skips its whole group when the masked flags equal 16 and the
                // composer is skipping.
                if ((((Number) flags).intValue() & 0x11) == 16) {
                    runtime.ComposerImpl contentImpl = (runtime.ComposerImpl) contentComposer;
                    if (contentImpl.getSkipping()) {
                        contentImpl.skipToGroupEnd();
                        return core.Unit.INSTANCE;
                    }
                }
                functions.Action1 savedContent = this.content;
                ComposeHelpers.SettingSwitch(this.flag, savedContent, contentComposer, 0);
                return core.Unit.INSTANCE;
            }
            default: {
                layout.SectionScope sectionScope = (layout.SectionScope) scope;
                runtime.Composer sectionComposer = (runtime.Composer) composer;
                Intrinsics.checkNotNullParameter(sectionScope, "$this$ChameleonSectionCard");
                if ((((Number) flags).intValue() & 0x11) == 16) {
                    runtime.ComposerImpl sectionImpl = (runtime.ComposerImpl) sectionComposer;
                    if (sectionImpl.getSkipping()) {
                        sectionImpl.skipToGroupEnd();
                        return core.Unit.INSTANCE;
                    }
                }
                ui.ModifierCompanion modifier = ui.Modifier.Companion;
                FillElement fillMax = SizeKt.FillWholeMaxWidth;
                modifier.then(fillMax);
                int columnFlags = 0;
                // The row arranges children from the start and centers them vertically; 48 is the
                // changed flags passed with the call.
                layout.RowMeasurePolicy rowPolicy = layout.Row.rowMeasurePolicy(layout.Arrangement.Start, ui.Alignment.CenterVertically, sectionComposer, 48);
                runtime.ComposerImpl rowImpl = (runtime.ComposerImpl) sectionComposer;
                int rowKeyHash = rowImpl.compoundKeyHash;
                runtime.CompositionContext rowSsc = rowImpl.currentCompositionLocalMap();
                // The row's modifier is the fill-max-width element, materialized against the
                // current composer.
                ui.Modifier rowMod = ui.ComposedModifier.materialize(sectionComposer, fillMax);
                node.Factory factory = node.ComposeNode.Constructor;
                // Row node: create it on first composition, reuse it afterwards
                rowImpl.startReusableNode();
                if (rowImpl.inserting) {
                    rowImpl.createNode(factory);
                } else {
                    rowImpl.useNode();
                }
                // Measure policy, composition locals, key hash and modifier are applied in this
                // order to the node just started.
                runtime.ComposablesKt.set(sectionComposer, node.ComposeNode.SetMeasurePolicy, rowPolicy);
                runtime.ComposablesKt.set(sectionComposer, node.ComposeNode.SetResolvedCompositionLocals, rowSsc);
                // The key hash is written on insert or when the remembered value no longer equals
                // it, so an unchanged hash costs no update.
                if (rowImpl.inserting || !Intrinsics.areEqual(rowImpl.rememberedValue(), rowKeyHash)) {
                    util.StringFormatter.setCompositeKeyHash(rowKeyHash, rowImpl, rowKeyHash, node.ComposeNode.SetCompositeKeyHash);
                }
                runtime.ComposablesKt.set(sectionComposer, node.ComposeNode.SetModifier, rowMod);
                // The column takes the free width through a weight modifier built on the bare
                // Modifier, so the row's fill-width does not apply to it.
                ui.Modifier colMod = layout.ScopeReceiver.weight(modifier);
                layout.ColumnMeasurePolicy colPolicy = layout.Column.columnMeasurePolicy(layout.Arrangement.Top, ui.Alignment.Start, sectionComposer, columnFlags);
                int colKeyHash = rowImpl.compoundKeyHash;

                runtime.CompositionContext colSsc = rowImpl.currentCompositionLocalMap();
                ui.Modifier colMod2 = ui.ComposedModifier.materialize(sectionComposer, colMod);
                // Column node inside the row, weighted to take the free width
                rowImpl.startReusableNode();
                if (rowImpl.inserting) {
                    rowImpl.createNode(factory);
                } else {
                    rowImpl.useNode();
                }

                runtime.ComposablesKt.set(sectionComposer, node.ComposeNode.SetMeasurePolicy, colPolicy);
                runtime.ComposablesKt.set(sectionComposer, node.ComposeNode.SetResolvedCompositionLocals, colSsc);
                if (rowImpl.inserting || !Intrinsics.areEqual(rowImpl.rememberedValue(), colKeyHash)) {
                    util.StringFormatter.setCompositeKeyHash(colKeyHash, rowImpl, colKeyHash, node.ComposeNode.SetCompositeKeyHash);
                }
                runtime.ComposablesKt.set(sectionComposer, node.ComposeNode.SetModifier, colMod2);

                String statusLabel = ComposeHelpers.getStringRes(2131361869, sectionComposer);
                text.FontWeight titleWeight = text.FontWeight.SemiBold;
                runtime.CompositionLocal localColors = material.ColorSchemeKt.LocalColorScheme;
                runtime.ComposerImpl colImpl = (runtime.ComposerImpl) sectionComposer;
                // Only text, color and fontWeight are given: the mask 131034 leaves bits 0, 2 and
                // 5 clear, and the color comes from the theme's onSurface.
                material.Text.Text(statusLabel, null, ((material.Colors) colImpl.consume(localColors)).onSurface, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, sectionComposer, 196608, 0, 131034);

                ui.Modifier sp4 = SizeKt.height(modifier, 4);
                layout.Spacer.Spacer(sectionComposer, sp4);

                String savedLabel = ComposeHelpers.getStringRes(2131361868, sectionComposer);

                runtime.CompositionLocal localTypography = material.TypographyKt.LocalTypography;

                // The mask 65530 leaves bits 0, 2 and 16 clear, so the text, the green color and
                // the bodySmall style are given and the rest default.
                material.Text.Text(savedLabel, null, ThemeColors.green, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((material.Typography) colImpl.consume(localTypography)).bodySmall, sectionComposer, 384, 0, 65530);

                // Closes the column node opened second; the next end closes the row, so the gap
                // and switch sit in the row beside the column.
                rowImpl.end(true);

                ui.Modifier sp12 = SizeKt.width(modifier, 12);
                layout.Spacer.Spacer(sectionComposer, sp12);

                // The mask 124 sets bits 2 to 6, so modifier, thumb content, enabled, colors and
                // interaction source all take defaults, and the false passed for enabled is
                // ignored.
                SwitchKt.Switch(this.flag, this.content, null, null, false, null, null, sectionComposer, 0, 124);

                rowImpl.end(true);
                return core.Unit.INSTANCE;
            }
        }
    }
}
