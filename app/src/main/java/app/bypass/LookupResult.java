package app.bypass;

/**
 * Outcome of a connection-owner lookup: the owning Packages, NoOwnerResult when the platform cannot
 * tell (destination rules decide), or LookupFailure.
 */
public interface LookupResult {
}
