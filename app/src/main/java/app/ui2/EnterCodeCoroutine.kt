/*
 * Requests a resend of the code for the stored email, only when idle and in the code-entry phase.
 */
package app.ui2

import com.obsatix.vpn.data.EmailFlowPhase

suspend fun MainViewModel2.EnterCodeCoroutine() {
    val value = repository.stateFlow.value
    if (value.busy) return
    if (value.phase != EmailFlowPhase.ENTER_CODE) return
    val email = value.email ?: return
    repository.sendCode(email = email, resend = true)
}
