/*
 * One-argument callbacks chosen by kind: kind 0 configures a Json builder, kind 1 logs a DNS
 * message, and kinds 26 and 27 parse a response body; other kinds throw.
 */
package app.vpn;

import com.obsatix.vpn.data.DiagnosticLog;
import com.obsatix.vpn.data.InvitePayloadParser;
import com.obsatix.vpn.data.VpnLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaDispatcher implements Function1 {

    public final int kind;

    public LambdaDispatcher(int kind) {
        this.kind = kind;
    }

    // The app's kinds of this merged holder; the library kinds stay out of the build.
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                kotlinx.serialization.json.JsonBuilder settings = (kotlinx.serialization.json.JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(settings, "$this$Json");
                // Unknown keys in incoming JSON are skipped instead of failing the decode.
                settings.setIgnoreUnknownKeys(true);
                return unit;
            }
            case 1: {
                String message = (String) obj;
                Intrinsics.checkNotNullParameter(message, "message");
                DiagnosticLog diagnosticLog = VpnLogger.logger;
                // Every message goes out at info level under the ChameleonDns tag.
                VpnLogger.logInfo("ChameleonDns", message);
                return unit;
            }
            case 26: {
                String body = (String) obj;
                InvitePayloadParser invitePayloadParser = InvitePayloadParser.instance;
                // The status is fixed at 200, so only the body decides the result; kind 27 does
                // the same with 201 for payloads.
                return InvitePayloadParser.parseNodeResult(200, body);
            }
            case 27: {
                String body = (String) obj;
                InvitePayloadParser invitePayloadParser = InvitePayloadParser.instance;
                return InvitePayloadParser.parsePayloadResult(201, body);
            }
            default:
                throw new IllegalArgumentException("LambdaDispatcher kind " + this.kind);
        }
    }
}
