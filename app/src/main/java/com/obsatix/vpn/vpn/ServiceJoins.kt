/*
 * Gives the VPN service's code its own names for members of the data-layer, routing and bypass
 * types, each as an extension that reads or calls the matching member. Most only rename. A few do
 * more: displayName maps a transport to a log label, snapshot copies the installed set before
 * seeding, and the TunnelInfo properties cast raw collections to typed ones. load runs the
 * installed-apps loader inside a coroutine scope. The store extensions chain, so
 * TransportPreferenceStore.writer.store reaches the SecureIdentityStore.
 */
package com.obsatix.vpn.vpn

import app.vpn.CidrLookup
import app.vpn.DomainRouteResult
import app.vpn.DomainRouteStatus
import app.vpn.RouteSpec
import app.vpn.TunnelInfo
import app.vpn.TunnelMode
import com.obsatix.vpn.data.AppRoutingState
import com.obsatix.vpn.data.Cham1Node
import com.obsatix.vpn.data.Cham1Payload
import com.obsatix.vpn.data.ConnectionSettings
import com.obsatix.vpn.data.EndpointRepository
import com.obsatix.vpn.data.EntriesDocument
import com.obsatix.vpn.data.LockPauseSettings
import com.obsatix.vpn.data.LockPauseSettingsStore
import com.obsatix.vpn.data.NoiseStaticIdentity
import com.obsatix.vpn.data.PreferenceWriter
import com.obsatix.vpn.data.RegistrationResponse
import com.obsatix.vpn.data.SecureIdentityStore
import com.obsatix.vpn.data.TrafficModeStore
import com.obsatix.vpn.data.TransportPreferenceStore
import kotlinx.serialization.json.Json

// The service was written against newer names of the data layer and route classes than the
// built ones carry; these read the built members under the service's names.

internal fun SecureIdentityStore.deviceRegistration(): RegistrationResponse? = loadRegistrationResult()

internal fun SecureIdentityStore.staticIdentity(): NoiseStaticIdentity = getOrCreateNoiseKeyPair()

/**
 * Returns null when getDeviceToken does; OrchestratorAuthRepository takes that to mean there is no
 * registered device and sends nothing.
 */
internal fun SecureIdentityStore.deviceToken(): String? = getDeviceToken()

internal val NoiseStaticIdentity.publicKeyB64: String get() = publicB64

internal val NoiseStaticIdentity.privateKeyB64: String get() = privateB64

/** The entries document as stored under entries_document_v1. */
internal fun EntriesDocument.encode(): String? = Json.encodeToString(EntriesDocument.Companion.serializer() as kotlinx.serialization.KSerializer<EntriesDocument>, this)

internal fun TransportPreferenceStore.preferredTransport(): ConnectionSettings = getPreferredTransport()

/**
 * Together with PreferenceWriter.store below, this lets the service step from the transport
 * preference store to its writer and then to the identity store.
 */
internal val TransportPreferenceStore.writer: PreferenceWriter get() = store

internal val PreferenceWriter.store: SecureIdentityStore get() = prefs

internal fun PreferenceWriter.setFailureCount(failures: Int) = setPreferredTransportFailures(failures)

internal fun PreferenceWriter.setLastRevertedTransport(id: String) = setPreferredTransportReleased(id)

/** The transport's name in the log. */
internal fun ConnectionSettings.displayName(): String = when (this) {
    // The when has no else branch, so it must list every ConnectionSettings constant; adding a
    // constant stops this from compiling until the new constant gets a label.
    ConnectionSettings.AUTO -> "\u0410\u0432\u0442\u043e"
    ConnectionSettings.REALITY_TCP -> "Reality"
    ConnectionSettings.PLAIN_TCP -> "TCP"
    ConnectionSettings.QUIC -> "QUIC"
    ConnectionSettings.GRPC -> "gRPC"
    ConnectionSettings.XHTTP -> "xHTTP"
}

/** The app-routing state with the installed seed packages merged in once. */
internal fun EndpointRepository.snapshot(installed: Set<String>): AppRoutingState =
    EndpointRepository.seed(this, HashSet(installed))

internal val AppRoutingState.packages: Set<String> get() = selectedPackages

internal fun TrafficModeStore.current() = currentTrafficMode()

internal fun LockPauseSettingsStore.load(): LockPauseSettings = loadSettings()

internal val LockPauseSettings.enabled: Boolean get() = pauseOnLock

internal val LockPauseSettings.delayMs: Long get() = graceDelayMs

internal val Cham1Payload.expiresAt: Long get() = exp

internal val Cham1Payload.endpoints: List<Cham1Node> get() = n

internal val Cham1Node.nodeKey: String get() = pubkey

internal val Cham1Node.serverName: String get() = sni

internal val TunnelInfo.mode: TunnelMode get() = sessionPolicy

/**
 * The cast checks only that the value is a List; element types are erased, so a wrong element
 * shows up as a ClassCastException where it is read as a RouteSpec.
 */
internal val TunnelInfo.captureRoutes: List<RouteSpec> get() = routes as List<RouteSpec>

internal val TunnelInfo.directRoutes: List<RouteSpec> get() = alwaysDirectRoutes as List<RouteSpec>

internal val TunnelInfo.dnsSuffixes: List<String> get() = domainSuffixes as List<String>

/**
 * The getter casts again on every read; a value that is not a Set throws here each time.
 */
internal val TunnelInfo.alwaysDirectSuffixes: Set<String> get() = alwaysDirectDomainSuffixes as Set<String>

internal val TunnelInfo.domainRules: List<DomainRouteResult> get() = domainRoutes as List<DomainRouteResult>

internal val TunnelInfo.destinationRules: List<CidrLookup> get() = cidrRoutes as List<CidrLookup>

internal val RouteSpec.prefix: Int get() = prefixLength

/** A domain rule the DNS classifier matches as a suffix: neither a wildcard nor a duplicate. */
internal val DomainRouteResult.isSuffix: Boolean get() = status == DomainRouteStatus.NOT_EVALUATED

internal val app.bypass.AlwaysDirectRules.rawPackages: Set<String> get() = packages

internal val app.bypass.AlwaysDirectRules.rawDomainSuffixes: Set<String> get() = domainSuffixes

internal val app.bypass.AlwaysDirectRules.rawCidrs: Set<String> get() = cidrs

/**
 * Nullable, so callers must handle a bind result that carries no offer.
 */
internal val app.vpn.BindResult.network: app.vpn.NetworkOffer? get() = offer

internal fun app.vpn.LearnedOverlayStore.prune() = expireStale()

/** The installed apps the APPS tab lists (InstalledAppsLoader), read by the service on connect. */
internal suspend fun com.obsatix.vpn.data.PackageRepository.load(): List<com.obsatix.vpn.data.InstalledApp> =
    kotlinx.coroutines.coroutineScope {
        // InstalledAppsLoader is built with the repository and a null second argument, then
        // invoked as a suspend lambda on this coroutineScope. The call returns only after the
        // loader and any coroutines it starts in that scope have finished; a failure cancels the
        // scope and is rethrown to the caller.
        @Suppress("UNCHECKED_CAST")
        (com.obsatix.vpn.data.InstalledAppsLoader(this@load, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<com.obsatix.vpn.data.InstalledApp>)(this)
    }
