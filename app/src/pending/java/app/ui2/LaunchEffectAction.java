/*
 * A click action that starts a CheckIconCoroutine with the stored token, the two callbacks and
 * three state holders, but only when checkFlag reads false.
 */
package app.ui2;

import app.routing.RoutingUtils;

public final class LaunchEffectAction implements h2.a {
    public final y2.c_2 scope;
    public final J.g0_2 checkFlag;
    public final h2.e_2 onInvite;
    public final String token;
    public final h2.a onFailure;
    public final J.g0_2 resultFlag;
    public final J.g0_2 loadingFlag;

    public LaunchEffectAction(y2.c_2 scope, J.g0_2 checkFlag, h2.e_2 onInvite, String token, h2.a onFailure, J.g0_2 resultFlag, J.g0_2 loadingFlag) {
        this.scope = scope;
        this.checkFlag = checkFlag;
        this.onInvite = onInvite;
        this.token = token;
        this.onFailure = onFailure;
        this.resultFlag = resultFlag;
        this.loadingFlag = loadingFlag;
    }

    @Override
    public final Object a() {
        // When checkFlag reads true, a() does nothing but return. Otherwise the coroutine is
        // handed to t2.v_2.q together with the scope and the literal 3.
        if (!RoutingUtils.getBooleanState(checkFlag)) {
            t2.v_2.q(scope, null, null, new CheckIconCoroutine(onInvite, token, onFailure, checkFlag, resultFlag, loadingFlag, null), 3);
        }
        return U1.F_2.a;
    }
}
