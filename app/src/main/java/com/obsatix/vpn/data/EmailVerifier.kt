/*
 * Keeps the email-binding screen state in a StateFlow and moves it between address entry, code
 * entry and bound. The starting phase is rebuilt from stored preferences, so a code requested
 * under ten minutes ago reopens code entry. sendCode records the address and request time on
 * success. verifyCode runs only during code entry and, on success, stores the verified address and
 * clears the pending request. Failures become an EmailNotice through the companion's noticeFor
 * overloads.
 */
package com.obsatix.vpn.data

import android.content.SharedPreferences
import auth.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.cancellation.CancellationException

/**
 * Drives the e-mail binding flow: request a one-time code for an address, then check
 * the 6-digit code the user typed. A requested code is resumed on restart for 10 minutes.
 */
class EmailVerifier(
    private val orchestrator: AuthRepository,
    private val prefs: PreferenceWriter,
) {

    private val clock: () -> Long = { System.currentTimeMillis() }
    private val _state: MutableStateFlow<EmailFlowState>

    val state: StateFlow<EmailFlowState>

    init {
        val bound = prefs.storage.sharedPreferences.getString("verified_email_v1", null)
        val pendingEmail = prefs.storage.sharedPreferences.getString("last_onboarding_email_v1", null)
        val requestedAt = prefs.storage.sharedPreferences.getLong("email_code_requested_at_ms_v1", 0L)
        val now = clock()
        val ageMs = now - requestedAt
        // A request is live only with a pending address, a stored time above zero and an age from
        // 0 to 599,999 ms. A code requested 9 minutes ago (540,000 ms) resumes; a future timestamp
        // gives a negative age and does not.
        val pendingCodeValid = pendingEmail != null && requestedAt > 0 && ageMs in 0 until
            600_000L

        // A live pending code wins over an existing binding, so code entry shows while the bound
        // address stays in verifiedEmail.
        val initial = when {
            pendingCodeValid ->
                EmailFlowState(EmailFlowPhase.ENTER_CODE, pendingEmail, bound)
            bound != null ->
                EmailFlowState(EmailFlowPhase.BOUND, bound, bound)
            else ->
                EmailFlowState(EmailFlowPhase.ENTER_EMAIL, pendingEmail, null)
        }

        _state = MutableStateFlow(initial)
        state = _state.asStateFlow()
    }

    // region Intents

    suspend fun sendCode(email: String, resend: Boolean) {
        val prev = _state.value
        _state.value = prev.copy(busy = true, notice = null, email = email)

        val pendingEmailAtStart = prefs.storage.sharedPreferences.getString("last_onboarding_email_v1", null)
        // The purpose depends on whether an address was already pending before this call, not on
        // the address just passed.
        val purpose = if (pendingEmailAtStart != null) "pay" else "login"

        val status = try {
            orchestrator.requestEmailCode(email, purpose)
        } catch (e: CancellationException) {
            // On cancellation the state from before the call is put back, so busy is not left set,
            // and the cancellation is rethrown.
            _state.value = prev
            throw e
        } catch (e: Exception) {
            AuthStatus.NETWORK
        }

        if (status == AuthStatus.CODE_SENT) {
            prefs.lastOnboardingEmail = email
            prefs.emailCodeRequestedAt = clock()

            _state.value = _state.value.copy(
                phase = EmailFlowPhase.ENTER_CODE,
                email = email,
                busy = false,
                notice = if (resend) EmailNotice.CODE_RESENT else EmailNotice.CODE_SENT
            )
        } else {
            val notice = noticeFor(status)
            // On failure the phase goes back to the one before the call, while the email field
            // keeps the new address set above.
            _state.value = _state.value.copy(
                busy = false,
                notice = notice,
                phase = prev.phase
            )
        }
    }

    suspend fun verifyCode(rawCode: String): AuthResult.Verified? {
        val cur = _state.value
        // Returns null with no state change while a call is running or outside code entry.
        if (cur.busy || cur.phase != EmailFlowPhase.ENTER_CODE) return null
        val boundEmail = cur.email ?: return null

        // Spaces and hyphens are dropped before the check, so "123-456" becomes "123456" and
        // passes, while "12345" or "12a456" sets CODE_FORMAT.
        val code = rawCode.filterNot { ch -> ch.isWhitespace() || ch == '-' }
            .takeIf { it.length == 6 && it.all { ch -> ch in '0'..'9' } }
            ?: run {
                _state.value = cur.copy(busy = false, notice = EmailNotice.CODE_FORMAT)
                return null
            }

        _state.value = cur.copy(busy = true, notice = null)

        val result = try {
            orchestrator.verifyEmailCode(boundEmail, code)
        } catch (e: CancellationException) {
            _state.value = cur
            throw e
        } catch (e: Exception) {
            AuthResult.NetworkError
        }

        if (result is AuthResult.Verified) {
            // commit writes synchronously, so the bound address is stored before the state says
            // BOUND.
            val editor: SharedPreferences.Editor = prefs.storage.sharedPreferences.edit()
            if (result.email == null) {
                editor.remove("verified_email_v1")
            } else {
                editor.putString("verified_email_v1", result.email)
            }
            editor.commit()
            prefs.lastOnboardingEmail = result.email
            // A zero request time makes init skip code entry on the next start.
            prefs.emailCodeRequestedAt = 0L
            _state.value = EmailFlowState(
                phase = EmailFlowPhase.BOUND,
                email = result.email,
                verifiedEmail = result.email
            )
            return result
        }

        val notice = noticeFor(result)
        _state.value = _state.value.copy(
            phase = EmailFlowPhase.ENTER_CODE,
            busy = false,
            notice = notice
        )
        return null
    }

    // endregion

    /** The flow itself, for the view model's own moves (a bad address, leaving code entry). */
    val stateFlow: MutableStateFlow<EmailFlowState> get() = _state

    /** The read-only state under the name the view model reads. */
    @JvmField
    val stateView: StateFlow<EmailFlowState> = state

    companion object {
        /**
         * Maps each status to one notice; sendCode calls it only for statuses other than
         * CODE_SENT.
         */
        fun noticeFor(status: AuthStatus): EmailNotice = when (status) {
            AuthStatus.CODE_SENT -> EmailNotice.CODE_SENT
            AuthStatus.MAIL_UNAVAILABLE -> EmailNotice.MAIL_UNAVAILABLE
            AuthStatus.INVALID -> EmailNotice.INVALID_EMAIL
            AuthStatus.NEED_DEVICE -> EmailNotice.NEED_DEVICE
            AuthStatus.RATE_LIMITED -> EmailNotice.RATE_LIMITED
            AuthStatus.NETWORK -> EmailNotice.NETWORK
        }

        fun noticeFor(result: AuthResult): EmailNotice? = when (result) {
            is AuthResult.Verified -> null
            AuthResult.WrongCode -> EmailNotice.WRONG_CODE
            AuthResult.BoundElsewhere -> EmailNotice.BOUND_ELSEWHERE
            AuthResult.NeedDevice -> EmailNotice.NEED_DEVICE
            AuthResult.RateLimited -> EmailNotice.RATE_LIMITED
            AuthResult.Rejected -> EmailNotice.VERIFY_REJECTED
            AuthResult.NetworkError -> EmailNotice.NETWORK
        }
    }

}
