/*
 * Supplies a shared trim function that AlwaysDirectRules maps over package names before
 * NotEmptyStringRef3 filters them, so stored names have no leading or trailing whitespace.
 */
package app.bypass;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * Function1 wrapper for trim; it is applied to package names before the empty-entry filter.
 */
public final class TrimStringRef2 extends FunctionReferenceImpl implements Function1 {
    public static final TrimStringRef2 INSTANCE =
            new TrimStringRef2(1, StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

    public TrimStringRef2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        final String it = (String) p1;
        // Kotlin trim removes leading and trailing characters that are whitespace, so a blank name
        // becomes empty and is then filtered out.
        return StringsKt.trim((CharSequence) it).toString();
    }
}
