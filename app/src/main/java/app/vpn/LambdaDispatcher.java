package app.vpn;

import com.obsatix.vpn.data.InvitePayloadParser;

/**
 * Runs the body selected by kind. Each kind casts the argument to its own type, so a wrong
 * argument type throws ClassCastException.
 */
public final class LambdaDispatcher implements kotlin.jvm.functions.Function1 {

    public final int kind;

    public LambdaDispatcher(int kind) {
        this.kind = kind;
    }

    // The app's kinds of this merged holder; the library kinds stay out of the build.
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 26: {
                String body = (String) obj;
                InvitePayloadParser invitePayloadParser = InvitePayloadParser.instance;
                // The body is parsed with a fixed status of 200.
                return InvitePayloadParser.parseNodeResult(200, body);
            }
            case 27: {
                String body = (String) obj;
                InvitePayloadParser invitePayloadParser = InvitePayloadParser.instance;
                // The body is parsed with a fixed status of 201.
                return InvitePayloadParser.parsePayloadResult(201, body);
            }
            default:
                throw new IllegalArgumentException("LambdaDispatcher kind " + this.kind);
        }
    }
}
