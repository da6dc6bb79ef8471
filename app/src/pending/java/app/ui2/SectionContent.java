/*
 * Four content bodies chosen by $r8$classId, all reading one HeroState. Cases 0 to 2 each hand the
 * state to a single helper: tunnel mode summary, connection status or traffic stats. The default
 * case lays out a section card by hand. It builds a row with a cached public icon and an
 * emphasised title, then a titled subtitle, then a second row with carrier and state side by side.
 * For the error variant with a non-blank message, it adds a danger-coloured error line. Every body
 * runs unless the changed flags and the composer together allow skipping.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.c_2;

import app.theme.ThemeColors;
import app.vpn.HeroState;
import app.vpn.HeroVariant;
import app.vpn.ui.ComposeHelpers;
import app.vpn.ui.TunnelFormatters;
import com.obsatix.vpn.data.model.TunnelStats;
import core.Unit;
import fn.Function3;
import font.FontWeight;
import graphics.canvas.Colors;
import graphics.canvas.SolidColorBrush;
import graphics.canvas.StrokeCap;
import graphics.canvas.StrokeJoin;
import helpers.StringFormatter;
import icons.SeqNumbers;
import intrinsics.Intrinsics;
import layout.Arrangement;
import layout.LayoutHelpers;
import layout.MeasurePolicy;
import layout.ScopeHelpers;
import layout.SectionScope;
import layout.SpacedArrangement;
import layout.SpacerKt;
import lazy.ItemScope;
import material.IconKt;
import material.TextKt;
import material.Typography;
import material.TypographyLocals;
import node.ComposeNodes;
import node.ComposeUiNode;
import node.NodeFactory;
import node.NodeSetter;
import paths.PathBuilder;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionContext;
import runtime.CompositionLocal;
import strings.StringChecks;
import style.TextOverflow;
import text.TextStyle;
import ui.Alignment;
import ui.Alignments;
import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.VerticalAlignment;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

public final class SectionContent implements Function3 {
    public final HeroState $uiState;
    public final int $r8$classId;

    /**
     * The int is the selector: 0, 1 and 2 choose the helper-backed items and any other value
     * chooses the hand-built card.
     */
    public SectionContent(HeroState heroState, int i) {
        this.$r8$classId = i;
        this.$uiState = heroState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$r8$classId) {
            case 0:
                ItemScope item = (ItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // This skip rule is the same in all four branches. The body is skipped only when
                // flags & 17 equals 16 and the composer is skipping, and the skip jumps to the
                // group end.
                if ((intValue & 17) != 16 || !((ComposerImpl) composer).skipping()) {
                    HeroState uiState = this.$uiState;
                    ComposeHelpers.TunnelModeSummary(uiState, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ItemScope item2 = (ItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item2, "$this$item");
                if ((intValue2 & 17) != 16 || !((ComposerImpl) composer2).skipping()) {
                    HeroState uiState2 = this.$uiState;
                    ComposeHelpers.ConnectionStatusContent(uiState2, composer2, 0);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ItemScope item3 = (ItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item3, "$this$item");
                if ((intValue3 & 17) != 16 || !((ComposerImpl) composer3).skipping()) {
                    HeroState uiState3 = this.$uiState;
                    ComposeHelpers.TrafficStatsCard(uiState3, composer3, 0);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // This branch receives a SectionScope rather than an ItemScope, so this selector
                // must be used as section card content, not as a list item. The null check names
                // that receiver.
                SectionScope ChameleonSectionCard = (SectionScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(ChameleonSectionCard, "$this$ChameleonSectionCard");
                if ((intValue4 & 17) != 16 || !((ComposerImpl) composer4).skipping()) {
                    Alignment.Companion.getClass();
                    VerticalAlignment centerVertically = Alignments.centerVertically;
                    ModifierCompanion companion = Modifier.Companion;
                    // The first row uses start arrangement with vertical centring. 48 is the flags
                    // word passed along with it.
                    MeasurePolicy measurePolicyA = LayoutHelpers.rowMeasurePolicy(Arrangement.start, centerVertically, composer4, 48);
                    ComposerImpl composerImpl = (ComposerImpl) composer4;
                    // The compound key hash and composition context are read before the node
                    // starts, so both describe this call site and can be written onto the node
                    // below.
                    int i4 = composerImpl.compoundKeyHash;
                    CompositionContext compositionContextCompositionContext = composerImpl.compositionContext();
                    Modifier modifierD = ComposedModifiers.materialize(composer4, companion);
                    ComposeUiNode.Companion.getClass();
                    NodeFactory constructor = ComposeNodes.constructor;
                    // startNode opens the row node. When inserting, a new node is created from the
                    // constructor; otherwise the existing node is reused. The node stays open
                    // until the end(true) after the title text.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    // Measure policy, context, compound key and modifier are written to the node
                    // in this order. The second row below repeats the same order with the same
                    // setters.
                    NodeSetter setMeasurePolicy = ComposeNodes.setMeasurePolicy;
                    ComposablesKt.setNodeValue(composer4, setMeasurePolicy, measurePolicyA);
                    NodeSetter setContext = ComposeNodes.setContext;
                    ComposablesKt.setNodeValue(composer4, setContext, compositionContextCompositionContext);
                    NodeSetter setCompoundKey = ComposeNodes.setCompoundKey;
                    // The key is written only when inserting, or when the next slot holds
                    // something other than the current hash. An unchanged key therefore triggers
                    // no update.
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), Integer.valueOf(i4))) {
                        StringFormatter.updateCompoundKey(i4, composerImpl, i4, setCompoundKey);
                    }
                    NodeSetter setModifier = ComposeNodes.setModifier;
                    ComposablesKt.setNodeValue(composer4, setModifier, modifierD);
                    ImageVector imageVectorGetPublic = SeqNumbers.publicIcon;
                    // Builds the public icon once and caches it
                    if (imageVectorGetPublic == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Public", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = VectorDefaults.defaultFillType;
                        Colors.Companion.getClass();
                        long black = Colors.black;
                        SolidColorBrush brush = new SolidColorBrush(black);
                        StrokeCap.Companion.getClass();
                        StrokeJoin.Companion.getClass();
                        // The first subpath approximates a circle of radius 10 around (12,12) with
                        // four cubic arcs, going from (12,2) to (2,12), (12,22), (22,12) and back.
                        // The two later closed subpaths start at (11,19.93) and (17.9,17.39).
                        PathBuilder path = new PathBuilder(2);
                        path.moveTo(12.0f, 2.0f);
                        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        path.close();
                        path.moveTo(11.0f, 19.93f);
                        path.curveToRelative(-3.95f, -0.49f, -7.0f, -3.85f, -7.0f, -7.93f);
                        path.curveToRelative(0.0f, -0.62f, 0.08f, -1.21f, 0.21f, -1.79f);
                        path.lineTo(9.0f, 15.0f);
                        path.verticalLineToRelative(1.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.verticalLineToRelative(1.93f);
                        path.close();
                        path.moveTo(17.9f, 17.39f);
                        path.curveToRelative(-0.26f, -0.81f, -1.0f, -1.39f, -1.9f, -1.39f);
                        path.horizontalLineToRelative(-1.0f);
                        path.verticalLineToRelative(-3.0f);
                        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                        path.lineTo(8.0f, 12.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        path.lineTo(11.0f, 7.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.verticalLineToRelative(-0.41f);
                        path.curveToRelative(2.93f, 1.19f, 5.0f, 4.06f, 5.0f, 7.41f);
                        path.curveToRelative(0.0f, 2.08f, -0.8f, 3.97f, -2.1f, 5.39f);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, brush);
                        // The built vector goes into SeqNumbers.publicIcon and the local in one
                        // assignment, so this call and later ones draw the same instance.
                        imageVectorGetPublic = SeqNumbers.publicIcon = builder.build();
                    }
                    long primary = ThemeColors.primary;
                    // The icon is tinted with the theme's primary colour and has a null content
                    // description.
                    IconKt.Icon(imageVectorGetPublic, null, null, primary, composer4, 3120, 4);
                    // f2 is 10 and is reused for three of the four spacers. The spacer after the
                    // first row uses 14 instead.
                    float f2 = 10;
                    SpacerKt.Spacer(composer4, c_2.k(companion, f2));
                    String stringRes = ComposeHelpers.getStringRes(2131361861, composer4);
                    CompositionLocal j1 = TypographyLocals.localTypography;
                    // The typography comes from the composition local, so the title follows
                    // whatever theme is provided above this card. The same local supplies the body
                    // style for the error text.
                    TextStyle titleStyle = ((Typography) composerImpl.consume(j1)).titleStyle;
                    FontWeight.Companion.getClass();
                    // FontWeight.emphasis overrides the weight carried by titleStyle, and the
                    // other arguments keep their defaults.
                    TextKt.Text(stringRes, null, 0L, 0L, null, FontWeight.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer4, 196608, 0, 65502);
                    // end(true) closes the icon-and-title row node. The following spacer, subtitle
                    // and second row sit outside that row.
                    composerImpl.end(true);
                    SpacerKt.Spacer(composer4, c_2.b(companion, 14));
                    String stringRes2 = ComposeHelpers.getStringRes(2131361852, composer4);
                    // A group with a fixed key wraps the conditional resource read, so the slots
                    // used by that read stay in their own group whether or not it happens.
                    composerImpl.startGroup(-2087467617);
                    String subtitle = this.$uiState.subtitle;
                    // When HeroState has no subtitle, a resource string takes its place. An empty
                    // but non-null subtitle is shown as it is.
                    if (subtitle == null) {
                        subtitle = ComposeHelpers.getStringRes(2131361853, composer4);
                    }
                    composerImpl.end(false);
                    ComposeHelpers.TitledText(stringRes2, subtitle, null, composer4, 0, 4);
                    SpacerKt.Spacer(composer4, c_2.b(companion, f2));
                    // The second row fills the available width, places its children 12 units apart
                    // and aligns them to the top. It is opened with the same node sequence as the
                    // first row.
                    FillElement fillElement = c_2.a;
                    SpacedArrangement spacedArrangement = new SpacedArrangement(12);
                    MeasurePolicy measurePolicyA2 = LayoutHelpers.rowMeasurePolicy(spacedArrangement, Alignments.top, composer4, 6);
                    int i8 = composerImpl.compoundKeyHash;
                    CompositionContext compositionContextCompositionContext2 = composerImpl.compositionContext();
                    Modifier modifierD2 = ComposedModifiers.materialize(composer4, fillElement);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposablesKt.setNodeValue(composer4, setMeasurePolicy, measurePolicyA2);
                    ComposablesKt.setNodeValue(composer4, setContext, compositionContextCompositionContext2);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), Integer.valueOf(i8))) {
                        StringFormatter.updateCompoundKey(i8, composerImpl, i8, setCompoundKey);
                    }
                    ComposablesKt.setNodeValue(composer4, setModifier, modifierD2);
                    // Each of the two cells gets the same weight modifier, so carrier and state
                    // divide the row between them.
                    Modifier weighted = ScopeHelpers.weighted(companion);
                    String stringRes3 = ComposeHelpers.getStringRes(2131361867, composer4);
                    TunnelStats tunnelStats = this.$uiState.tunnelStats;
                    // The carrier falls back in two steps before formatting. An empty value from
                    // tunnelStats is replaced by carrierFallback, and a null fallback becomes an
                    // empty string. For example, "" with a null fallback passes "" to
                    // formatCarrier. A blank but non-empty carrier such as " " is kept.
                    String carrier = tunnelStats.getCarrier();
                    if (carrier.length() == 0) {
                        carrier = this.$uiState.carrierFallback;
                        if (carrier == null) {
                            carrier = "";
                        }
                    }
                    ComposeHelpers.TitledText(stringRes3, TunnelFormatters.formatCarrier(carrier), weighted, composer4, 0, 0);
                    Modifier weighted2 = ScopeHelpers.weighted(companion);
                    String stringRes4 = ComposeHelpers.getStringRes(2131361849, composer4);
                    String state = tunnelStats.getState();
                    // A blank state such as "" or "  " is shown as an em dash; any other state is
                    // shown as it is.
                    ComposeHelpers.TitledText(stringRes4, StringChecks.isBlank(state) ? "—" : state, weighted2, composer4, 0, 0);
                    // This closes the carrier-and-state row node opened above.
                    composerImpl.end(true);
                    // The error line appears only for the ERROR variant, and only when
                    // errorMessage is non-null and not blank. Otherwise the card ends after the
                    // second row.
                    if (this.$uiState.variant == HeroVariant.ERROR) {
                        String errorMessage = this.$uiState.errorMessage;
                        if (errorMessage != null && !StringChecks.isBlank(errorMessage)) {
                            SpacerKt.Spacer(composer4, c_2.b(companion, f2));
                            long danger = ThemeColors.danger;
                            TextStyle bodyStyle = ((Typography) composerImpl.consume(j1)).bodyStyle;
                            TextOverflow.Companion.getClass();
                            // The text is read again from errorMessage on the state, the same
                            // field checked just above. It is drawn with the danger colour and
                            // body style.
                            TextKt.Text(this.$uiState.errorMessage, null, danger, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, bodyStyle, composer4, 384, 3120, 55290);
                        }
                    }
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
