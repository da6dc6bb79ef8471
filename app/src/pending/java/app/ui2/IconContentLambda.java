/*
 * Renders three kinds of composable content, picked by kind: a routing description for a lazy list
 * item, a bug report action row, and the icon, spacer and label inside a refresh text button. Each
 * branch first checks the changed flags and skips its group when nothing changed. Otherwise it
 * casts captured to the type that branch needs and composes. The two icons are built from path
 * commands on first use and kept in static fields, so later compositions reuse the same
 * ImageVector.
 */
package app.ui2;

import androidx.compose.foundation.layout.SizeKt;
import app.routing.RoutingUtils;
import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;
import graphics.canvas.Color;
import graphics.canvas.SolidColorBrush;
import intrinsics.Intrinsics;

// Composable lambdas: routing description item, bug report action item and refresh button content
public final class IconContentLambda implements functions.Function3 {
    /**
     * Chooses the branch: 0 gives the routing description, 1 the bug report row, and any other
     * value the refresh button content.
     */
    public final int kind;
    /**
     * Its type depends on kind: RoutingListUiState for 0, an Action0 click handler for 1, and
     * EntitlementUiState otherwise; a mismatch fails with ClassCastException at the cast.
     */
    public final Object captured;

    public IconContentLambda(int type, Object captured) {
        this.kind = type;
        this.captured = captured;
    }

