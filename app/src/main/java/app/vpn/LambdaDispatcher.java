package app.vpn;

import com.obsatix.vpn.data.DiagnosticLog;
import com.obsatix.vpn.data.VpnLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the body selected by kind. Each kind casts the argument to its own type, so a wrong
 * argument type throws ClassCastException.
 */
public final class LambdaDispatcher implements Function1 {

    public final int kind;

    public LambdaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 1: {
                String message = (String) obj;
                Intrinsics.checkNotNullParameter(message, "message");
                DiagnosticLog diagnosticLog = VpnLogger.logger;
                VpnLogger.logInfo("ChameleonDns", message);
                return unit;
            }
            default:
                throw new IllegalArgumentException("LambdaDispatcher kind " + this.kind);
        }
    }
}
