/*
 * Holds the outcome for one domain pattern: the pattern, the ListOrigin it came from, a
 * DomainRouteStatus and a route list. The only constructor fills routes with Kotlin's shared empty
 * list, so every instance built here starts with no routes. equals, hashCode and toString all read
 * the same four fields, so two results with equal pattern, source, status and routes compare equal
 * and hash alike.
 */
package app.vpn;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DomainRouteResult {
    public final String pattern;
    public final ListOrigin source;
    public final DomainRouteStatus status;
    public final List routes;

    public DomainRouteResult(String pattern, ListOrigin source, DomainRouteStatus status) {
        EmptyList routes = EmptyList.INSTANCE;
        this.pattern = pattern;
        this.source = source;
        this.status = status;
        this.routes = routes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DomainRouteResult)) {
            return false;
        }
        DomainRouteResult otherResult = (DomainRouteResult) other;
        if (!Intrinsics.areEqual(this.pattern, otherResult.pattern)) {
            return false;
        }
        // status is an enum, so comparing by reference is comparing by value; source is also
        // compared by reference, while pattern and routes go through Intrinsics.areEqual, which
        // also accepts nulls.
        if (this.source != otherResult.source) {
            return false;
        }
        if (this.status != otherResult.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routes, otherResult.routes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((pattern*31 + source)*31 + status)*31 + routes in int arithmetic,
        // which wraps silently on overflow.
        int hash = this.pattern.hashCode() * 31;
        int hash2 = (hash + source.hashCode()) * 31;
        int hash3 = (hash2 + status.hashCode()) * 31;
        return hash3 + routes.hashCode();
    }

    @Override
    public final String toString() {
        return "DomainRouteResult(pattern=" + pattern + ", source=" + source + ", status=" + status + ", routes=" + routes + ")";
    }
}
