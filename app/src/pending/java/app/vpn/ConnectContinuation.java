/*
 * Continuation object for ChameleonVpnService.connect. Its L$ fields and Z$0 keep saved values
 * across suspension, result holds the latest resume value and label the resume point.
 */
package app.vpn;

import com.obsatix.vpn.data.TunnelConfig;
import com.obsatix.vpn.data.model.RoutingList;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public ChameleonVpnService L$0;
    public TunnelConfig L$1;
    public RoutingList L$2;
    public ChameleonVpnService L$3;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ChameleonVpnService this$0;

    public ConnectContinuation(ChameleonVpnService chameleonVpnService, ContinuationImpl continuationImpl) {
        this.this$0 = chameleonVpnService;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the call below as a resumption of this continuation rather
        // than a fresh connect.
        this.label |= Integer.MIN_VALUE;
        VpnServiceCompanion companion = ChameleonVpnService.Companion;
        return this.this$0.connect(null, false, this);
    }
}
