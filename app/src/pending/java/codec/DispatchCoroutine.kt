/*
 * Runs one suspension: l passes repository, dispatch and itself to J0_2.a. g starts a fresh copy
 * made by j and returns COROUTINE_SUSPENDED whatever l returned.
 */
package codec

import v0.J0_2

class DispatchCoroutine(
    @JvmField val repository: FlowAction,
    @JvmField val dispatch: FlowRecord,
    completion: Y1.d_2?
) : a2.i_2(2, completion), h2.e_2 {
    @JvmField
    var label: Int = 0

    override fun g(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as t2.t_2
        (j(completion as Y1.d_2, coroutineScope) as DispatchCoroutine).l(U1.F_2.a)
        return Z1.a.COROUTINE_SUSPENDED
    }

    override fun j(completion: Y1.d_2, value: Any?): Y1.d_2 {
        return DispatchCoroutine(repository, dispatch, completion)
    }

    override fun l(result: Any?): Any? {
        val suspended = Z1.a.COROUTINE_SUSPENDED
        val step = label
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            U1.a.f(result)
            // The dispatch call never returns normally
            throw M1.u_2()
        }
        U1.a.f(result)
        // label moves to 1 first, so any resume lands in the branch that throws; any other label
        // means resume before invoke.
        label = 1
        J0_2.a(repository, dispatch, this)
        return suspended
    }
}
