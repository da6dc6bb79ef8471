/*
 * Two lazy-list item bodies, picked by $r8$classId, that each draw a status badge wired to the
 * same click callback. Case 0 shows an error icon with the server count from HeroState. The
 * default case shows a list icon with the number of routes in the tunnel info. The list icon
 * vector is built on first use and stored in IconCache.listIcon, so later compositions reuse the
 * same instance.
 */
package app.ui2;

import app.theme.ThemeColors;
import app.vpn.HeroState;
import app.vpn.TunnelInfo;
import app.vpn.ui.ComposeHelpers;
import core.Unit;
import fn.Action0;
import fn.Function3;
import graphics.canvas.Colors;
import graphics.canvas.SolidColorBrush;
import graphics.canvas.StrokeCap;
import graphics.canvas.StrokeJoin;
import icons.SeqNumbers;
import intrinsics.Intrinsics;
import lazy.ItemScope;
import paths.PathBuilder;
import runtime.Composer;
import runtime.ComposerImpl;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

public final class ListItemContent implements Function3 {
    public final Action0 $onDomainsClick;
    public final HeroState $uiState;
    public final int $r8$classId;

    /**
     * The int is the selector: 0 gives the error badge and any other value gives the route-count
     * badge.
     */
    public ListItemContent(HeroState heroState, Action0 action0, int i) {
        this.$r8$classId = i;
        this.$uiState = heroState;
        this.$onDomainsClick = action0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$r8$classId) {
            case 0:
                ItemScope item = (ItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // The body is skipped only when flags & 17 equals 16 and the composer is skipping.
                // In every other case the badge is composed, and a skip jumps straight to the
                // group end instead.
                if ((intValue & 17) != 16 || !((ComposerImpl) composer).skipping()) {
                    // Both texts come from resource ids. The detail string is formatted with
                    // serverCount as its only argument, and 48 is the flags word passed to
                    // StatusBadge.
                    ComposeHelpers.StatusBadge(SeqNumbers.getErrorIcon(), ThemeColors.error, ComposeHelpers.getStringRes(2131361913, composer), ComposeHelpers.formatResource(2131361912, new Object[]{this.$uiState.serverCount}, composer), this.$onDomainsClick, composer, 48);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ItemScope item2 = (ItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item2, "$this$item");
                // This is the same skip rule as case 0: a masked value of 16 plus a skipping
                // composer skips the body, and anything else builds the badge.
                if ((intValue2 & 17) != 16 || !((ComposerImpl) composer2).skipping()) {
                    ImageVector iconList = IconCache.listIcon;
                    // Builds the list icon once and caches it
                    if (iconList == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.List", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int defaultFillType = VectorDefaults.defaultFillType;
                        Colors.Companion.getClass();
                        long black = Colors.black;
                        SolidColorBrush brush = new SolidColorBrush(black);
                        StrokeCap.Companion.getClass();
                        StrokeJoin.Companion.getClass();
                        // The path is six closed rectangles. Three 2-by-2 squares sit at x 3 to 5,
                        // covering y 7 to 9, 11 to 13 and 15 to 17. Three 14-wide bars span x 7 to
                        // 21 in the same rows. For example, the first square runs from (3,13) to
                        // (5,13) to (5,11) to (3,11) and back.
                        PathBuilder path = new PathBuilder(2);
                        path.moveTo(3.0f, 13.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.lineTo(3.0f, 11.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(3.0f, 17.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.lineTo(3.0f, 15.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(3.0f, 9.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.lineTo(5.0f, 7.0f);
                        path.lineTo(3.0f, 7.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(7.0f, 13.0f);
                        path.horizontalLineToRelative(14.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.lineTo(7.0f, 11.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(7.0f, 17.0f);
                        path.horizontalLineToRelative(14.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.lineTo(7.0f, 15.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(7.0f, 7.0f);
                        path.verticalLineToRelative(2.0f);
                        path.horizontalLineToRelative(14.0f);
                        path.lineTo(21.0f, 7.0f);
                        path.lineTo(7.0f, 7.0f);
                        path.close();
                        // The whole path is added as a single filled path with the black solid
                        // brush before the vector is built.
                        ImageVectorBuilder.addPath(builder, path.nodes, brush);
                        iconList = builder.build();
                        // The cached value is read at the top of every call, so this store means
                        // the builder code runs only while the field is still null.
                        IconCache.listIcon = iconList;
                    }
                    long info = ThemeColors.info;
                    String stringRes = ComposeHelpers.getStringRes(2131361915, composer2);
                    TunnelInfo tunnelInfo = this.$uiState.tunnelInfo;
                    // The count is excluded routes plus included routes. For example, 3 excluded
                    // and 2 included give 5, and a null tunnelInfo gives 0.
                    int size = tunnelInfo != null ? tunnelInfo.excludedRoutes.size() + tunnelInfo.includedRoutes.size() : 0;
                    // This uses the same badge call as case 0, but with the cached list icon, the
                    // info colour and the route count as the only format argument.
                    ComposeHelpers.StatusBadge(iconList, info, stringRes, ComposeHelpers.formatResource(2131361914, new Object[]{size}, composer2), this.$onDomainsClick, composer2, 48);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
