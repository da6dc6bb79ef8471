package com.obsatix.vpn.data

import android.content.SharedPreferences

// The e-mail binding's results and the names the email flow (EmailVerifier, EmailCodeRequest,
// VerifyEmailJob) reads on the data layer's classes.

/** The orchestrator's verdict on a submitted e-mail code (POST v1/email/verify). */
sealed class OrchestratorResult {
    data class Verified(val handle: String, val provider: String, val merged: Boolean) : OrchestratorResult()
    object WrongCode : OrchestratorResult()
    object BoundElsewhere : OrchestratorResult()
    object NeedDevice : OrchestratorResult()
    object RateLimited : OrchestratorResult()
    object Rejected : OrchestratorResult()
    object Error : OrchestratorResult()

    /** The verdict's name for the log; never carries the code or the address. */
    fun verdictName(): String = when (this) {
        is Verified -> "verified"
        WrongCode -> "wrong_code"
        BoundElsewhere -> "bound_elsewhere"
        NeedDevice -> "need_device"
        RateLimited -> "rate_limited"
        Rejected -> "rejected"
        Error -> "error"
    }
}

/** What the e-mail flow shows for a checked code. */
sealed class AuthResult {
    data class Verified(val email: String?, val merged: Boolean = false) : AuthResult()
    object WrongCode : AuthResult()
    object BoundElsewhere : AuthResult()
    object NeedDevice : AuthResult()
    object RateLimited : AuthResult()
    object Rejected : AuthResult()
    object NetworkError : AuthResult()
}

fun OrchestratorResult.toAuthResult(email: String): AuthResult = when (this) {
    is OrchestratorResult.Verified -> AuthResult.Verified(email, merged)
    OrchestratorResult.WrongCode -> AuthResult.WrongCode
    OrchestratorResult.BoundElsewhere -> AuthResult.BoundElsewhere
    OrchestratorResult.NeedDevice -> AuthResult.NeedDevice
    OrchestratorResult.RateLimited -> AuthResult.RateLimited
    OrchestratorResult.Rejected -> AuthResult.Rejected
    OrchestratorResult.Error -> AuthResult.NetworkError
}

/**
 * Maps the answer to POST v1/email/verify: 200 `{email, handle, provider, merged}` is verified
 * (handle defaults to [email]); 422 `invalid_code` and 410 (the code ran out) are a wrong code;
 * 409 `email_bound_elsewhere`; 401/403 need a registered device; 429 is rate limited; anything
 * else is refused.
 */
fun parseVerifyResponse(code: Int, body: String?, email: String): OrchestratorResult {
    val error = ApiErrorReader.extractError(body)
    return when {
        code in 200..299 -> {
            val fields = ApiErrorReader.parseJsonObject(body)
            fun text(key: String) = (fields?.get(key) as? kotlinx.serialization.json.JsonPrimitive)?.takeIf { it.isString }?.content
            val merged = (fields?.get("merged") as? kotlinx.serialization.json.JsonPrimitive)?.content == "true"
            OrchestratorResult.Verified(text("handle") ?: email, text("provider") ?: "email", merged)
        }
        code == 422 && error == "invalid_code" -> OrchestratorResult.WrongCode
        code == 410 -> OrchestratorResult.WrongCode
        code == 409 -> OrchestratorResult.BoundElsewhere
        code == 401 || code == 403 -> OrchestratorResult.NeedDevice
        code == 429 -> OrchestratorResult.RateLimited
        else -> OrchestratorResult.Rejected
    }
}

/** The error reader under the name EmailCodeRequest uses. */
object OrchestratorError {
    fun extractError(body: String?): String? = ApiErrorReader.extractError(body)
}

/** A state with no busy flag and no notice. */
fun EmailFlowState(phase: EmailFlowPhase, email: String?, verifiedEmail: String?): EmailFlowState =
    EmailFlowState(phase, email, verifiedEmail, false, null)

/** EmailFlowState's copy: the bound e-mail is kept; the notice is always the one given. */
fun EmailFlowState.copy(
    phase: EmailFlowPhase = this.phase,
    email: String? = this.email,
    busy: Boolean = this.busy,
    notice: EmailNotice?,
): EmailFlowState = EmailFlowState.copy(this, phase, email, busy, notice, 0)

val PreferenceWriter.storage: SecureIdentityStore get() = prefs

val SecureIdentityStore.sharedPreferences: SharedPreferences get() = prefs

var PreferenceWriter.lastOnboardingEmail: String?
    get() = prefs.prefs.getString("last_onboarding_email_v1", null)
    set(value) = setLastOnboardingEmail(value)

var PreferenceWriter.emailCodeRequestedAt: Long
    get() = prefs.prefs.getLong("email_code_requested_at_ms_v1", 0L)
    set(value) = setEmailCodeRequestedAt(value)
