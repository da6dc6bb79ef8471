package support

import com.obsatix.vpn.data.SubmitSuggestionsJob
import com.obsatix.vpn.data.SuggestionSink
import com.obsatix.vpn.vpn.ChameleonVpnService

/**
 * The service's sink for community domain suggestions: each batch goes to the control plane with
 * the device's token, through the service's orchestrator client.
 */
class DomainSubmitAction(private val service: ChameleonVpnService) : SuggestionSink {
    override suspend fun submitDomains(domains: List<String>) =
        SubmitSuggestionsJob(service.orchestrator, domains, service.securePrefs.getDeviceToken()).run()
}
