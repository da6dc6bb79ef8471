/*
 * Verifies an entered code through the repository and, when the result is non-null, logs it and
 * sets connected to true.
 */
package app.ui2

import com.obsatix.vpn.data.VpnLogger

suspend fun MainViewModel2.EmailBindCoroutine(raw: String) {
    val result = repository.verifyCode(raw)
    if (result != null) {
        VpnLogger.logInfo("Email", "email bound; opening the subscription card (merged=${result.merged})")
        connected.value = true
    }
}
