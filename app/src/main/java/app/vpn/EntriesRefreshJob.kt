/*
 * Every six hours while the session is active, fetches a fresh entries document with the stored
 * device token and writes its signed JSON into shared preferences. No fetch is attempted when the
 * token is missing or blank, and a failed fetch leaves the stored document as it was.
 */
package app.vpn

import com.obsatix.vpn.data.VpnLogger
import com.obsatix.vpn.vpn.ChameleonVpnService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext

class EntriesRefreshJob(
  private val service: ChameleonVpnService,
) {
  suspend operator fun invoke() {
    while (currentCoroutineContext().isActive && service.sessionActive.get()) {
      delay(6L * 60 * 60 * 1000)
      // Checked again after the long sleep, because the session may have ended while this
      // coroutine was waiting.
      if (!service.sessionActive.get()) break
      val pref = service.securePrefs
      val token = pref.deviceToken?.takeIf { it.isNotBlank() }
      if (token != null) {
        val result =
          runCatching {
            service.orchestrator.fetchEntriesDocument(token)
          }
        val doc = result.getOrNull()
        val error = result.exceptionOrNull()
        if (error == null && doc != null) {
          val encoded = doc.toSignedJson()
          service.securePrefs.prefs.edit().apply {
            // A document with no signed encoding clears the stored key rather than leaving an
            // older copy in place.
            if (encoded == null) {
              remove("entries_document_v1")
            } else {
              putString("entries_document_v1", encoded)
            }
          }.commit()
          VpnLogger.logInfo("ChameleonVpnService", "entries document refreshed v${doc.version}")
        }
        if (error != null) {
          // Rethrown because runCatching would otherwise swallow coroutine cancellation and keep
          // the loop alive.
          if (error is CancellationException) throw error
          VpnLogger.logInfo(
            "ChameleonVpnService",
            "entries refresh failed; keeping the stored document (${error.javaClass.simpleName})",
          )
        }
      }
    }
  }
}
