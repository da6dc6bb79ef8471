/*
 * Holds three raw rule sets (package names, domain suffixes, CIDR strings) plus a cleaned copy of
 * each, built once in the constructor. Each raw set is turned into a lazy sequence, mapped entry
 * by entry, filtered, and drained into a new HashSet, so the cleaned sets are separate collections
 * from the raw ones.
 */
package app.bypass;

import java.util.HashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;

public final class AlwaysDirectRules {
    /**
     * Supplies the canonicalDomain method reference that maps domain entries.
     */
    public static final HostNormalizer Companion = new HostNormalizer();
    /**
     * DEFAULT passes one shared empty set for all three raw sets, so its three cleaned sets are
     * empty too.
     */
    public static final AlwaysDirectRules DEFAULT;

    /**
     * The valid* sets come from the raw sets below and take no part in equals, hashCode or
     * toString.
     */
    public final HashSet validPackages;
    public final HashSet validDomains;
    public final HashSet validCidrs;

    public final Set<String> packages;
    public final Set<String> domainSuffixes;
    public final Set<String> cidrs;

    static {
        Set defaultSet = SetsKt.emptySet();
        DEFAULT = new AlwaysDirectRules(defaultSet, defaultSet, defaultSet);
    }

    public AlwaysDirectRules(Set packages, Set domainSuffixes, Set cidrs) {
        this.packages = packages;
        this.domainSuffixes = domainSuffixes;
        this.cidrs = cidrs;

        // Each rule set is trimmed or canonicalized and stripped of empty entries
        HashSet set = new HashSet();
        // The true argument makes FilteringSequence keep the entries its predicate accepts;
        // nothing runs until toCollection drains the sequence.
        FilteringSequence pkgs = new FilteringSequence(new TransformingSequence(CollectionsKt.asSequence((Iterable) packages), TrimStringRef2.INSTANCE), true, NotEmptyStringRef3.INSTANCE);
        SequencesKt.toCollection(pkgs, set);
        validPackages = set;

        HashSet set1 = new HashSet();
        // Domains go through Companion.canonicalDomain rather than a plain trim.
        FilteringSequence domains = new FilteringSequence(new TransformingSequence(CollectionsKt.asSequence((Iterable) domainSuffixes),
                (Function1<String, String>) Companion::canonicalDomain), true,
                NotEmptyStringRef2.INSTANCE);
        SequencesKt.toCollection(domains, set1);
        validDomains = set1;

        HashSet set2 = new HashSet();
        FilteringSequence cIdrs = new FilteringSequence(new TransformingSequence(CollectionsKt.asSequence((Iterable) cidrs), TrimStringRef.INSTANCE), true,
                NotEmptyStringRef.INSTANCE);
        SequencesKt.toCollection(cIdrs, set2);
        validCidrs = set2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlwaysDirectRules)) return false;
        final AlwaysDirectRules it = (AlwaysDirectRules) other;
        if (!Intrinsics.areEqual(this.packages, it.packages)) return false;
        if (!Intrinsics.areEqual(this.domainSuffixes, it.domainSuffixes)) return false;
        return Intrinsics.areEqual(this.cidrs, it.cidrs);
    }

    @Override
    public final int hashCode() {
        int result = this.packages.hashCode();
        result = result * 31 + this.domainSuffixes.hashCode();
        return result * 31 + this.cidrs.hashCode();
    }

    @Override
    public final String toString() {
        return "AlwaysDirectRules(packages=" + this.packages + ", domainSuffixes=" + this.domainSuffixes
                + ", cidrs=" + this.cidrs + ")";
    }
}
