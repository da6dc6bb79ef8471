/*
 * Composable body for a section card inside a column. It emits a row holding a tinted icon box and
 * a bold title, then stacked text lines for the current state, a selected-of-total summary and a
 * mode line. Layout nodes are opened with startReusableNode and closed with end(true) in strict
 * nesting: the icon box closes first, then the row, and the remaining spacers and texts land
 * directly in the caller's column. The captured flags, HeroState and accent color choose labels
 * and tint. The tune icon vector is built once and kept in a static field on LogScreen.
 */
package app.ui2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;

import app.vpn.HeroState;
import font.FontWeight;
import functions.Function3;
import graphics.Color;
import graphics.SolidColor;
import graphics.canvas.StrokeCap;
import graphics.canvas.StrokeJoin;
import jvminternal.Intrinsics;
import kotlinbase.Unit;
import layout.Arrangement;
import layout.BoxKt;
import layout.ColumnScope;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.Spacer;
import material.Icon;
import material.LocalTypography;
import material.TextKt;
import material.Typography;
import measure.MeasurePolicy;
import node.ComposeUiNode;
import node.ComposeUiNodeFns;
import node.NodeConstructor;
import node.NodeSetter;
import path.PathBuilder;
import resources.StatusLabels;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocalMap;
import runtime.ProvidableCompositionLocal;
import shape.RoundedCornerShapes;
import support.StringFormatter;
import text.TextStyle;
import app.theme.ThemeColors;
import ui.Alignment;
import ui.AlignmentPresets;
import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.VerticalAlignment;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

public final class ChameleonSectionCardContent implements Function3 {
    public final boolean isActive;
    public final boolean isPaused;
    /**
     * Read for selectedCount and isIncludeMode when the texts are built.
     */
    public final HeroState uiState;
    /**
     * Total shown as the second format argument of the summary.
     */
    public final int itemCount;
    /**
     * Packed color used for the box tint, the icon and the summary text.
     */
    public final long accentColor;

