/*
 * Kotlin function-reference object for trim; AlwaysDirectRules uses it to map CIDR entries before
 * empty ones are filtered out.
 */
package app.bypass;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class TrimStringRef extends FunctionReferenceImpl implements Function1 {
    public static final TrimStringRef INSTANCE =
            new TrimStringRef(1, StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

    public TrimStringRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        final String it = (String) p1;
        return StringsKt.trim((CharSequence) it).toString();
    }
}
