/*
 * Value type for an installed app: its package name, label, uid and a sorted set of packages that
 * share that uid; equals, hashCode and toString cover all four fields.
 */
package com.obsatix.vpn.data;

import java.util.SortedSet;

public final class InstalledApp {
    public final String packageName;
    public final String label;
    public final int uid;
    public final SortedSet sharedUidPackages;

    /**
     * Only the package name and label are checked for null here.
     */
    public InstalledApp(String str, String str2, int i, SortedSet sharedUidPackages) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "label");
        this.packageName = str;
        this.label = str2;
        this.uid = i;
        this.sharedUidPackages = sharedUidPackages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstalledApp)) {
            return false;
        }
        InstalledApp request = (InstalledApp) obj;
        // Set equality compares members, so two sets holding the same packages match whatever
        // their comparators.
        return this.packageName.equals(request.packageName) && this.label.equals(request.label) && this.uid == request.uid && this.sharedUidPackages.equals(request.sharedUidPackages);
    }

    @Override
    public final int hashCode() {
        return this.sharedUidPackages.hashCode() + (((this.packageName.hashCode() * 31 + this.label.hashCode()) * 31 + this.uid) * 31);
    }

    @Override
    public final String toString() {
        return "InstalledApp(packageName=" + this.packageName + ", label=" + this.label + ", uid=" + this.uid + ", sharedUidPackages=" + this.sharedUidPackages + ")";
    }
}