    /**
     * Returns Unit in every branch, whether it skipped or composed.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (this.kind) {
            case 0: {
                lazy.LazyItemScope itemScope = (lazy.LazyItemScope) scope;
                runtime.Composer footerComposer = (runtime.Composer) composer;
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // Skips only when the flags masked with 0x11 equal 16 and the composer reports
                // skipping; flags 16 or 18 can skip, while 17 always composes.
                if ((((((Number) flags).intValue() & 0x11) == 16) && ((runtime.ComposerImpl) footerComposer).getSkipping())) {
                    runtime.ComposerImpl footerImpl = (runtime.ComposerImpl) footerComposer;
                    footerImpl.skipToGroupEnd();
                } else {
                    // Composes the description from the state captured when this lambda was built,
                    // not from any newer state.
                    RoutingListUiState savedState = (RoutingListUiState) this.captured;
                    RoutingUtils.RoutingDescription(savedState, footerComposer, 0);
                }
                return core.Unit.INSTANCE;
            }
            case 1: {
                lazy.LazyItemScope itemScope = (lazy.LazyItemScope) scope;
                runtime.Composer diagnosticComposer = (runtime.Composer) composer;
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((((((Number) flags).intValue() & 0x11) == 16) && ((runtime.ComposerImpl) diagnosticComposer).getSkipping())) {
                    runtime.ComposerImpl diagnosticImpl = (runtime.ComposerImpl) diagnosticComposer;
                    diagnosticImpl.skipToGroupEnd();
                } else {
                    // Build the icon once and cache it
                    vector.ImageVector savedIcon = icons.IconCache.bugReport;
                    // A null cache means the icon has not been built yet; once it is stored, this
                    // block is passed over for as long as the static field holds it.
                    if (savedIcon == null) {
                        // Name, 24 dp default size and a 24 by 24 viewport; the mask 96 sets bits
                        // 5 and 6, so the tint color and blend mode take their defaults and the 0L
                        // and 0 passed for them are ignored.
                        vector.ImageVectorBuilder vectorBuilder = new vector.ImageVectorBuilder("Filled.BugReport", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int vectorDefault = vector.VectorDefaults.DefaultFillType;
                        long baseColor = Color.Black;
                        SolidColorBrush brush = new SolidColorBrush(baseColor);
                        path.PathBuilder pathBuilder = new path.PathBuilder(2);
                        // Outer outline, drawn from (20, 8) and closed back there.
                        pathBuilder.moveTo(20.0f, 8.0f);
                        pathBuilder.horizontalLineToRelative(-2.81f);
                        pathBuilder.curveToRelative(-0.45f, -0.78f, -1.07f, -1.45f, -1.82f, (-1.96f));
                        pathBuilder.lineTo(17.0f, 4.41f);
                        pathBuilder.lineTo(15.59f, 3.0f);
                        pathBuilder.lineToRelative((-2.17f), 2.17f);
                        pathBuilder.curveTo(12.96f, 5.06f, 12.49f, 5.0f, 12.0f, 5.0f);
                        pathBuilder.curveToRelative((-0.49f), 0.0f, (-0.96f), 0.06f, (-1.41f), 0.17f);
                        pathBuilder.lineTo(8.41f, 3.0f);
                        pathBuilder.lineTo(7.0f, 4.41f);
                        pathBuilder.lineToRelative(1.62f, 1.63f);
                        pathBuilder.curveTo(7.88f, 6.55f, 7.26f, 7.22f, 6.81f, 8.0f);
                        pathBuilder.lineTo(4.0f, 8.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(2.09f);
                        pathBuilder.curveToRelative((-0.05f), 0.33f, (-0.09f), 0.66f, (-0.09f), 1.0f);
                        pathBuilder.verticalLineToRelative(1.0f);
                        pathBuilder.lineTo(4.0f, 12.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineToRelative(1.0f);
                        pathBuilder.curveToRelative(0.0f, 0.34f, 0.04f, 0.67f, 0.09f, 1.0f);
                        pathBuilder.lineTo(4.0f, 16.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(2.81f);
                        pathBuilder.curveToRelative(1.04f, 1.79f, 2.97f, 3.0f, 5.19f, 3.0f);
                        pathBuilder.reflectiveCurveToRelative(4.15f, (-1.21f), 5.19f, (-3.0f));
                        pathBuilder.lineTo(20.0f, 18.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.horizontalLineToRelative(-2.09f);
                        pathBuilder.curveToRelative(0.05f, (-0.33f), 0.09f, (-0.66f), 0.09f, (-1.0f));
                        pathBuilder.verticalLineToRelative(-1.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.verticalLineToRelative(-1.0f);
                        pathBuilder.curveToRelative(0.0f, (-0.34f), (-0.04f), (-0.67f), (-0.09f), (-1.0f));
                        pathBuilder.lineTo(20.0f, 10.0f);
                        pathBuilder.lineTo(20.0f, 8.0f);
                        pathBuilder.close();
                        // Two 4 by 2 subpaths, spanning x 10 to 14 and y 14 to 16 and then y 10 to
                        // 12, added to the same path after the outline.
                        pathBuilder.moveTo(14.0f, 16.0f);
                        pathBuilder.horizontalLineToRelative((-4.0f));
                        pathBuilder.verticalLineToRelative((-2.0f));
                        pathBuilder.horizontalLineToRelative(4.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(14.0f, 12.0f);
                        pathBuilder.horizontalLineToRelative((-4.0f));
                        pathBuilder.verticalLineToRelative((-2.0f));
                        pathBuilder.horizontalLineToRelative(4.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        // All nodes, the outline and both subpaths, go into one path with the
                        // black brush before the vector is built.
                        vector.ImageVectorBuilder.addPath(vectorBuilder, pathBuilder.nodes, brush);
                        savedIcon = vectorBuilder.build();
                        // Storing the built vector makes the next composition, in any instance,
                        // take the cached icon.
                        icons.IconCache.bugReport = savedIcon;
                    }
                    // Title and detail come from two string resources looked up through the
                    // current composer.
                    String titleText = ComposeHelpers.getStringRes(2131361917, diagnosticComposer);
                    String detailText = ComposeHelpers.getStringRes(2131361916, diagnosticComposer);
                    functions.Action0 diagnosticAction = (functions.Action0) this.captured;
                    // The captured Action0 becomes the row's click action; the row is tinted with
                    // the theme blue, and 48 is the changed flags.
                    ComposeHelpers.ActionRow(savedIcon, ThemeColors.blue, titleText, detailText, diagnosticAction, diagnosticComposer, 48);
                }
                return core.Unit.INSTANCE;
            }
            default: {
                // Receiver of the TextButton content; the three children below are emitted into it
                // in order: icon, 8 dp spacer, label.
                layout.ScopeReceiver refreshScope = (layout.ScopeReceiver) scope;
                runtime.Composer refreshComposer = (runtime.Composer) composer;
                Intrinsics.checkNotNullParameter(refreshScope, "$this$TextButton");
                if ((((((Number) flags).intValue() & 0x11) == 16) && ((runtime.ComposerImpl) refreshComposer).getSkipping())) {
                    runtime.ComposerImpl refreshImpl = (runtime.ComposerImpl) refreshComposer;
                    refreshImpl.skipToGroupEnd();
                } else {
                    // Build the icon once and cache it
                    vector.ImageVector savedIcon = RefreshIcons.refresh;
                    // Built the same way as the bug icon, from a single closed outline.
                    if (savedIcon == null) {
                        vector.ImageVectorBuilder imageBuilder = new vector.ImageVectorBuilder("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int vectorDefault2 = vector.VectorDefaults.DefaultFillType;
                        long baseColor = Color.Black;
                        SolidColorBrush brush = new SolidColorBrush(baseColor);
                        path.PathBuilder pathBuilder = new path.PathBuilder(2);
                        pathBuilder.moveTo(17.65f, 6.35f);
                        pathBuilder.curveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                        pathBuilder.curveToRelative((-4.42f), 0.0f, (-7.99f), 3.58f, (-7.99f), 8.0f);
                        pathBuilder.reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f);
                        pathBuilder.curveToRelative(3.73f, 0.0f, 6.84f, (-2.55f), 7.73f, (-6.0f));
                        pathBuilder.horizontalLineToRelative((-2.08f));
                        pathBuilder.curveToRelative((-0.82f), 2.33f, (-3.04f), 4.0f, (-5.65f), 4.0f);
                        pathBuilder.curveToRelative((-3.31f), 0.0f, (-6.0f), (-2.69f), (-6.0f), (-6.0f));
                        pathBuilder.reflectiveCurveToRelative(2.69f, (-6.0f), 6.0f, (-6.0f));
                        pathBuilder.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        pathBuilder.lineTo(13.0f, 11.0f);
                        pathBuilder.horizontalLineToRelative(7.0f);
                        pathBuilder.verticalLineTo(4.0f);
                        pathBuilder.lineToRelative((-2.35f), 2.35f);
                        pathBuilder.close();
                        vector.ImageVectorBuilder.addPath(imageBuilder, pathBuilder.nodes, brush);
                        savedIcon = imageBuilder.build();
                        RefreshIcons.refresh = savedIcon;
                    }
                    runtime.Composer buttonComposer = refreshComposer;
                    // No content description is passed; the mask 12 sets bits 2 and 3, so the
                    // modifier and tint use defaults.
                    material.Icon.Icon(savedIcon, null, null, 0L, buttonComposer, 48, 12);

                    ui.ModifierCompanion spacerMod = ui.Modifier.Companion;
                    ui.Modifier sp8 = SizeKt.width(spacerMod, 8);
                    layout.Spacer.Spacer(buttonComposer, sp8);

                    // The status is read from the captured state on each composition of this
                    // branch.
                    com.obsatix.vpn.data.EntitlementStatus refreshStatus = ((com.obsatix.vpn.data.EntitlementUiState) this.captured).status;
                    com.obsatix.vpn.data.EntitlementStatus unavailable = com.obsatix.vpn.data.EntitlementStatus.UNAVAILABLE;
                    // The label depends only on whether the status is UNAVAILABLE: that status
                    // picks one string resource, and every other status picks the second.
                    String textLabel = ComposeHelpers.getStringRes(refreshStatus == unavailable ? 2131361906 : 2131361904, buttonComposer);

                    // The mask 131070 sets every bit from 1 to 16, so only the label is given and
                    // all other Text parameters take defaults.
                    material.Text.Text(textLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, buttonComposer, 0, 0, 131070);
                }
                return core.Unit.INSTANCE;
            }
        }
    }
}
