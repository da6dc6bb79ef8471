/*
 * Continuation object for ChameleonVpnService.startTunnel. Its L$ and I$0 fields keep saved values
 * across suspension, result holds the resume value and label the resume point.
 */
package app.vpn;

import com.obsatix.vpn.data.TunnelConfig;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public ChameleonVpnService L$0;
    public String L$1;
    public Object L$2;
    public TunnelConfig L$3;
    public int I$0;
    public Object result;
    public int label;
    public final ChameleonVpnService this$0;

    public StartContinuation(ChameleonVpnService chameleonVpnService, ContinuationImpl continuationImpl) {
        this.this$0 = chameleonVpnService;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the startTunnel call below as resuming this continuation rather than
        // starting a new tunnel.
        this.label |= Integer.MIN_VALUE;
        return ChameleonVpnService.startTunnel(this.this$0, null, this);
    }
}
