package auth

import com.obsatix.vpn.data.AuthResult
import com.obsatix.vpn.data.AuthStatus

/** The account side of the e-mail binding flow (EmailVerifier): send a code, then check it. */
interface AuthRepository {
    suspend fun requestEmailCode(email: String, purpose: String): AuthStatus

    suspend fun verifyEmailCode(email: String, code: String): AuthResult
}
