/*
 * Adapts a three-argument callback for the VPN service, with kind selecting the branch. The only
 * branch, kind 0, turns a flow's routing verdict into one log line under the ChameleonVpnService
 * tag. Any other kind throws IllegalArgumentException.
 */
package app.vpn;

import com.obsatix.vpn.data.VpnLogger;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import app.bypass.FlowKey;
import app.bypass.RouteType;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CallbackAdapter implements Function3 {

    /**
     * Chooses the branch in invoke(). Only 0 is handled.
     */
    public final int kind;

    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Arguments arrive untyped and are cast in order to a FlowKey, a RouteType and a
                // Boolean. A wrong type throws ClassCastException.
                FlowKey flowKey = (FlowKey) obj;
                RouteType routeType = (RouteType) obj2;
                // Unboxing means a null third argument throws NullPointerException.
                boolean dnsLease = (Boolean) obj3;
                String destination = ChameleonVpnService.Companion.intToIpv4(flowKey.destinationAddress);
                StringBuilder builder = new StringBuilder("Flow verdict=");
                builder.append(routeType);
                builder.append(" protocol=");
                builder.append(flowKey.protocol);
                builder.append(" destination=");
                builder.append(destination);
                builder.append(":");
                // The resulting line reads as "Flow verdict=<route> protocol=<protocol>
                // destination=<address>:<port> dnsLease=<true|false>", with the address as
                // returned by intToIpv4.
                VpnLogger.log("ChameleonVpnService",
                        builder.append(flowKey.destinationPort).append(" dnsLease=").append(dnsLease).toString());
                return unit;
            }
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
