/*
 * Normalizes a typed email and requests a first code for it, or records an invalid-email notice
 * when normalization fails.
 */
package app.ui2

import com.obsatix.vpn.data.EmailNotice
import com.obsatix.vpn.data.copy
import util.EmailAddresses

suspend fun MainViewModel2.EmailValidateCoroutine(raw: String) {
    val value = repository.stateFlow.value
    // Nothing happens while a request is already busy.
    if (value.busy) return
    val email = EmailAddresses.normalize(raw)
    if (email == null) {
        repository.stateFlow.value = value.copy(notice = EmailNotice.INVALID_EMAIL)
        return
    }
    repository.sendCode(email = email, resend = false)
}
