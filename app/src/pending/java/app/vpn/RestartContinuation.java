/*
 * Continuation object for ChameleonVpnService.restart. L$0 keeps a service reference across
 * suspension, result holds the resume value and label the resume point.
 */
package app.vpn;

import com.obsatix.vpn.vpn.ChameleonVpnService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestartContinuation extends ContinuationImpl {
    public ChameleonVpnService L$0;
    public Object result;
    public int label;
    public final ChameleonVpnService this$0;

    public RestartContinuation(ChameleonVpnService chameleonVpnService, ContinuationImpl continuationImpl) {
        this.this$0 = chameleonVpnService;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call below as resuming this continuation rather than starting a
        // new restart.
        this.label |= Integer.MIN_VALUE;
        VpnServiceCompanion companion = ChameleonVpnService.Companion;
        return this.this$0.restart(null, null, this);
    }
}
