/*
 * Kotlin function-reference object for isNotBlank, usable wherever a Function1 predicate on a
 * String is expected.
 */
package app.bypass;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class NotBlankStringRef extends FunctionReferenceImpl implements Function1 {
    public static final NotBlankStringRef INSTANCE =
            new NotBlankStringRef(1, StringsKt.class, "isNotBlank", "isNotBlank(Ljava/lang/CharSequence;)Z", 1);

    public NotBlankStringRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        final String p = (String) p1;
        // XOR with true negates isBlank, so "  " gives false and " a " gives true; a non-String
        // argument fails the cast with ClassCastException.
        return true ^ StringsKt.isBlank(p);
    }
}
