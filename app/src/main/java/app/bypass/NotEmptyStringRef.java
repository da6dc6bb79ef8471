/*
 * Supplies a shared not-empty predicate for the CIDR filter in AlwaysDirectRules. It runs after
 * TrimStringRef, so each entry it sees is already trimmed.
 */
package app.bypass;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * Function1 wrapper for isNotEmpty; it drops cidr entries that are empty after trimming.
 */
public final class NotEmptyStringRef extends FunctionReferenceImpl implements Function1 {
    /**
     * The owner, name and signature only describe the referenced function, because invoke computes
     * its result itself.
     */
    public static final NotEmptyStringRef INSTANCE =
            new NotEmptyStringRef(1, StringsKt.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    public NotEmptyStringRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        final String p = (String) p1;
        // A three-space entry trims to an empty string, so this gives length 0 and false, and the
        // entry is dropped.
        return p.length() > 0;
    }
}
