/*
 * Asks the account API for an email code for a given purpose, using the stored access token on the
 * IO dispatcher.
 */
package app.ui2

import account.AccountRepository
import com.obsatix.vpn.data.AuthStatus
import com.obsatix.vpn.data.emailCodeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The API's status is returned as it is.
 */
suspend fun requestEmailCode(host: AccountRepository, email: String, purpose: String): AuthStatus  {
    // With no stored token, returns NEED_DEVICE without making a request.
    val accessToken = host.loadToken() ?: return AuthStatus.NEED_DEVICE
    return withContext(Dispatchers.IO) { host.api.emailCodeRequest(accessToken, email, purpose) }
}
