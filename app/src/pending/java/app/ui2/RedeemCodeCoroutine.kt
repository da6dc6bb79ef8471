/*
 * Returns EmptyResult when the session has no token; otherwise it builds a VerifyEmailJob on the
 * IO dispatcher.
 */
package app.ui2

import com.obsatix.vpn.data.EmptyResult
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.VerifyEmailJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import u.Session

internal suspend fun redeemCodeCoroutine(session: Session, code: String, email: String): Any {
  val token = session.fetchToken() ?: return EmptyResult
  return withContext(Dispatchers.IO) {
    // The cast throws ClassCastException if the session's client is not an OrchestratorClient.
    VerifyEmailJob(session.client as OrchestratorClient, email, token, code)
  }
}
