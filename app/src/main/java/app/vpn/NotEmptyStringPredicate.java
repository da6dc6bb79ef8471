/*
 * Performs the same one-argument length test as NotEmptyStringCheck, packaged as its own Function1
 * singleton with identical behaviour.
 */
package app.vpn;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Function reference to StringsKt.isNotEmpty. It returns true for any length above 0, including
 * whitespace, and rejects null.
 */
public final class NotEmptyStringPredicate extends FunctionReferenceImpl implements Function1 {
    /**
     * Reuse this instance instead of constructing new ones.
     */
    public static final NotEmptyStringPredicate INSTANCE = new NotEmptyStringPredicate(1, StringsKt.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    public NotEmptyStringPredicate(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast comes first, so a non-String argument throws ClassCastException rather than the
        // null-parameter error.
        String text = (String) obj;
        Intrinsics.checkNotNullParameter(text, "p0");
        // Result is a boxed Boolean to satisfy the Object return type.
        return Boolean.valueOf(text.length() > 0);
    }
}
