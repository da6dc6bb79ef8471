/*
 * Immutable snapshot of the app-routing screen state: loading and failure flags, the installed app
 * list, the selected and recommended package names, and a revision counter. A state comes from the
 * full constructor, from the mask constructor that fills defaults, or from copy, which keeps the
 * source's installed list and recommended set and replaces only the fields its mask allows. equals
 * and hashCode cover all six fields, so two states that differ only in revision are unequal.
 */
package app.ui2;

import com.obsatix.vpn.data.SeedPackages;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AppRoutingUiState {
    public final boolean isLoading;
    public final List installedApps;
    public final Set<String> selectedPackages;
    public final Set<String> recommendedPackages;
    /**
     * Part of equality and hashing, so a state with a new revision compares unequal even when
     * every set and list matches.
     */
    public final long revision;
    public final boolean loadFailed;

    /**
     * Only the list and the two sets are checked for null; the booleans and the revision accept
     * any value.
     */
    public AppRoutingUiState(boolean isLoading, List installedApps, Set<String> selectedPackages, Set<String> recommendedPackages, long revision, boolean loadFailed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(installedApps, "installedApps");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedPackages, "selectedPackages");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendedPackages, "recommendedPackages");
        this.isLoading = isLoading;
        this.installedApps = installedApps;
        this.selectedPackages = selectedPackages;
        this.recommendedPackages = recommendedPackages;
        this.revision = revision;
        this.loadFailed = loadFailed;
    }

    /**
     * Mask constructor. Bit 1 sets isLoading to true. Bits 2, 4, 8 and 16 replace the list,
     * selected set, recommended set and revision with an empty list, an empty set,
     * RecommendedPackages.DEFAULT and 0. loadFailed is always false. Mask 31 gives a loading state
     * with every default; mask 0 uses every argument and isLoading false.
     */
    public AppRoutingUiState(List list, Set set, LinkedHashSet linkedHashSet, long revision, int i) {
        // Worked case: mask 6 (2 | 4) with revision 3 gives isLoading false, an empty list, an
        // empty selected set, the given linkedHashSet and revision 3.
        this((i & 1) != 0, (i & 2) != 0 ? kotlin.collections.EmptyList.INSTANCE : list, (i & 4) != 0 ? kotlin.collections.EmptySet.INSTANCE : set, (i & 8) != 0 ? SeedPackages.SEEDS : linkedHashSet, (i & 16) != 0 ? 0L : revision, false);
    }

    /**
     * A set mask bit keeps the source's value and a clear bit takes the argument: 1 isLoading, 4
     * selectedPackages, 16 revision, 32 loadFailed. For example, i = 49 (1 | 16 | 32) with set S
     * replaces only selectedPackages. Bits 2 and 8 have no effect, because installedApps and
     * recommendedPackages are always copied from the source.
     */
    public static AppRoutingUiState copy(AppRoutingUiState appRoutingUiState, boolean isLoading, Set set, long revision, boolean loadFailed, int i) {
        boolean newLoading = (i & 1) != 0 ? appRoutingUiState.isLoading : isLoading;
        List list = appRoutingUiState.installedApps;
        Set newSelected = (i & 4) != 0 ? appRoutingUiState.selectedPackages : set;
        Set recommended = appRoutingUiState.recommendedPackages;
        long newRevision = (i & 16) != 0 ? appRoutingUiState.revision : revision;
        boolean newLoadFailed = (i & 32) != 0 ? appRoutingUiState.loadFailed : loadFailed;
        appRoutingUiState.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "installedApps");
        // When bit 4 is clear newSelected is the caller's set, so a null argument throws here
        // instead of reaching the constructor.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newSelected, "selectedPackages");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommended, "recommendedPackages");
        return new AppRoutingUiState(newLoading, list, newSelected, recommended, newRevision, newLoadFailed);
    }

    /**
     * Fields are compared in declaration order. The list and sets use Objects.equals, so two sets
     * of different classes holding the same names count as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppRoutingUiState)) {
            return false;
        }
        AppRoutingUiState appRoutingUiState = (AppRoutingUiState) obj;
        if (this.isLoading != appRoutingUiState.isLoading) {
            return false;
        }
        if (!java.util.Objects.equals(this.installedApps, appRoutingUiState.installedApps)) {
            return false;
        }
        if (!java.util.Objects.equals(this.selectedPackages, appRoutingUiState.selectedPackages)) {
            return false;
        }
        if (!java.util.Objects.equals(this.recommendedPackages, appRoutingUiState.recommendedPackages)) {
            return false;
        }
        if (this.revision != appRoutingUiState.revision) {
            return false;
        }
        return this.loadFailed == appRoutingUiState.loadFailed;
    }

    public final int hashCode() {
        // Builds h = h * 31 + field over the six fields in the same order equals compares them, so
        // equal states always hash alike.
        int iHashCode = Boolean.hashCode(this.isLoading) * 31;
        return Boolean.hashCode(this.loadFailed) + ((this.recommendedPackages.hashCode() + ((this.selectedPackages.hashCode() + (iHashCode + this.installedApps.hashCode()) * 31) * 31)) * 31 + Long.hashCode(this.revision)) * 31;
    }

    /**
     * Produces AppRoutingUiState(isLoading=..., installedApps=..., ...), with the list and sets
     * printed through their own toString.
     */
    public final String toString() {
        boolean isLoading = this.isLoading;
        List list = this.installedApps;
        Set<String> set = this.selectedPackages;
        Set<String> set2 = this.recommendedPackages;
        long revision = this.revision;
        boolean loadFailed = this.loadFailed;
        StringBuilder sb = new StringBuilder("AppRoutingUiState(isLoading=");
        sb.append(isLoading);
        sb.append(", installedApps=");
        sb.append(list);
        sb.append(", selectedPackages=");
        sb.append(set);
        sb.append(", recommendedPackages=");
        sb.append(set2);
        sb.append(", revision=");
        sb.append(revision);
        sb.append(", loadFailed=");
        sb.append(loadFailed);
        sb.append(")");
        return sb.toString();
    }
}