    public ChameleonSectionCardContent(boolean isActive, boolean isPaused, HeroState uiState, int itemCount, long accentColor) {
        this.isActive = isActive;
        this.isPaused = isPaused;
        this.uiState = uiState;
        this.itemCount = itemCount;
        this.accentColor = accentColor;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ColumnScope $this$ChameleonSectionCard = (ColumnScope) p0;
        Composer $composer = (Composer) p1;
        // $changed carries the caller's change bits; only bits 0 and 4 are tested below.
        int $changed = ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter($this$ChameleonSectionCard, "$this$ChameleonSectionCard");
        ComposerImpl skippingComposer;
        // Skips only when bit 4 is set, bit 0 is clear and the composer is skipping. For example,
        // 16 gives 16 & 0x11 = 16 and may skip, while 17 gives 17 and always recomposes.
        if (($changed & 0x11) == 16 && (skippingComposer = (ComposerImpl) $composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Alignment.Companion.getClass();
            VerticalAlignment centerVertically = AlignmentPresets.CenterVertically;
            ModifierCompanion companion = Modifier.Companion;
            // Row children are laid out from the start and centered vertically.
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, $composer, 48);
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            int key1 = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifiers.materialize($composer, companion);
            ComposeUiNode.Companion.getClass();
            NodeConstructor composeNode = ComposeUiNodeFns.Constructor;
            // Opens the row node, which stays open until the end(true) after the title, so the
            // box, spacer and title become its children.
            composerImpl.startReusableNode();
            // On first composition a new node is created; on recomposition the node already in
            // this slot is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNode);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeFns.SetMeasurePolicy;
            ComposablesKt.set($composer, setMeasurePolicy, measurePolicy);
            NodeSetter setLocalMap = ComposeUiNodeFns.SetResolvedCompositionLocals;
            ComposablesKt.set($composer, setLocalMap, localMap);
            NodeSetter setCompositeKeyHash = ComposeUiNodeFns.SetCompositeKeyHash;
            // The composite key hash is written only when inserting or when the remembered value
            // differs from key1, which avoids a redundant node update.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), key1)) {
                StringFormatter.setCompositeKeyHash(key1, composerImpl, key1, setCompositeKeyHash);
            }
            NodeSetter setModifier = ComposeUiNodeFns.SetModifier;
            ComposablesKt.set($composer, setModifier, modifier);
            Modifier modifier2 = SizeKt.h(companion, 38);
            long accentColor = this.accentColor;
            float n = 12;
            // The box background is a 0.14 copy of the accent color, with corners rounded by n,
            // which is 12.
            Modifier modifier3 = BackgroundKt.b(modifier2, Color.copy(accentColor, 0.14F), RoundedCornerShapes.rounded(n));
            // Box content is centered, so the icon sits in the middle of the tinted box.
            MeasurePolicy contentAlignment = BoxKt.boxMeasurePolicy(AlignmentPresets.Center, false);
            int key2 = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifier2_2 = ComposedModifiers.materialize($composer, modifier3);
            // Opens the box node nested inside the row, using the same create-or-reuse rule as the
            // row.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNode);
            } else {
                composerImpl.useNode();
            }
            ComposablesKt.set($composer, setMeasurePolicy, contentAlignment);
            ComposablesKt.set($composer, setLocalMap, localMap2);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), key2)) {
                StringFormatter.setCompositeKeyHash(key2, composerImpl, key2, setCompositeKeyHash);
            }
            ComposablesKt.set($composer, setModifier, modifier2_2);
            // The tune icon is built once and cached for later compositions.
            ImageVector tuneIcon = LogScreen.tuneIcon;
            // The vector is built only while the static field is still null. Every later
            // composition that reads LogScreen.tuneIcon reuses the stored instance.
            if (tuneIcon == null) {
                // Declares a 24 by 24 vector with a 24 by 24 viewport, so the path coordinates
                // below are in viewport units.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Tune", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DefaultFillType;
                Color.Companion.getClass();
                long black = Color.Black;
                // The stored vector has a solid black fill; the accent color is supplied
                // separately to Icon.render.
                SolidColor b = new SolidColor(black);
                StrokeCap.Companion.getClass();
                StrokeJoin.Companion.getClass();
                // Six closed subpaths follow, each begun by moveTo and ended by close. Relative
                // commands move from the previous point, for example moveTo(3,17) then
                // verticalLineToRelative(2) reaches (3,19).
                PathBuilder $this$Tune = new PathBuilder(2);
                $this$Tune.moveTo(3.0F, 17.0F);
                $this$Tune.verticalLineToRelative(2.0F);
                $this$Tune.horizontalLineToRelative(6.0F);
                $this$Tune.verticalLineToRelative(-2.0F);
                $this$Tune.lineTo(3.0F, 17.0F);
                $this$Tune.close();
                $this$Tune.moveTo(3.0F, 5.0F);
                $this$Tune.verticalLineToRelative(2.0F);
                $this$Tune.horizontalLineToRelative(10.0F);
                $this$Tune.lineTo(13.0F, 5.0F);
                $this$Tune.lineTo(3.0F, 5.0F);
                $this$Tune.close();
                $this$Tune.moveTo(13.0F, 21.0F);
                $this$Tune.verticalLineToRelative(-2.0F);
                $this$Tune.horizontalLineToRelative(8.0F);
                $this$Tune.verticalLineToRelative(-2.0F);
                $this$Tune.horizontalLineToRelative(-8.0F);
                $this$Tune.verticalLineToRelative(-2.0F);
                $this$Tune.horizontalLineToRelative(-2.0F);
                $this$Tune.verticalLineToRelative(6.0F);
                $this$Tune.horizontalLineToRelative(2.0F);
                $this$Tune.close();
                $this$Tune.moveTo(7.0F, 9.0F);
                $this$Tune.verticalLineToRelative(2.0F);
                $this$Tune.lineTo(3.0F, 11.0F);
                $this$Tune.verticalLineToRelative(2.0F);
                $this$Tune.horizontalLineToRelative(4.0F);
                $this$Tune.verticalLineToRelative(2.0F);
                $this$Tune.horizontalLineToRelative(2.0F);
                $this$Tune.lineTo(9.0F, 9.0F);
                $this$Tune.lineTo(7.0F, 9.0F);
                $this$Tune.close();
                $this$Tune.moveTo(21.0F, 13.0F);
                $this$Tune.verticalLineToRelative(-2.0F);
                $this$Tune.lineTo(11.0F, 11.0F);
                $this$Tune.verticalLineToRelative(2.0F);
                $this$Tune.horizontalLineToRelative(10.0F);
                $this$Tune.close();
                $this$Tune.moveTo(15.0F, 9.0F);
                $this$Tune.horizontalLineToRelative(2.0F);
                $this$Tune.lineTo(17.0F, 7.0F);
                $this$Tune.horizontalLineToRelative(4.0F);
                $this$Tune.lineTo(21.0F, 5.0F);
                $this$Tune.horizontalLineToRelative(-4.0F);
                $this$Tune.lineTo(17.0F, 3.0F);
                $this$Tune.horizontalLineToRelative(-2.0F);
                $this$Tune.verticalLineToRelative(6.0F);
                $this$Tune.close();
                // All six subpaths go into one path with the black fill, so the icon is a single
                // filled shape.
                ImageVectorBuilder.addPath(builder, $this$Tune.nodes, b);
                tuneIcon = builder.build();
                LogScreen.tuneIcon = tuneIcon;
            }
            // Draws the cached vector in the accent color, passing the same ImageVector instance
            // on every recomposition.
            Icon.render(tuneIcon, null, SizeKt.h(companion, 20), accentColor, $composer, 432, 0);
            // Closes the box node opened above; the next end(true) closes the row.
            composerImpl.end(true);
            float spacing = 11;
            // A gap of 11 separates the icon box from the title inside the row.
            Spacer.render($composer, SizeKt.k(companion, spacing));
            String toggleOnTitle = StatusLabels.stringResource(2131361837, $composer);
            ProvidableCompositionLocal localTypography = LocalTypography.instance;
            ComposerImpl typographyComposer = (ComposerImpl) $composer;
            // Typography is read from the composition local each time a style is needed.
            TextStyle titleStyle = ((Typography) typographyComposer.consume(localTypography)).titleMedium;
            FontWeight.Companion.getClass();
            // The title is forced to SemiBold on top of the titleMedium style.
            TextKt.render(toggleOnTitle, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, $composer, 196608, 0, 65502);
            // Closes the row; everything after this point is a child of the caller's column, not
            // of the row.
            composerImpl.end(true);
            Spacer.render($composer, SizeKt.b(companion, n));
            // isActive takes priority over isPaused. Active selects the first id, paused but not
            // active selects the second, and neither selects the third. All three render in
            // ThemeColors.Success.
            String stateLabel = StatusLabels.stringResource(
                    isActive ? 2131361834 : isPaused ? 2131361833 : 2131361832, $composer);
            long successColor = ThemeColors.Success;
            TextKt.render(stateLabel, null, successColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((Typography) typographyComposer.consume(localTypography)).bodyMedium, $composer, 384, 0, 65530);
            Spacer.render($composer, SizeKt.b(companion, spacing));
            Object[] formatArgs = new Object[2];
            HeroState state = uiState;
            // The summary's format arguments are HeroState.selectedCount and the captured
            // itemCount, for example 3 and 10.
            formatArgs[0] = state.selectedCount;
            formatArgs[1] = itemCount;
            String summary = StatusLabels.stringResource(2131361831, formatArgs, $composer);
            TextStyle bodyLarge = ((Typography) typographyComposer.consume(localTypography)).bodyLarge;
            TextKt.render(summary, null, this.accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodyLarge, $composer, 0, 0, 65530);
            Spacer.render($composer, SizeKt.b(companion, 5));
            String uM1;
            if (state.isIncludeMode) {
                // Each branch runs in its own replace group with a distinct key, so flipping
                // isIncludeMode replaces the group's slots instead of reusing the other branch's.
                composerImpl.startReplaceGroup(345570693);
                uM1 = StatusLabels.stringResource(2131361835, $composer);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(345646147);
                uM1 = StatusLabels.stringResource(2131361836, $composer);
                composerImpl.end(false);
            }
            TextKt.render(uM1, null, successColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((Typography) typographyComposer.consume(localTypography)).bodySmall, $composer, 384, 0, 65530);
        }
        // Returns Unit whether the body was skipped or rendered.
        return Unit.INSTANCE;
    }
}
