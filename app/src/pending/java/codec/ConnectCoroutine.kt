/*
 * Runs a suspendable routine with up to two suspension points. It first awaits a call built from
 * BlockedFlowAction.INSTANCE. Then, if src has a current flow, it hands that flow a
 * ConnectCoroutineStep bound to dstConnector. g starts a fresh copy made by j, and l resumes
 * according to label.
 */
package codec

class ConnectCoroutine(
    @JvmField val src: FlowOwner,
    @JvmField val dstConnector: PendingFlowAction,
    completion: Y1.d_2?
) : a2.i_2(2, completion), h2.e_2 {
    @JvmField
    var label: Int = 0

    override fun g(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as t2.t_2
        return (j(completion as Y1.d_2, coroutineScope) as ConnectCoroutine).l(U1.F_2.a)
    }

    override fun j(completion: Y1.d_2, value: Any?): Y1.d_2 {
        return ConnectCoroutine(src, dstConnector, completion)
    }

    override fun l(result: Any?): Any? {
        val suspended = Z1.a.COROUTINE_SUSPENDED
        val step = label
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Resuming after the flow hand-off never returns a value; it ends in a throw.
                U1.a.f(result)
                throw M1.u_2()
            }
            U1.a.f(result)
        } else {
            U1.a.f(result)
            val marker = BlockedFlowAction.INSTANCE
            // label is set before the call so that a later resume enters the step-1 branch and
            // goes straight to the flow check.
            label = 1
            val context = L!!
            if (J.d_2.E(context).q(J.c0_2(0, marker), this) === suspended) {
                return suspended
            }
        }
        val flow = src.currentFlow()
        if (flow != null) {
            val connectStep = ConnectCoroutineStep(0, dstConnector)
            label = 2
            w2.u_2.j(flow as w2.u_2, connectStep, this)
            return suspended
        }
        return U1.F_2.a
    }
}
