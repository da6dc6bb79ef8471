/*
 * Supplies a shared not-empty predicate that AlwaysDirectRules applies to each domain after
 * canonicalDomain, so any entry that canonicalDomain reduces to an empty string stays out of
 * validDomains.
 */
package app.bypass;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * Function1 wrapper for isNotEmpty; it drops domain entries that come out of canonicalDomain
 * empty.
 */
public final class NotEmptyStringRef2 extends FunctionReferenceImpl implements Function1 {
    public static final NotEmptyStringRef2 INSTANCE =
            new NotEmptyStringRef2(1, StringsKt.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    public NotEmptyStringRef2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        final String p = (String) p1;
        // Only the length is tested, so a string made only of whitespace passes here, unlike with
        // NotBlankStringRef.
        return p.length() > 0;
    }
}
