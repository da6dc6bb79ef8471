/*
 * Property reference for DomainRouteResult's pattern. get casts its argument to DomainRouteResult
 * and returns that field.
 */
package app.vpn;

import runtime.PropertyRef;

public final class PatternProperty extends PropertyRef {
    public static final PatternProperty INSTANCE = new PatternProperty(DomainRouteResult.class, "pattern", "getPattern()Ljava/lang/String;", 0);

    public PatternProperty(Class cls, String name, String signature, int flags) {
        super(cls, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((DomainRouteResult) obj).pattern;
    }
}
