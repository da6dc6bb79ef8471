package app.vpn;

import functions.Action1;
import runtime.FunctionRef;
import runtime.NullChecks;
import strings.StringOps;

/**
 * Function reference to StringOps.isNotEmpty. It returns true for any length above 0, including
 * whitespace, and rejects null.
 */
public final class NotEmptyStringPredicate extends FunctionRef implements Action1 {
    public static final NotEmptyStringPredicate INSTANCE = new NotEmptyStringPredicate(1, StringOps.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    public NotEmptyStringPredicate(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        NullChecks.checkParameter(text, "p0");
        return Boolean.valueOf(text.length() > 0);
    }
}
