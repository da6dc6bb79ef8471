package app.vpn;

import functions.Action1;
import runtime.FunctionRef;
import runtime.NullChecks;
import strings.StringOps;

/**
 * Function reference to StringOps.isNotEmpty. Whitespace-only strings count as non-empty, and null
 * is rejected.
 */
public final class NotEmptyStringCheck extends FunctionRef implements Action1 {
    public static final NotEmptyStringCheck INSTANCE = new NotEmptyStringCheck(1, StringOps.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    public NotEmptyStringCheck(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        NullChecks.checkParameter(text, "p0");
        return Boolean.valueOf(text.length() > 0);
    }
}
