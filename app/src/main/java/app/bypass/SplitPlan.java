package app.bypass;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * The FULL_TUNNEL_MINUS_HOME plan built by CidrUtils.parseSplitPlan: direct routes from the static
 * lists and the country blob, and tunnel routes that override them. The static lists ship empty;
 * the country blob supplies the direct ranges.
 */
public final class SplitPlan {
    public static final SplitPlanCompanion Companion = new SplitPlanCompanion();
    public static final ArrayList primaryTunnelCidrs = new ArrayList();
    public static final ArrayList secondaryTunnelCidrs = new ArrayList();
    public static final ArrayList primaryDirectCidrs = new ArrayList();
    public static final ArrayList secondaryDirectCidrs = new ArrayList();
    // Blob entries carry a tag; tag 1 marks a home-country direct range.
    public static final Set acceptedTags = SetsKt.setOf(1);

    public final List directRoutes;
    public final List tunnelRoutes;

    public SplitPlan(List directRoutes, List tunnelRoutes) {
        this.directRoutes = directRoutes;
        this.tunnelRoutes = tunnelRoutes;
    }

    public static final class SplitPlanCompanion {
    }
}
