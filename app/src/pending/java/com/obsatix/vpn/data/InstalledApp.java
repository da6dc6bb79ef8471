package com.obsatix.vpn.data;

import java.util.SortedSet;

public final class InstalledApp {
    public final String packageName;
    public final String label;
    public final int uid;
    /**
     * Unlike the two strings, this is not null-checked, yet equals and hashCode dereference it.
     */
    public final SortedSet sharedUidPackages;

    public InstalledApp(String str, String str2, int i, SortedSet sharedUidPackages) {
        i2.q_2.e(str, "packageName");
        i2.q_2.e(str2, "label");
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
        return i2.q_2.a(this.packageName, request.packageName) && i2.q_2.a(this.label, request.label) && this.uid == request.uid && this.sharedUidPackages.equals(request.sharedUidPackages);
    }

    @Override
    public final int hashCode() {
        // Folds packageName, label and uid with multiplier 31, then adds the set's hash. These are
        // the same fields equals compares.
        return this.sharedUidPackages.hashCode() + n.j_2.a(this.uid, B.l_2.e(this.packageName.hashCode() * 31, 31, this.label), 31);
    }

    @Override
    public final String toString() {
        return "InstalledApp(packageName=" + this.packageName + ", label=" + this.label + ", uid=" + this.uid + ", sharedUidPackages=" + this.sharedUidPackages + ")";
    }
}
