/*
 * Supplies a shared not-empty predicate for package names in AlwaysDirectRules. It runs after
 * TrimStringRef2, so surrounding whitespace is already gone.
 */
package app.bypass;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * Function1 wrapper for isNotEmpty; it drops package names that are empty after trimming.
 */
public final class NotEmptyStringRef3 extends FunctionReferenceImpl implements Function1 {
    public static final NotEmptyStringRef3 INSTANCE =
            new NotEmptyStringRef3(1, StringsKt.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    public NotEmptyStringRef3(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        final String p = (String) p1;
        // A name made only of spaces trims to an empty string and gives false here. A name such as
        // com.app padded with spaces is kept, in trimmed form.
        return p.length() > 0;
    }
}
