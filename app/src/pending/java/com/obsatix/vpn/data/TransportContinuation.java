/*
 * Carries state for fetchPolicy in the fields L$0, L$1 and label. Method l saves the resumed value
 * in result, sets the sign bit of label, and then calls fetchPolicy again with this same object.
 */
package com.obsatix.vpn.data;

import com.obsatix.vpn.data.model.P2pPolicy;

// Resumes P2pPolicyRepository.fetchPolicy after a suspension.
public final class TransportContinuation extends a2.c_2 {
    public P2pPolicyRepository L$0;
    public P2pPolicy L$1;
    public int label;
    public Object result;
    public final P2pPolicyRepository this$0;

    public TransportContinuation(P2pPolicyRepository p2pPolicyRepository, a2.c_2 continuation) {
        super(continuation);
        this.this$0 = p2pPolicyRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPolicy(this);
    }
}
