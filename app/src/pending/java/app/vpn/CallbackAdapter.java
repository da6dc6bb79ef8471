/*
 * Adapts a three-argument callback to one of two targets: kind 1 calls b() on a B2.i_2, and any
 * other kind passes the first argument, cast to Throwable, to h on a B2.c_2. The other arguments
 * are ignored.
 */
package app.vpn;

import com.obsatix.vpn.data.VpnLogger;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import app.bypass.FlowKey;
import app.bypass.RouteType;

public final class CallbackAdapter implements h2.f_2 {

    public final int kind;

    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        U1.F_2 unit = U1.F_2.a;
        Object target = this.target;
        switch (this.kind) {
            case 1:
                ((B2.i_2) target).b();
                return unit;
            default:
                ((B2.c_2) target).h((Throwable) obj);
                return unit;
        }
    }
}
