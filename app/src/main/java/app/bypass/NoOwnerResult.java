/*
 * Singleton LookupResult used when the platform cannot name a connection's owner.
 */
package app.bypass;

public final class NoOwnerResult implements LookupResult {
    public static final NoOwnerResult INSTANCE = new NoOwnerResult();
}
