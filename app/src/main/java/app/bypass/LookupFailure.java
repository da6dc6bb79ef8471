/*
 * Singleton LookupResult for a connection-owner lookup that failed outright.
 */
package app.bypass;

public final class LookupFailure implements LookupResult {
    public static final LookupFailure INSTANCE = new LookupFailure();
}
