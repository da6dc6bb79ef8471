/*
 * Runs the VPN as an Android foreground VpnService. connect() registers the device, gets a session
 * plan (live, cached or taken from a stored invite), chooses carrier attempts and binds the
 * process to a non-VPN network. It then starts the native tunnel core, builds or reuses the TUN,
 * and starts the up and down pump threads, the DNS classifier and the periodic jobs. Pump threads
 * and coroutines share state through atomics and volatile fields; routeRevision gives each pump
 * pair a generation number, and policyChangeState holds requested and applied policy revisions
 * that drive live policy refreshes. stopVpn undoes all of this, while a lock pause stops only the
 * pumps, and resumeFromLock runs connect again on the TUN it kept.
 */
package com.obsatix.vpn.vpn

import app.vpn.networkScore
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.NetworkCapabilities
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.obsatix.vpn.MainActivity
import com.obsatix.vpn.data.AppRoutingState
import com.obsatix.vpn.data.BypassListRepository
import com.obsatix.vpn.data.CachedSessionHandout
import com.obsatix.vpn.data.CarrierAttempt
import com.obsatix.vpn.data.CarrierPlanner
import com.obsatix.vpn.data.Cham1Verifier
import com.obsatix.vpn.data.CommunityDomainSubmitter
import com.obsatix.vpn.data.DiagnosticLog
import com.obsatix.vpn.data.EndpointRepository
import com.obsatix.vpn.data.ForcedCarrierRewrite
import com.obsatix.vpn.data.ForcedFailureOutcome
import com.obsatix.vpn.data.HpkeConfigHolder
import com.obsatix.vpn.data.HpkeRecipient
import com.obsatix.vpn.data.LockPauseSettingsStore
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.OrchestratorPins
import com.obsatix.vpn.data.P2pPolicyRepository
import com.obsatix.vpn.data.PackageRepository
import com.obsatix.vpn.data.PreferenceWriter
import com.obsatix.vpn.data.ConnectionSettings as PreferredTransport
import com.obsatix.vpn.data.RoutingListRepository
import com.obsatix.vpn.data.SecureIdentityStore
import com.obsatix.vpn.data.TrafficModeStore
import com.obsatix.vpn.data.TransportPreferenceStore
import com.obsatix.vpn.data.model.AssignedTunnel
import com.obsatix.vpn.data.model.BypassList
import com.obsatix.vpn.data.model.NodeHandout
import com.obsatix.vpn.data.model.P2pPolicy
import com.obsatix.vpn.data.model.SessionPlan
import com.obsatix.vpn.data.model.TunnelStats
import codec.NetworkHelper
import codec.TaggedPair
import policy.TunnelPolicyImpl as CoreDnsClassifier
import app.core.CoreExceptions as CoreErrors
import app.core.CoreTunnel
import app.dns.DnsProxy as DnsInterceptor
import app.dns.run
import app.dns.DnsPolicy as DnsRouteClassifier
import app.dns.ForwardingResolver
import app.tcp.DirectForwarder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import app.bypass.SplitPlan as CountryDirectTable
import app.bypass.DefaultRules
import app.bypass.PlatformTelephonyPackages as DirectAppDefaults
import app.bypass.AlwaysDirectRules as DirectRules
import app.bypass.RoutingPolicySnapshot as PolicyConfig
import app.bypass.TorrentTrafficFilter
import app.bypass.TrafficRouter
import app.vpn.AppFilter as ActionAdapterKind
import app.vpn.BindResult
import app.vpn.ConfigProvider
import support.DomainSubmitAction
import app.vpn.DownstreamPump
import app.vpn.EntriesRefreshJob
import app.vpn.policyRefresh
import app.vpn.RoutingRefreshJob
import app.vpn.StatsPollJob
import app.vpn.reconnect
import app.vpn.DiffListener as EngineCallback
import app.vpn.HeroState
import app.vpn.HeroVariant
import app.vpn.LambdaDispatcher
import app.vpn.LearnedOverlayStore
import app.vpn.LocalBinder
import support.LockPauseBroadcastReceiver
import app.vpn.NetworkOffer as NetworkCandidate
import app.vpn.PauseController
import app.vpn.PauseState
import app.vpn.CallbackAdapter as PolicyCallback
import app.vpn.SplitTunnelRoutes as RoutePlanner
import app.vpn.RouteSpec
import app.vpn.ServiceSupplier as ServiceCallback
import app.vpn.SocketProtector as SocketProtectBridge
import app.vpn.VpnServiceHandle as TunCallback
import app.vpn.TunWriter
import app.vpn.TunnelInfo
import app.vpn.TunnelMode
import app.vpn.TunnelWriter
import app.vpn.UpstreamPump
import uniffi.chameleon.ChameleonException
import uniffi.chameleon.ChameleonTunnel
import uniffi.chameleon.DnsClassifier
import uniffi.chameleon.setCarrierMemoryPath
import uniffi.chameleon.setCarrierNetwork
import java.io.File
import java.net.InetAddress
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class ChameleonVpnService : VpnService() {

    /**
     * Returned from onBind for every bind except the system's VPN interface bind, so in-process
     * clients can reach the service object.
     */
    private val binder = LocalBinder(this)

    /**
     * Single source of UI state. setState and direct update calls write it, and the collector
     * started by restartWatchdog rebuilds the notification on each change.
     */
    val uiState = MutableStateFlow(HeroState())
    val stateFlow: StateFlow<HeroState> = uiState.asStateFlow()

    /**
     * SupervisorJob keeps one failing child (stats, refresh, DNS) from cancelling the others. The
     * whole scope is cancelled only in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * onStartCommand starts a new connect only when this job is null or no longer active, so
     * repeated CONNECT intents do not start overlapping connects.
     */
    private var connectJob: Job? = null
    private var routingJob: Job? = null
    private var reconnectJob: Job? = null
    private var policyJob: Job? = null
    private var entriesJob: Job? = null
    private var dnsJob: Job? = null
    private var watchdogJob: Job? = null

    lateinit var securePrefs: SecureIdentityStore

    val orchestrator = OrchestratorClient()

    // Guards forcedTransportSince.
    val connectLock = Any()
    private val routeLock = Any()

    // Generation of the packet pump threads; bumped on every stop.
    @JvmField val routeRevision = AtomicLong()

    /**
     * Cleared by stopVpn, stopPacketPump, onPolicyEngineFatal and onEspInTun. Set again just
     * before new pumps start. applyPendingPolicy needs it to be true before it refreshes policy.
     */
    @JvmField val pumpRunning = AtomicBoolean(false)

    // Set once a session's TUN and core are up, so a lock pause can resume on them.
    @JvmField val warmRebindReady = AtomicBoolean(false)
    /**
     * True from a CONNECT command until stopVpn, onDestroy, a fatal engine error or an ESP packet.
     * onCarrierLost, onPolicyEngineFatal and applyPendingPolicy do nothing while it is false.
     */
    val sessionActive = AtomicBoolean(false)
    /**
     * Compare-and-set guard in onCarrierLost, so only one reconnect runs for a run of carrier-loss
     * reports. The reconnect's finally block and stopVpn clear it.
     */
    val carrierRecovering = AtomicBoolean(false)
    /**
     * Compare-and-set guard in applyPendingPolicy that allows one policyJob at a time. stopVpn
     * clears it together with cancelling that job.
     */
    val policyReapplying = AtomicBoolean(false)

    // first: requested policy revision, second: applied policy revision.
    val policyChangeState = TaggedPair(4)

    /**
     * The region of the last CONNECT. pauseForLock and resumeFromLock reuse it because they get no
     * intent.
     */
    @Volatile var lastRegion: String = ""

    lateinit var routingListRepository: RoutingListRepository

    /**
     * Fallback endpoints of the plan in use. connect sets it before establishTun, which keeps the
     * literal IPs among them out of the TUN.
     */
    @Volatile private var serverList: List<String> = emptyList()

    /**
     * The policy the running TUN and router were built with. applyRouting compares a new policy
     * against it to decide whether the DNS classifier must restart.
     */
    @Volatile var routingPolicy: TunnelInfo? = null

    // Local routing policy.
    private lateinit var localDomainStore: NetworkHelper

    /**
     * Always-direct packages, suffixes and CIDRs. Each resolveRoutingPolicy call replaces it with
     * the compiled defaults merged with the current bypass list. buildPolicyConfig and
     * establishTun read it.
     */
    @Volatile private var policyRules: DirectRules = DefaultRules.RULES

    @Volatile var bypassListVersion: Long? = null

    /**
     * The tunnel parameters (after MTU clamping) that tunFd was built with. connect compares the
     * next assignment against it to decide whether to rebuild the TUN.
     */
    @Volatile private var assignedTunnel: AssignedTunnel? = null

    /**
     * True when the forced transport or the core's reported carrier is QUIC. It forces a 1280 MTU
     * and is logged as inner HTTP/3 being answered with ICMP reject.
     */
    @Volatile @JvmField var quicCarrier = false

    /**
     * The assigned gateway as a packed big-endian IPv4 int, from parseIpv4. It is reset to 0 on
     * stop.
     */
    @Volatile private var tunDnsAddress = 0

    @Volatile var coreTunnel: CoreTunnel? = null

    /**
     * Kept across connect calls and lock pauses; connect closes and rebuilds it only when the
     * assigned tunnel changes. stopVpn closes it.
     */
    @Volatile private var tunFd: ParcelFileDescriptor? = null

    @Volatile var policyEngine: TrafficRouter? = null

    @Volatile private var directForwarder: DirectForwarder? = null

    @Volatile @JvmField var dnsProxy: DnsInterceptor? = null

    /**
     * Wraps tunFd's descriptor. connect reuses it while the same fd is kept and clears it whenever
     * the fd is closed.
     */
    @Volatile var tunWriter: TunWriter? = null
    /**
     * The current pump threads. stopPacketPump interrupts and joins them, then clears these
     * references.
     */
    private var upThread: Thread? = null
    private var downThread: Thread? = null

    // P2P policy + installed-app catalog.
    private lateinit var p2pPolicyRepository: P2pPolicyRepository

    lateinit var appRoutingStore: EndpointRepository

    lateinit var installedAppCatalog: PackageRepository

    lateinit var bypassListRepository: BypassListRepository

    /**
     * Loaded from lockPauseStore in onCreate. The 12000 ms default applies only until that load
     * runs.
     */
    @Volatile @JvmField var lockPauseEnabled = false
    @Volatile @JvmField var lockPauseDelayMs = 12000L

    private lateinit var adaptiveFallback: LearnedOverlayStore

    lateinit var lockPauseStore: LockPauseSettingsStore

    lateinit var lockPauseCoordinator: PauseController

    private var lockPauseReceiver: LockPauseBroadcastReceiver? = null

    /**
     * Wraps the ConnectivityManager through its delegate. Used to bind and unbind the process
     * network and to read the bound network for the TUN's underlying network.
     */
    private lateinit var carrierNetworkBinder: NetworkHelper

    private var statsJob: Job? = null

    lateinit var transportPrefs: TransportPreferenceStore

    private lateinit var routingModeStore: TrafficModeStore

    // Time a manually forced transport was started; null while on automatic selection.
    var forcedTransportSince: Long? = null

    /**
     * ignoreUnknownKeys lets cached handouts that carry extra fields still decode in
     * fetchNodeHandout.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Builds a whole session and returns true; any failure is thrown and left to the caller, which
     * stops the VPN. Steps in order: registration, PSK, handout and its caches, carrier choice,
     * network binding, core start, routing policy, TUN, pumps, then background jobs. Later steps
     * rely on fields set earlier (serverList and uiState's nodeEndpoint before establishTun,
     * coreTunnel before configureControlChannel).
     */
    suspend fun connect(region: String): Boolean {
        // The REGISTERING and CONNECTING states are shown only when no registration is stored yet,
        // so a normal reconnect does not flash through them.
        val needsRegistration = securePrefs.deviceRegistration() == null
        if (needsRegistration) {
            setState(HeroVariant.REGISTERING, region)
        }
        orchestrator.ensureRegistered(securePrefs)
        DiagnosticLog.info(TAG, "Device registration ready")
        if (needsRegistration) {
            setState(HeroVariant.CONNECTING, region)
        }
        // If no PSK is stored, 32 random bytes are encoded as Base64 without line breaks (44
        // characters) and saved with apply(), so the same key is used on later connects.
        val pskB64 = securePrefs.prefs.getString("psk_b64", null)
            ?: securePrefs.prefs.getString("psk_b64", null)
            ?: run {
                val bytes = ByteArray(32)
                SecureRandom().nextBytes(bytes)
                val generated = Base64.encodeToString(bytes, Base64.NO_WRAP)
                securePrefs.prefs.edit().putString("psk_b64", generated).apply()
                generated
            }
        val identity = securePrefs.staticIdentity()
        // May return a live handout, a cached one, or one built from a stored invite. It throws
        // only when none of these is available.
        val handout = fetchNodeHandout(region, identity.publicKeyB64)

        // The cached copy is stamped with the current time in Unix seconds. commit() writes it
        // synchronously before the tunnel is started.
        val cached = CachedSessionHandout(
            handout.plan,
            handout.sessionTicket,
            handout.graceTicket,
            System.currentTimeMillis() / 1000L
        )
        securePrefs.prefs.edit()
            .putString("last_session_handout_v1", json.encodeToString(CachedSessionHandout.Companion.serializer() as KSerializer<CachedSessionHandout>, cached))
            .commit()

        // Only present entries touch storage. An entries object whose encode() gives null removes
        // the stored document instead of leaving an old one.
        handout.entries?.let { entries ->
            val document = entries.encode()
            val editor = securePrefs.prefs.edit()
            if (document == null) {
                editor.remove("entries_document_v1")
            } else {
                editor.putString("entries_document_v1", document)
            }
            editor.commit()
        }

        // Key rotation takes effect only after pin verification succeeds, and only when both the
        // next kid and the next key are non-blank and form a valid recipient. A rejected rotation
        // is logged, and connect continues with the current key.
        handout.keyrotation?.let { keyrotation ->
            runCatching { OrchestratorPins.DEFAULT.verify(keyrotation) }
                .onSuccess {
                    val nextHpkeKid = keyrotation.rotation.nextHpkeKid
                    val nextHpkePublicKeyB64 = keyrotation.rotation.nextHpkePublicKeyB64
                    if (nextHpkeKid != null && !nextHpkeKid.isBlank() &&
                        nextHpkePublicKeyB64 != null && !nextHpkePublicKeyB64.isBlank()
                    ) {
                        val store = securePrefs
                        val recipient = HpkeRecipient(nextHpkeKid, nextHpkePublicKeyB64)
                        if (recipient.isValid()) {
                            store.prefs.edit().putString("hpke_kid_v1", nextHpkeKid).commit()
                            store.prefs.edit().putString("hpke_public_b64_v1", nextHpkePublicKeyB64).commit()
                            HpkeConfigHolder.cached = recipient
                        }
                    }
                }
                .onFailure { DiagnosticLog.warn(TAG, "keyrotation rejected", it) }
        }

        // An empty stored id means automatic selection, so preferredTransport is null in that
        // case.
        val preferred = transportPrefs.preferredTransport()
        val preferredTransport = preferred.id.takeIf { it.isNotEmpty() }

        // A forced carrier that the plan's node cannot serve is redirected to a carrier-capable node.
        val planEndpoint = handout.plan.nodeEndpoint
        val rewrite: ForcedCarrierRewrite? = run {
            val forced = preferredTransport?.let { CarrierPlanner.normalizeTransport(it) } ?: return@run null
            if (forced == "reality-tcp" || forced == "plain-tcp") return@run null
            val planHost = CarrierPlanner.hostOf(planEndpoint)
            val nodes = CarrierPlanner.carrierNodes
            if (planHost != null && nodes.any { it.host == planHost }) return@run null
            val node = nodes.first()
            val host = node.host
            ForcedCarrierRewrite(
                node.name,
                host + ":8443",
                node.publicKey,
                node.serverName,
                listOf("quic://$host:443", "grpc://$host:8444", "xhttp://$host:8445"),
                planEndpoint
            )
        }

        val plan: SessionPlan
        val sessionTicket: String?
        if (rewrite != null) {
            DiagnosticLog.info(
                TAG,
                "carrier rewrite from=" + rewrite.originalEndpoint + " to=" + rewrite.endpoint +
                    " node=" + rewrite.node + " preferredTransport=" + preferredTransport
            )
            // The rewritten plan gets the node's key, server name and fallbacks, and connects with
            // no session ticket. The unrewritten path passes the handout's ticket through.
            plan = handout.plan.copy(
                nodeEndpoint = rewrite.endpoint,
                serverStaticPubkeyB64 = rewrite.publicKey,
                decoySni = rewrite.serverName,
                fallbackEndpoints = rewrite.fallbackEndpoints
            )
            sessionTicket = null
        } else {
            plan = handout.plan
            sessionTicket = handout.sessionTicket
        }
        // Set before establishTun runs, so the carrier-bypass step sees this plan's fallback
        // hosts.
        serverList = plan.fallbackEndpoints
        uiState.update { it.copy(nodeEndpoint = plan.nodeEndpoint, transport = plan.transport) }

        val planCarrier = CarrierPlanner.normalizeTransport(plan.transport) ?: "plain-tcp"
        val seen = LinkedHashSet<Pair<String, String>>()
        val attempts = ArrayList<CarrierAttempt>()
        for (raw in listOf(plan.nodeEndpoint) + plan.fallbackEndpoints) {
            val trimmed = raw.trim()
            val attempt = if (trimmed.isEmpty()) {
                null
            } else {
                val schemeEnd = trimmed.indexOf("://")
                if (schemeEnd < 0) {
                    CarrierAttempt(CarrierPlanner.normalizeTransport(planCarrier) ?: "plain-tcp", trimmed, false)
                } else {
                    val carrier = CarrierPlanner.normalizeTransport(trimmed.substring(0, schemeEnd))
                    if (carrier != null) {
                        val endpoint = trimmed.substring(schemeEnd + 3).trim()
                        if (endpoint.isNotEmpty()) CarrierAttempt(carrier, endpoint, false) else null
                    } else {
                        null
                    }
                }
            }
            if (attempt != null && seen.add(attempt.kind to attempt.endpoint)) {
                attempts.add(attempt)
            }
        }
        // With a forced transport, only attempts of that kind remain. If none match, one attempt
        // is made on the plan host at that carrier's fixed port, flagged true. The result is null
        // when the transport is unknown or the host cannot be parsed.
        var candidates: List<CarrierAttempt>? = attempts
        if (preferredTransport != null) {
            val forced = CarrierPlanner.normalizeTransport(preferredTransport)
            candidates = if (forced != null) {
                val matching = attempts.filter { it.kind == forced }
                if (matching.isNotEmpty()) {
                    matching
                } else {
                    val host = CarrierPlanner.hostOf(plan.nodeEndpoint)
                    if (host != null) {
                        val port = when (CarrierPlanner.normalizeTransport(forced)) {
                            "grpc" -> 8444
                            "quic" -> 443
                            "xhttp" -> 8445
                            "reality-tcp" -> 8443
                            "plain-tcp" -> 8443
                            else -> null
                        }
                        if (port != null) listOf(CarrierAttempt(forced, "$host:$port", true)) else null
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }
        // Used only in the log lines here and in the core-start failure message.
        val firstAttempt = candidates?.firstOrNull()

        DiagnosticLog.info(
            TAG,
            "carrier chip=" + preferred.displayName() + " stored=" + preferred.id +
                " preferredTransport=" + (preferredTransport ?: "null") + " plan=" + plan.nodeEndpoint +
                " transport=" + plan.transport + " fallbacks=" + plan.fallbackEndpoints + " " +
                CarrierPlanner.describe(firstAttempt, preferredTransport)
        )
        // The log line differs between a manually forced transport and automatic selection.
        if (preferredTransport != null) {
            DiagnosticLog.info(
                TAG,
                "\u041f\u0440\u043e\u0442\u043e\u043a\u043e\u043b \u0432\u044b\u0431\u0440\u0430\u043d \u0432\u0440\u0443\u0447\u043d\u0443\u044e: " +
                    preferred.displayName() + " (" + preferredTransport +
                    "); \u043e\u0442\u043a\u0430\u0442 \u043d\u0430 \u0434\u0440\u0443\u0433\u043e\u0439 \u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044c \u043e\u0442\u043a\u043b\u044e\u0447\u0451\u043d"
            )
        } else {
            DiagnosticLog.info(
                TAG,
                "\u041f\u0440\u043e\u0442\u043e\u043a\u043e\u043b \u0432\u044b\u0431\u0438\u0440\u0430\u0435\u0442\u0441\u044f \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e \u043f\u043b\u0430\u043d\u0443 \u0443\u0437\u043b\u0430"
            )
        }

        // Bind the process to the best non-VPN network so native carrier sockets bypass the TUN.
        val connectivity = carrierNetworkBinder.delegate as ConnectivityManager
        // Lists every network that has capabilities, with its transport labels. "other" is used
        // when none of VPN, Wi-Fi, cellular or Ethernet applies.
        val networks = connectivity.allNetworks.mapNotNull { network ->
            val capabilities = connectivity.getNetworkCapabilities(network) ?: return@mapNotNull null
            val transports = buildSet {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) add("vpn")
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) add("wifi")
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) add("cellular")
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) add("ethernet")
                if (isEmpty()) add("other")
            }
            NetworkCandidate(
                network.toString(),
                transports,
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) to network
        }
        // Picks the non-VPN candidate with internet capability that maximises networkScore.
        val best = networks.map { it.first }
            .filter { it.hasInternet && "vpn" !in it.transports }
            .maxByOrNull { networkScore(it) }
        // With no usable network the process binding is cleared, and the failure is only logged;
        // connect goes on.
        val bind = if (best == null) {
            connectivity.bindProcessToNetwork(null)
            BindResult(false, null, "no non-VPN network")
        } else {
            // Maps the chosen candidate back to its Network through the id built from
            // network.toString().
            val network = networks.first { it.first.id == best.id }.second
            val bound = connectivity.bindProcessToNetwork(network)
            BindResult(bound, best, if (bound) null else "bindProcessToNetwork returned false")
        }
        val boundNetwork = bind.network
        val networkId = boundNetwork?.id ?: "none"
        val protectDetail = if (bind.bound && boundNetwork != null) {
            "bound=true network=" + networkId + " transports=" +
                boundNetwork.transports.sorted().joinToString(",") + " validated=" + boundNetwork.validated
        } else {
            "bound=false network=" + networkId + " reason=" + (bind.reason ?: "bindProcessToNetwork returned false")
        }
        DiagnosticLog.info(TAG, "carrier protect $protectDetail")
        if (!bind.bound) {
            DiagnosticLog.warn(TAG, "carrier protect failed; native QUIC/gRPC/xHTTP sockets may ingress the TUN")
        }

        // Sends the native layer a memory file under filesDir and a label for the bound network,
        // preferring ethernet, then wifi, then cellular, else empty. Any failure here is logged
        // and does not stop connect.
        runCatching {
            val path = File(filesDir, "carrier-preference.tsv").path
            val transports = bind.network?.transports
            val carrierNetwork = when {
                transports == null -> ""
                "ethernet" in transports -> "ethernet"
                "wifi" in transports -> "wifi"
                "cellular" in transports -> "cellular"
                else -> ""
            }
            setCarrierMemoryPath(path)
            setCarrierNetwork(carrierNetwork)
        }.exceptionOrNull()?.let {
            DiagnosticLog.warn(TAG, "carrier rotation setup failed", it)
        }

        // The socket-protect bridge is attached before the client key is set and before start, so
        // sockets the core opens can be kept out of the TUN.
        val tunnel = ChameleonTunnel(pskB64)
        val core = CoreTunnel(tunnel)
        tunnel.setSocketProtect(SocketProtectBridge(this))
        // Native ChameleonException is turned into the app's core error types here and in start().
        try {
            tunnel.setClientStaticKey(identity.privateKeyB64)
        } catch (e: ChameleonException) {
            throw CoreErrors.from(e)
        }
        // If configure or start throws, the new tunnel is shut down, the failure is logged, and it
        // counts toward the forced-transport failure limit before being rethrown. coreTunnel still
        // holds the previous core at this point.
        try {
            core.configure(plan, sessionTicket, preferredTransport)
            try {
                tunnel.start()
            } catch (e: ChameleonException) {
                throw CoreErrors.from(e)
            }
        } catch (e: Exception) {
            runCatching { core.tunnel.shutdown() }
            val cause = e.cause
            val causeText = if (cause == null) "none" else cause.javaClass.simpleName + ": " + cause.message
            DiagnosticLog.error(
                "carrier core start failed chip=" + preferred.displayName() + " preferredTransport=" +
                    (preferredTransport ?: "null") + " " + CarrierPlanner.describe(firstAttempt, preferredTransport) +
                    " core=" + e.javaClass.simpleName + ": " + e.message + " cause=" + causeText,
                e
            )
            recordForcedTransportFailure()
            throw e
        }
        // The previous core is kept until its pumps are stopped further down, and only then shut
        // down.
        val previousCore = coreTunnel
        coreTunnel = core
        // Must run after coreTunnel is set, because configureControlChannel installs the tunnel
        // channel only when coreTunnel is non-null.
        configureControlChannel()
        synchronized(connectLock) {
            // Recorded for forced transports only. onCarrierLost reads it to spot a forced carrier
            // that dies within 30 s.
            forcedTransportSince = if (preferred == PreferredTransport.AUTO) null else System.currentTimeMillis()
        }
        DiagnosticLog.info(TAG, "Core handshake started")

        // The installed-app list is loaded on the IO dispatcher. Its package names scope the
        // per-app routing snapshot.
        val installed = withContext(Dispatchers.IO) { installedAppCatalog.load() }
        val installedPackages = HashSet<String>()
        for (app in installed) {
            installedPackages.add(app.packageName)
        }
        val appState = appRoutingStore.snapshot(installedPackages)
        val policy = resolveRoutingPolicy(appState, true)

        // Compare-and-set loop that raises the requested revision to at least the snapshot's
        // revision and never lowers it. With requested 5 and target 3 it stays 5; with target 7 it
        // becomes 7.
        val requested = policyChangeState.first as AtomicLong
        val targetRevision = appState.revision
        while (true) {
            val current = requested.get()
            if (targetRevision <= current || requested.compareAndSet(current, targetRevision)) break
        }
        // Read back after the loop, so it can be higher than targetRevision if requestPolicyChange
        // ran meanwhile.
        val revision = (policyChangeState.first as AtomicLong).get()

        // A core with no assigned address cannot back a TUN, so connect fails here.
        val assigned = core.tunnel.assignedTun()?.let {
            AssignedTunnel(it.address, it.gateway, it.prefix.toInt(), it.mtu.toInt())
        } ?: throw IllegalStateException("core reported no assigned tunnel address")
        val stats = core.tunnel.stats()
        val carrier = TunnelStats(stats.bytesUp, stats.bytesDown, stats.state, stats.carrier).carrier
        // Case-insensitive match on either the forced transport or the carrier the core reports.
        quicCarrier = preferredTransport.equals("quic", true) || carrier.equals("quic", true)
        // parseIpv4 throws if the gateway is not a dotted IPv4 address, which ends connect.
        tunDnsAddress = parseIpv4(assigned.gateway)
        val offeredMtu = assigned.mtu
        // On QUIC the MTU always ends up at 1280: 0 becomes 1280, and any other value is clamped
        // to 1280..1500 and then capped at 1280. For example, an offer of 1400 gives 1280. Other
        // carriers keep the offered MTU.
        val effective = assigned.copy(
            mtu = if (quicCarrier) minOf(if (offeredMtu == 0) 1280 else offeredMtu.coerceIn(1280, 1500), 1280) else offeredMtu
        )
        // A kept TUN whose address, gateway, prefix or MTU no longer equals the new assignment is
        // closed, and its related fields are cleared so a new one is built below.
        if (tunFd != null && effective != assignedTunnel) {
            Log.i(
                TAG,
                "assigned address changed to " + effective.address + "/" + effective.prefix +
                    " mtu=" + effective.mtu + "; re-establishing TUN"
            )
            runCatching { tunFd?.close() }
            tunFd = null
            tunWriter = null
            routingPolicy = null
            assignedTunnel = null
            uiState.update { it.copy(routingPolicy = null) }
        }
        // Reuses the kept fd when the assignment is unchanged, as on a lock resume. A null from
        // establishTun usually means VPN consent was not granted.
        var fd = tunFd
        if (fd == null) {
            fd = establishTun(policy, effective)
                ?: throw IllegalStateException("VpnService.Builder returned null (missing consent?)")
            tunFd = fd
            assignedTunnel = effective
        }
        val carrierLabel = if (carrier.isEmpty()) preferredTransport ?: "auto" else carrier
        DiagnosticLog.info(
            TAG,
            "TUN established policy=" + policy.mode + " domainRules=" + policy.domainRules.size +
                " destinationRoutes=" + policy.destinationRoutes.size + " mtu=" + effective.mtu +
                " offered=" + assigned.mtu + " carrier=" + carrierLabel +
                " innerHttp3=" + (if (quicCarrier) "icmp-reject" else "forward")
        )
        // Published before the pumps start, so applyRouting and the UI compare against this
        // policy.
        routingPolicy = policy
        uiState.update {
            val sdk = Build.VERSION.SDK_INT
            it.copy(
                routingPolicy = policy,
                policyRevision = revision,
                appRuleCount = appState.packages.size,
                perAppAvailable = sdk >= 29,
                lockdownEnabled = sdk >= 29 && isLockdownEnabled
            )
        }
        // Bumps routeRevision and stops the old pumps, DNS proxy and forwarder before new ones are
        // created on the same writer.
        stopPacketPump()
        // With the old pumps stopped, a core left from an earlier connect is shut down.
        if (previousCore != null && previousCore !== core) {
            runCatching { previousCore.tunnel.shutdown() }
        }
        // Keeps the existing writer when the fd was reused. Otherwise it wraps the new fd and
        // stores the writer.
        val writer = tunWriter ?: TunWriter(fd.fileDescriptor).also { tunWriter = it }
        val sink = TunCallback(this, 1)
        val engine = TrafficRouter(
            buildPolicyConfig(policy, appState, revision),
            TaggedPair(applicationContext),
            ConfigProvider(0),
            PolicyCallback(0, this)
        )
        // Uses the effective (possibly clamped) MTU stored with the TUN, not the offered one.
        val forwarderMtu = checkNotNull(assignedTunnel).mtu
        val forwarder = DirectForwarder(forwarderMtu, sink, TunnelWriter(writer), engine::forget, ::onPolicyEngineFatal)
        policyEngine = engine
        directForwarder = forwarder
        // Incremented after stopPacketPump's bump, so this generation is unique to the pump pair
        // started below.
        val generation = routeRevision.incrementAndGet()
        pumpRunning.set(true)
        // The DNS interceptor is started before the pump threads.
        startDnsClassifier(policy, core, writer, engine, sink)
        val up = Thread(UpstreamPump(fd, this, generation, writer, engine, core, forwarder), "chameleon-tun-up")
        up.start()
        upThread = up
        val down = Thread(DownstreamPump(this, generation, core, writer), "chameleon-tun-down")
        down.start()
        downThread = down
        warmRebindReady.set(true)

        // Raises the applied revision to min(revision, requested) by the same max-only loop.
        // applyPendingPolicy then starts a refresh if a change arrived during connect and
        // requested is still ahead.
        val applied = policyChangeState.second as AtomicLong
        val appliedRevision = minOf(revision, (policyChangeState.first as AtomicLong).get())
        while (true) {
            val current = applied.get()
            if (appliedRevision <= current || applied.compareAndSet(current, appliedRevision)) break
        }
        applyPendingPolicy()

        statsJob?.cancel()
        // Publishes tunnel stats every second while the pumps run.
        statsJob = scope.launch { StatsPollJob(this@ChameleonVpnService)() }
        routingJob?.cancel()
        // Refreshes the routing and bypass lists for as long as the session lasts.
        routingJob = scope.launch { RoutingRefreshJob(this@ChameleonVpnService)() }
        entriesJob?.cancel()
        // Refreshes the signed entries document every 6 h for as long as the session lasts.
        entriesJob = scope.launch { EntriesRefreshJob(this@ChameleonVpnService)() }
        // Restarts the collector that mirrors uiState into the notification.
        restartWatchdog()
        return true
    }

    /**
     * Acts only while a session is active. The flags are cleared at once so the pumps wind down,
     * and stopVpn runs on the scope with the error text shown as a connection error.
     */
    fun onPolicyEngineFatal(error: Throwable) {
        if (sessionActive.get()) {
            DiagnosticLog.error("Combined routing engine failed closed", error)
            sessionActive.set(false)
            pumpRunning.set(false)
            scope.launch { stopVpn(error.message ?: error.javaClass.simpleName) }
        }
    }

    /**
     * Request codes 0 and 1 keep the open and disconnect PendingIntents apart. The notification
     * can be swiped away only in the DISCONNECTED and ERROR states.
     */
    fun buildNotification(status: HeroVariant, region: String): Notification {
        val openIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val disconnectIntent = PendingIntent.getService(
            this,
            1,
            Intent(this, ChameleonVpnService::class.java).setAction(ACTION_DISCONNECT),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val title: String = when (status) {
            HeroVariant.DISCONNECTED -> "Disconnected"
            HeroVariant.REGISTERING -> "Registering device\u2026"
            HeroVariant.CONNECTING -> "Connecting\u2026"
            HeroVariant.CONNECTED -> "Connected"
            HeroVariant.ADAPTING -> "Adapting (blocked)\u2026"
            HeroVariant.PAUSED -> getString(2131362070)
            HeroVariant.ERROR -> "Connection error"
        }
        // Falls back to the app name when no region is known.
        val text = if (region.isNotEmpty()) {
            "Region: " + region.uppercase(Locale.ROOT)
        } else {
            "ChameleON VPN"
        }
        return NotificationCompat.Builder(this, "chameleon_vpn_status")
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(2130968584)
            .setOngoing(status != HeroVariant.DISCONNECTED && status != HeroVariant.ERROR)
            .setContentIntent(openIntent)
            .addAction(0, "Disconnect", disconnectIntent)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
    }

    /**
     * The country table is loaded only for FULL_TUNNEL_MINUS_HOME. Per-app routing is marked
     * available from API 29.
     */
    fun buildPolicyConfig(policy: TunnelInfo, appState: AppRoutingState, revision: Long): PolicyConfig {
        val homeTable = if (policy.mode == TunnelMode.FULL_TUNNEL_MINUS_HOME) {
            CountryDirectTable.fromBytes(loadCountryDirectTable())
        } else {
            null
        }
        return PolicyConfig(
            revision,
            appState.packages,
            NetworkHelper(policy.destinationRoutes),
            policyRules,
            NetworkHelper(policy.directRoutes),
            Build.VERSION.SDK_INT >= 29,
            policy.mode,
            homeTable
        )
    }

    /**
     * On connect it tries a fresh bypass list and P2P policy first, then uses a cached copy only
     * if it is not stale. Otherwise it uses the repositories' load(). Each failure is logged and
     * treated as no list. It also replaces policyRules and bypassListVersion as a side effect.
     */
    suspend fun resolveRoutingPolicy(appState: AppRoutingState, onConnect: Boolean): TunnelInfo {
        val routingList = runCatching { routingListRepository.load() }
            .onFailure { Log.w(TAG, "routing list unavailable", it) }
            .getOrNull()

        val bypassList: BypassList? = if (onConnect) {
            runCatching { bypassListRepository.refreshForConnect() }
                .onFailure { Log.w(TAG, "bypass-list connect refresh failed", it) }
                .getOrNull()
                ?: run {
                    val repository = bypassListRepository
                    val cached = repository.current ?: repository.loadCached()
                    if (cached == null || repository.isStale(cached)) null else cached
                }
        } else {
            runCatching { bypassListRepository.load() }
                .onFailure { Log.w(TAG, "bypass list unavailable; using bootstrap", it) }
                .getOrNull()
        }

        val base = DefaultRules.RULES
        // Bypass package ids are trimmed and stripped of trailing dots, and must still contain a
        // dot. For example, " com.example.app. " becomes "com.example.app", while "app." is
        // dropped.
        val additional = if (bypassList != null) {
            DirectRules(
                bypassList.packages.asSequence().map { it.id }
                    .filter { it.isNotBlank() }
                    .map { it.trim() }
                    .map { it.trimEnd('.') }
                    .filter { it.contains('.') }
                    .toSet(),
                bypassList.domainSuffixes.toSet(),
                bypassList.cidrs.toSet()
            )
        } else {
            DirectRules.DEFAULT
        }
        // The compiled defaults are always kept, and the bypass list or its default only adds to
        // them.
        policyRules = DirectRules(
            base.rawPackages + additional.rawPackages,
            base.rawDomainSuffixes + additional.rawDomainSuffixes,
            base.rawCidrs + additional.rawCidrs
        )
        bypassListVersion = bypassList?.version

        val p2pResult: Result<P2pPolicy?> = runCatching {
            if (onConnect) {
                p2pPolicyRepository.refreshForConnect() ?: run {
                    val repository = p2pPolicyRepository
                    val cached = repository.current ?: repository.loadCached()
                    if (cached != null && !repository.isStale(cached)) cached else null
                }
            } else {
                p2pPolicyRepository.load()
            }
        }
        // If loading the P2P policy throws, custom torrent and tracker port ranges are cleared
        // under the filter's lock, leaving the compiled baseline.
        p2pResult.exceptionOrNull()?.let {
            Log.w(TAG, "p2p-policy unavailable; compiled baseline only", it)
            synchronized(TorrentTrafficFilter.INSTANCE) {
                TorrentTrafficFilter.customTorrentPortRanges = emptyList<Any>()
                TorrentTrafficFilter.customTrackerPortRanges = emptyList<Any>()
            }
        }

        // Expired learned entries are pruned, and each remaining key becomes a single-host /32
        // route, all under the overlay's lock.
        val overlay = adaptiveFallback
        val learnedRoutes: List<String>
        synchronized(overlay.lock) {
            overlay.prune()
            learnedRoutes = overlay.entries.keys.map { "$it/32" }
        }
        val store = localDomainStore
        val localDomains = synchronized(store) { store.domains() }
        val hasAppRules = Build.VERSION.SDK_INT >= 29 && appState.packages.isNotEmpty()
        val alwaysDirectSuffixes = policyRules.domainSuffixes
        val alwaysDirectCidrs = policyRules.cidrs
        // Ordinal 2 means automatic; the mode is then chosen below from what rules exist.
        var mode: TunnelMode? = when (routingModeStore.current().ordinal) {
            0 -> TunnelMode.FULL_TUNNEL_MINUS_HOME
            1 -> TunnelMode.FULL_TUNNEL_FALLBACK
            2 -> null
            else -> throw NoWhenBranchMatchedException()
        }

        val domainRules = RoutePlanner.evaluateDomains(localDomains, routingList?.domains ?: emptyList())
        val destinationRules = RoutePlanner.evaluateCidrs(routingList?.cidrs ?: emptyList())
        // LinkedHashSet drops duplicate routes but keeps list routes before learned ones.
        val destinations = LinkedHashSet<RouteSpec>()
        for (rule in destinationRules) {
            rule.route?.let { destinations.add(it) }
        }
        for (cidr in learnedRoutes) {
            RoutePlanner.parseRoute(cidr)?.let { destinations.add(it) }
        }
        val dnsSuffixes = domainRules.asSequence()
            .filter { it.isSuffix }
            .map { it.pattern }
            .filter { it.isNotEmpty() }
            .toList()
        val directRoutes = LinkedHashSet<RouteSpec>()
        for (cidr in alwaysDirectCidrs) {
            RoutePlanner.parseRoute(cidr)?.let { directRoutes.add(it) }
        }
        // Always-direct suffixes are normalised to lower case, with no leading dots or surrounding
        // spaces. Empty ones are dropped.
        val alwaysDirect = alwaysDirectSuffixes.asSequence()
            .map { it.trim().trimStart('.').lowercase(Locale.ROOT) }
            .filter { it.isNotEmpty() }
            .toSet()
        val listVersion = routingList?.version
        // Automatic mode uses the full-tunnel fallback when there are no app rules, destination
        // routes or DNS suffixes, and selective routing otherwise.
        if (mode == null) {
            mode = if (!hasAppRules && destinations.isEmpty() && dnsSuffixes.isEmpty()) {
                TunnelMode.FULL_TUNNEL_FALLBACK
            } else {
                TunnelMode.SELECTIVE
            }
        }
        return TunnelInfo(
            listVersion,
            RoutePlanner.defaultRoutes,
            mode,
            destinations.toList(),
            directRoutes.toList(),
            dnsSuffixes,
            alwaysDirect,
            domainRules,
            destinationRules
        )
    }

    /**
     * Clears sessionActive first so callbacks racing with the stop do nothing. It then cancels a
     * pending lock pause and every job, shuts the core, stops the pumps and closes the TUN. It
     * clears the process binding, shows DISCONNECTED for a null error and ERROR otherwise, and
     * removes the foreground notification.
     */
    fun stopVpn(error: String?) {
        sessionActive.set(false)
        synchronized(connectLock) {
            forcedTransportSince = null
        }
        // A queued lock pause is removed from its handler so it cannot fire after the stop, and
        // the coordinator is reset to RUNNING.
        val coordinator = lockPauseCoordinator
        synchronized(coordinator) {
            val pending = coordinator.pendingPause
            if (pending != null) {
                ((pending.first as NetworkHelper).delegate as Handler).removeCallbacks(pending.second as Runnable)
            }
            coordinator.pendingPause = null
            coordinator.state = PauseState.RUNNING
        }
        reconnectJob?.cancel()
        reconnectJob = null
        connectJob?.cancel()
        carrierRecovering.set(false)
        pumpRunning.set(false)
        warmRebindReady.set(false)
        statsJob?.cancel()
        routingJob?.cancel()
        routingJob = null
        entriesJob?.cancel()
        entriesJob = null
        watchdogJob?.cancel()
        watchdogJob = null
        policyJob?.cancel()
        policyJob = null
        policyReapplying.set(false)
        // The core is shut before the pumps stop. Shutdown errors are ignored so the rest of the
        // stop still runs.
        runCatching { coreTunnel?.tunnel?.shutdown() }
        coreTunnel = null
        orchestrator.controlChannel = null
        orchestrator.controlChannelSince = 0L
        stopPacketPump()
        runCatching { tunFd?.close() }
        tunFd = null
        tunWriter = null
        routingPolicy = null
        assignedTunnel = null
        quicCarrier = false
        tunDnsAddress = 0
        serverList = emptyList()
        // onCreate initialises the binder, so this check only matters if stopVpn runs before
        // onCreate has finished.
        if (::carrierNetworkBinder.isInitialized) {
            (carrierNetworkBinder.delegate as ConnectivityManager).bindProcessToNetwork(null)
            DiagnosticLog.info(TAG, "carrier protect bindProcessToNetwork=cleared")
        }
        val status = if (error == null) HeroVariant.DISCONNECTED else HeroVariant.ERROR
        uiState.update {
            it.copy(
                status = status,
                nodeEndpoint = null,
                transport = null,
                stats = TunnelStats.EMPTY,
                error = error,
                routingPolicy = null
            )
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Builds the TUN from the policy and assigned tunnel: the assigned IPv4 address plus a fixed
     * IPv6 /64 address, the gateway as DNS, capture routes, platform excludes, app exclusions,
     * carrier host excludes and the underlying network. Returns null when establish() does, for
     * example without consent.
     */
    fun establishTun(policy: TunnelInfo, tunnel: AssignedTunnel): ParcelFileDescriptor? {
        val builder = Builder()
            .setSession("ChameleON")
            .setMtu(tunnel.mtu)
            .addAddress(tunnel.address, tunnel.prefix)
            .addAddress("fd00:6368:6d6e::2", 64)
            .addDnsServer(tunnel.gateway)
        Log.i(
            TAG,
            "establishTun: address=" + tunnel.address + "/" + tunnel.prefix + " mtu=" + tunnel.mtu +
                " captureRoutes=" + policy.captureRoutes.size + " destinations=" + policy.destinationRoutes.size +
                " listVersion=" + policy.listVersion
        )
        val appFilter = ActionAdapterKind
        check(appFilter == ActionAdapterKind) { "combined policy must not install a platform app filter" }
        // Capture routes decide what the TUN sees; finer direct and selective decisions are made
        // in userspace by the router.
        for (route in policy.captureRoutes) {
            builder.addRoute(route.address, route.prefix)
        }
        val homeTable = if (policy.mode == TunnelMode.FULL_TUNNEL_MINUS_HOME) {
            CountryDirectTable.fromBytes(loadCountryDirectTable())
        } else {
            null
        }
        // On API 33+ with a home table, only home routes that are also private or reserved IPv4
        // ranges are excluded at platform level, at most 64, plus the table's IPv6 excludes. A
        // route that fails to parse is skipped.
        if (homeTable != null && Build.VERSION.SDK_INT >= 33) {
            val excludable = CountryDirectTable.parseCidrs(
                CountryDirectTable.privateV4Cidrs + CountryDirectTable.reservedV4Cidrs
            ).toHashSet()
            val platformExcludes = homeTable.routes.filter { it in excludable }.take(64)
            val ipv6Excludes = CountryDirectTable.excludeV6Cidrs
            Log.i(
                TAG,
                "inverse platform excludes=" + platformExcludes.size + " extraIncludes=0 ipv6Excludes=" +
                    ipv6Excludes.size + " userspaceDirect=" + homeTable.routes.size
            )
            for (route in platformExcludes) {
                runCatching { builder.excludeRoute(IpPrefix(InetAddress.getByName(route.address), route.prefix)) }
            }
            for (cidr in ipv6Excludes) {
                val parts = cidr.split('/')
                if (parts.size == 2) {
                    val address = parts[0]
                    val prefix = parts[1].toIntOrNull()
                    if (prefix != null) {
                        runCatching { builder.excludeRoute(IpPrefix(InetAddress.getByName(address), prefix)) }
                    }
                }
            }
        }
        val homeDirect = homeTable != null
        // API 33+ needs the flags-object overload; older levels use the int form.
        val installed = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(0))
        } else {
            packageManager.getInstalledApplications(0)
        }
        val uidsByPackage = installed.associate { it.packageName to it.uid }
        val rules = policyRules
        val directInstalled = uidsByPackage.entries.asSequence()
            .filter { entry -> entry.key in rules.packages }
            .mapTo(LinkedHashSet()) { it.key }
        val direct = directInstalled + DirectAppDefaults.platformPackages + policyRules.packages +
            (if (homeDirect) CountryDirectTable.directPackages else emptySet())
        // The app's own package is always disallowed, so its own traffic does not enter the TUN.
        builder.addDisallowedApplication(packageName)
        // Sorted for a stable order. A package that is not installed throws NameNotFoundException,
        // which is ignored; any other failure aborts establishing.
        val excluded = direct.asSequence().filterNot { it == packageName }.toCollection(ArrayList())
        excluded.sort()
        for (pkg in excluded) {
            val failure = runCatching { builder.addDisallowedApplication(pkg) }.exceptionOrNull()
            if (failure != null && failure !is PackageManager.NameNotFoundException) {
                throw failure
            }
        }
        // Counts only the exclusions whose package is installed.
        val applied = direct.count { it in uidsByPackage }
        Log.i(TAG, "platform direct exclusions applied=$applied")

        // Keep literal carrier hosts outside the TUN so the tunnel cannot loop into itself.
        val endpoint = uiState.value.nodeEndpoint
        // Only IP-literal hosts from the node endpoint and fallbacks are collected. On API 33+
        // each is excluded as a single host (prefix 32 or 128 from the address length). Below 33
        // the hosts are only logged.
        if (endpoint != null) {
            val hostSet = LinkedHashSet<String>()
            for (raw in listOf(endpoint) + serverList) {
                val host = CarrierPlanner.hostOf(raw)
                if (host == null || !CarrierPlanner.ipLiteralPattern.matches(host)) {
                    continue
                }
                hostSet.add(host)
            }
            val hosts = hostSet.toList()
            if (hosts.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= 33) {
                    for (host in hosts) {
                        runCatching {
                            val address = InetAddress.getByName(host)
                            builder.excludeRoute(IpPrefix(address, address.address.size * 8))
                        }.exceptionOrNull()?.let {
                            DiagnosticLog.warn(TAG, "carrier excludeRoute $host failed", it)
                        }
                    }
                }
                DiagnosticLog.info(TAG, "carrier bypass hosts=$hosts")
            }
        }
        // Uses the network connect bound the process to, if any, as the TUN's underlying network.
        val boundNetwork = (carrierNetworkBinder.delegate as ConnectivityManager).boundNetworkForProcess
        if (boundNetwork != null) {
            builder.setUnderlyingNetworks(arrayOf(boundNetwork))
        }
        // Lets the system VPN settings screen open MainActivity.
        builder.setConfigureIntent(
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        return builder.establish()
    }

    /**
     * Tries the orchestrator first, and rethrows cancellation. On any other failure it uses the
     * cached handout, preferring a non-blank grace ticket over a non-blank session ticket. A
     * cached plan with neither counts as no cache. After that it tries a stored invite, and as a
     * last resort it throws the original getNode failure.
     */
    suspend fun fetchNodeHandout(region: String, clientPublicKey: String): NodeHandout {
        val failure: Exception
        try {
            val deviceToken = securePrefs.deviceToken()
            return withContext(Dispatchers.IO) {
                orchestrator.getNode(region, deviceToken, null, clientPublicKey)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure = e
        }

        val cachedJson = securePrefs.prefs.getString("last_session_handout_v1", null)
        val cachedHandout = cachedJson?.let { stored ->
            runCatching { json.decodeFromString(CachedSessionHandout.Companion.serializer() as KSerializer<CachedSessionHandout>, stored) }.getOrNull()
        }?.let { cached ->
            val ticket = cached.graceTicket?.takeUnless { it.isBlank() }
                ?: cached.sessionTicket?.takeUnless { it.isBlank() }
            ticket?.let { NodeHandout(plan = cached.plan, sessionTicket = it, graceTicket = cached.graceTicket) }
        }

        if (cachedHandout == null) {
            val now = System.currentTimeMillis() / 1000L
            val invite = securePrefs.prefs.getString("last_invite_cham1_v1", null)
            val pins = OrchestratorPins.DEFAULT
            // The invite must pass pin verification at the current time and not be past expiresAt.
            // Any verification exception counts as no invite.
            val parsed = invite?.let { runCatching { Cham1Verifier.verify(it, pins, now) }.getOrNull() }
            val plan = if (parsed != null && now <= parsed.expiresAt) {
                // Endpoints need both an endpoint and a node key. The first one is primary, and
                // fallbacks are later endpoints with the same node key. For example, [A(k1),
                // B(k2), C(k1)] gives primary A with fallback C. A blank transport defaults to
                // reality-tcp.
                val usable = parsed.endpoints.filter { !it.endpoint.isBlank() && !it.nodeKey.isBlank() }
                val primary = usable.firstOrNull()
                if (primary != null) {
                    val transport = if (primary.transport.isBlank()) "reality-tcp" else primary.transport
                    val fallbacks = usable.drop(1)
                        .filter { it.nodeKey == primary.nodeKey }
                        .map { it.endpoint }
                    SessionPlan(primary.endpoint, primary.nodeKey, transport, primary.serverName, 600L, fallbacks, false)
                } else {
                    null
                }
            } else {
                null
            }
            var handout: NodeHandout? = null
            if (plan != null) {
                DiagnosticLog.warn(
                    TAG,
                    "getNode failed and no cached plan; dialling the invite's carrier " + plan.nodeEndpoint,
                    failure
                )
                // An invite-derived handout carries no tickets.
                handout = NodeHandout(plan = plan)
            }
            return handout ?: throw failure
        }
        DiagnosticLog.warn(
            TAG,
            "getNode failed; using cached plan " + cachedHandout.plan.nodeEndpoint + " ticket=" +
                (if (cachedHandout.graceTicket != null) "grace" else "session"),
            failure
        )
        return cachedHandout
    }

    /**
     * The stored switch defaults to on. While on and a core exists, orchestrator control requests
     * go through exchangeControlThroughTunnel. The since-timestamp is reset each time.
     */
    fun configureControlChannel() {
        orchestrator.controlChannel =
            if (securePrefs.prefs.getBoolean("control_stream_v1", true) && coreTunnel != null) {
                ::exchangeControlThroughTunnel
            } else {
                null
            }
        orchestrator.controlChannelSince = 0L
    }

    fun startDnsClassifier(
        policy: TunnelInfo,
        core: CoreTunnel,
        writer: TunWriter,
        engine: TrafficRouter,
        sink: TunCallback
    ) {
        val assigned = checkNotNull(assignedTunnel)
        val mode = policy.mode
        // Selective mode uses the core classifier with the DNS suffixes and always-direct
        // suffixes. Both full-tunnel modes classify only always-direct names, plus the country's
        // direct suffixes in FULL_TUNNEL_MINUS_HOME.
        val classifier: DnsRouteClassifier =
            if (mode != TunnelMode.FULL_TUNNEL_FALLBACK && mode != TunnelMode.FULL_TUNNEL_MINUS_HOME) {
                CoreDnsClassifier(DnsClassifier(policy.dnsSuffixes, policy.alwaysDirectSuffixes.toList()))
            } else {
                val extra = if (mode == TunnelMode.FULL_TUNNEL_MINUS_HOME) {
                    CountryDirectTable.directDomainSuffixes
                } else {
                    emptySet()
                }
                NetworkHelper(policy.alwaysDirectSuffixes + extra)
            }
        // A separate always-direct classifier is built only when there are always-direct suffixes.
        val alwaysDirectClassifier = if (policy.alwaysDirectSuffixes.isNotEmpty()) {
            CoreDnsClassifier(DnsClassifier(policy.alwaysDirectSuffixes.toList(), emptyList()))
        } else {
            null
        }
        val interceptor = DnsInterceptor(
            parseIpv4(assigned.gateway),
            classifier,
            core::sendPacket,
            writer::write,
            EngineCallback(engine, 0),
            alwaysDirectClassifier,
            EngineCallback(engine, 1),
            ForwardingResolver(sink),
            LambdaDispatcher(1)
        )
        // The new interceptor is published before the old one is closed and its job cancelled;
        // then the new one's loop is launched.
        val previous = dnsProxy
        dnsProxy = interceptor
        previous?.close()
        dnsJob?.cancel()
        dnsJob = scope.launch { interceptor.run() }
        DiagnosticLog.info(
            "ChameleonDns",
            "DNS classifier active policy=" + policy.mode + " suffixes=" + policy.dnsSuffixes.size +
                " alwaysDirect=" + policy.alwaysDirectSuffixes.size
        )
    }

    /**
     * Starts a refresh only when a session is running, pumps are up and policyChangeState reports
     * it is behind. The compare-and-set lets a second caller return without launching a second
     * job.
     */
    fun applyPendingPolicy() {
        if (sessionActive.get() && pumpRunning.get() && policyChangeState.isBehind) {
            if (!policyReapplying.compareAndSet(false, true)) {
                return
            }
            policyJob = scope.launch {
                policyRefresh()
            }
        }
    }

    /**
     * Puts a live policy change into the running packet path beside the router's snapshot: the
     * DNS classifier is restarted when its suffixes or the mode changed, so new names are
     * classified by the new policy.
     */
    fun applyRouting(policy: TunnelInfo, core: CoreTunnel, writer: TunWriter, engine: TrafficRouter) {
        val previous = routingPolicy
        // A null previous policy always restarts the classifier. Otherwise it restarts only when
        // the mode or a suffix set changed; CIDR-only changes keep the running interceptor.
        if (previous == null || previous.mode != policy.mode || previous.dnsSuffixes != policy.dnsSuffixes ||
            previous.alwaysDirectSuffixes != policy.alwaysDirectSuffixes
        ) {
            startDnsClassifier(policy, core, writer, engine, TunCallback(this, 1))
        }
    }

    /**
     * A live policy change that failed leaves the applied policy in place (UI state and routing
     * policy unchanged). The failed revision counts as handled, so the recheck after the run does
     * not retry it at once; the next change or reconnect applies the policy again.
     */
    fun onPolicyRefreshFailed(error: Exception) {
        // The applied revision is raised to the requested one. For example, applied 4 with
        // requested 6 becomes 6.
        DiagnosticLog.warn(TAG, "live policy refresh failed; keeping the applied policy", error)
        (policyChangeState.second as AtomicLong).accumulateAndGet((policyChangeState.first as AtomicLong).get(), ::maxOf)
    }

    /**
     * A missing or unreadable asset gives an empty byte array instead of an exception.
     */
    fun loadCountryDirectTable(): ByteArray =
        runCatching { assets.open("country_direct_v4.bin").use { it.readBytes() } }
            .getOrElse { ByteArray(0) }

    /**
     * Ignored when no session is active or while lock-paused. For example, a forced carrier
     * started at t and lost at t + 12 s counts as a fast failure; forcedTransportSince is cleared
     * either way, so a later loss does not count again.
     */
    fun onCarrierLost() {
        val coordinator = lockPauseCoordinator
        if (sessionActive.get() && coordinator.state != PauseState.PAUSED) {
            if (!carrierRecovering.compareAndSet(false, true)) {
                return
            }
            // A forced transport that dies within 30 s of starting counts as a failed attempt.
            var failedFast = false
            synchronized(connectLock) {
                val since = forcedTransportSince
                if (since != null) {
                    forcedTransportSince = null
                    failedFast = System.currentTimeMillis() - since < 30000L
                }
            }
            if (failedFast) {
                recordForcedTransportFailure()
            }
            val reason = "carrier lost"
            // A failed reconnect stops the VPN with its message. The recovery flag is cleared in
            // finally, whatever the outcome.
            reconnectJob = scope.launch {
                try {
                    reconnect(reason, this)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w(TAG, "reconnect after $reason failed", e)
                    stopVpn(e.message ?: reason)
                } finally {
                    carrierRecovering.set(false)
                }
            }
        }
    }

    /**
     * The system binds with SERVICE_INTERFACE and gets VpnService's own binder. Any other bind, or
     * a null super result, gets the local binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        if (intent?.action == SERVICE_INTERFACE) {
            super.onBind(intent)?.let { return it }
        }
        return binder
    }

    /**
     * Creates the stores in dependency order, with the secure store first because the repositories
     * use it. It clears any process network binding left from before and loads lock-pause settings
     * under the store's lock. Then it wires the pause coordinator to the main-looper handler and
     * this service's lock callbacks.
     */
    override fun onCreate() {
        super.onCreate()
        securePrefs = SecureIdentityStore(applicationContext)
        routingListRepository = RoutingListRepository(securePrefs, orchestrator)
        bypassListRepository = BypassListRepository(securePrefs, orchestrator)
        p2pPolicyRepository = P2pPolicyRepository(securePrefs, orchestrator)
        localDomainStore = NetworkHelper(applicationContext)
        appRoutingStore = EndpointRepository(applicationContext)
        installedAppCatalog = PackageRepository(applicationContext)
        val submitter = CommunityDomainSubmitter(scope, securePrefs, DomainSubmitAction(this))
        adaptiveFallback = LearnedOverlayStore(securePrefs, ServiceCallback(this, 0), submitter::enqueue)
        lockPauseStore = LockPauseSettingsStore(applicationContext)
        routingModeStore = TrafficModeStore(applicationContext)
        transportPrefs = TransportPreferenceStore(PreferenceWriter(securePrefs, 3))
        val networkBinder = NetworkHelper(this)
        (networkBinder.delegate as ConnectivityManager).bindProcessToNetwork(null)
        carrierNetworkBinder = networkBinder
        val settingsStore = lockPauseStore
        val settings = synchronized(settingsStore) { settingsStore.load() }
        lockPauseEnabled = settings.enabled
        lockPauseDelayMs = settings.delayMs
        val coordinator = PauseController(
            NetworkHelper(1, Handler(Looper.getMainLooper())),
            ServiceCallback(this, 1),
            ServiceCallback(this, 2),
            ::isLockdownModeActive,
            ::isDeviceCurrentlyLocked,
            ::pauseForLock,
            ::resumeFromLock
        )
        lockPauseCoordinator = coordinator
        val receiver = LockPauseBroadcastReceiver(this, coordinator)
        // The receiver is registered non-exported for screen off, screen on and user-present
        // broadcasts, and the registered flag stops a second registration.
        if (!receiver.registered) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            ContextCompat.registerReceiver(this, receiver.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            receiver.registered = true
        }
        lockPauseReceiver = receiver
    }

    /**
     * Unregisters the receiver, shuts the core and forwarder, closes the TUN, clears the network
     * binding, and finally cancels the scope and every job in it.
     */
    override fun onDestroy() {
        sessionActive.set(false)
        val receiver = lockPauseReceiver
        if (receiver != null && receiver.registered) {
            runCatching { (receiver.context as ChameleonVpnService).unregisterReceiver(receiver.receiver) }
            receiver.registered = false
        }
        lockPauseReceiver = null
        pumpRunning.set(false)
        directForwarder?.close()
        directForwarder = null
        runCatching { coreTunnel?.tunnel?.shutdown() }
        orchestrator.controlChannel = null
        orchestrator.controlChannelSince = 0L
        runCatching { tunFd?.close() }
        tunWriter = null
        if (::carrierNetworkBinder.isInitialized) {
            (carrierNetworkBinder.delegate as ConnectivityManager).bindProcessToNetwork(null)
        }
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Called when the user revokes the VPN or another VPN takes over. It is treated as a plain
     * disconnect, with no error shown.
     */
    override fun onRevoke() {
        stopVpn(null)
        super.onRevoke()
    }

    /**
     * The service enters the foreground before any other work. API 34+ declares the
     * system-exempted foreground type. A CONNECT while a connect is already running only refreshes
     * the notification, and DISCONNECT stops at once. START_NOT_STICKY means the system does not
     * restart the service on its own.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CONNECT -> {
                val region = intent.getStringExtra(EXTRA_REGION) ?: ""
                val notification = buildNotification(HeroVariant.CONNECTING, region)
                if (Build.VERSION.SDK_INT >= 34) {
                    ServiceCompat.startForeground(
                        this,
                        NOTIFICATION_ID,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED
                    )
                } else {
                    startForeground(NOTIFICATION_ID, notification)
                }
                val running = connectJob
                if (running == null || !running.isActive) {
                    DiagnosticLog.info(TAG, "Connect requested region=$region")
                    lastRegion = region
                    // A queued lock pause from the previous session is dropped so it cannot pause
                    // the new one.
                    val coordinator = lockPauseCoordinator
                    synchronized(coordinator) {
                        val pending = coordinator.pendingPause
                        if (pending != null) {
                            ((pending.first as NetworkHelper).delegate as Handler)
                                .removeCallbacks(pending.second as Runnable)
                        }
                        coordinator.pendingPause = null
                        coordinator.state = PauseState.RUNNING
                    }
                    // Set before the job launches, so carrier-loss and policy callbacks during
                    // connect already see an active session.
                    sessionActive.set(true)
                    connectJob = scope.launch {
                        try {
                            connect(region)
                            setState(HeroVariant.CONNECTED, region)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            DiagnosticLog.error("connect failed", e)
                            stopVpn(e.message ?: e.javaClass.simpleName)
                        }
                    }
                }
            }
            ACTION_DISCONNECT -> stopVpn(null)
        }
        return START_NOT_STICKY
    }

    /**
     * Under the preferences' lock, automatic mode resets the failure count to 0. A forced
     * transport counts clamp(stored, 0, 3) + 1 failures, and on reaching 3 it resets the count,
     * clears the stored preference to automatic and records which transport was reverted. For
     * example, a stored 2 becomes 3, which reverts. The warning is logged outside the lock.
     */
    fun recordForcedTransportFailure() {
        val prefs = transportPrefs
        val revertedTransport: PreferredTransport?
        synchronized(prefs) {
            val preferred = prefs.preferredTransport()
            val failures = prefs.writer.store.prefs.getInt("preferred_transport_failures_v1", 0)
            val outcome = if (preferred == PreferredTransport.AUTO) {
                ForcedFailureOutcome(0, null)
            } else {
                val next = failures.coerceIn(0, 3) + 1
                if (next >= 3) ForcedFailureOutcome(0, preferred) else ForcedFailureOutcome(next, null)
            }
            prefs.writer.setFailureCount(outcome.failures)
            revertedTransport = outcome.released
            if (revertedTransport != null) {
                prefs.writer.store.prefs.edit().putString("preferred_transport_v1", "").commit()
                prefs.writer.setLastRevertedTransport(revertedTransport.id)
            }
        }
        if (revertedTransport == null) {
            return
        }
        DiagnosticLog.warn(
            TAG,
            "\u041f\u0440\u0438\u043d\u0443\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u043f\u0440\u043e\u0442\u043e\u043a\u043e\u043b " +
                revertedTransport.displayName() +
                " \u043d\u0435 \u043f\u043e\u0434\u043d\u044f\u043b\u0441\u044f (\u043d\u0435\u0443\u0434\u0430\u0447\u043d\u044b\u0445 \u043f\u043e\u043f\u044b\u0442\u043e\u043a \u043f\u043e\u0434\u0440\u044f\u0434: 3); \u0432\u043e\u0437\u0432\u0440\u0430\u0449\u0451\u043d \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u0432\u044b\u0431\u043e\u0440"
        )
    }

    /**
     * The compare-and-set lets only the first report act. The VPN stops with no error, so the UI
     * shows disconnected rather than an error.
     */
    fun onEspInTun() {
        if (!sessionActive.compareAndSet(true, false)) {
            return
        }
        Log.e(TAG, "ESP entered the TUN; releasing VPN to preserve carrier traffic")
        pumpRunning.set(false)
        scope.launch { stopVpn(null) }
    }

    /**
     * Each call bumps the requested revision by one and logs the new value, then tries to apply
     * it.
     */
    fun requestPolicyChange(reason: String) {
        Log.i(
            TAG,
            "policy change queued at revision " + (policyChangeState.first as AtomicLong).incrementAndGet() +
                " (" + reason + ")"
        )
        applyPendingPolicy()
    }

    /**
     * Collects uiState for as long as the job lives and reposts the notification for each status.
     * stopVpn cancels it.
     */
    fun restartWatchdog() {
        watchdogJob?.cancel()
        watchdogJob = scope.launch {
            uiState.collect { updateNotification(it.status) }
        }
    }

    /**
     * Bumping routeRevision first means the generation held by the running pumps no longer
     * matches. Each other pump thread is interrupted and joined for up to 2 s. The calling thread
     * is skipped, so a pump that triggers a stop does not interrupt or wait on itself.
     */
    fun stopPacketPump() {
        routeRevision.incrementAndGet()
        pumpRunning.set(false)
        directForwarder?.close()
        directForwarder = null
        dnsJob?.cancel()
        dnsJob = null
        dnsProxy?.close()
        dnsProxy = null
        policyEngine = null
        val threads = listOfNotNull(upThread, downThread)
        upThread = null
        downThread = null
        for (thread in threads) {
            if (thread !== Thread.currentThread()) {
                thread.interrupt()
                runCatching { thread.join(2000L) }
            }
        }
    }

    /**
     * Uses the region stored in uiState, not a parameter.
     */
    fun updateNotification(status: HeroVariant) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(NOTIFICATION_ID, buildNotification(status, uiState.value.region))
    }

    /**
     * Clears any earlier error so an old failure message does not stay on a new status.
     */
    fun setState(status: HeroVariant, region: String) {
        uiState.update { it.copy(status = status, region = region, error = null) }
        updateNotification(status)
    }

    /**
     * Throws if called while no core is running.
     */
    fun exchangeControlThroughTunnel(request: ByteArray, timeoutMs: UInt): ByteArray =
        checkNotNull(coreTunnel).exchangeControl(request, timeoutMs)

    fun isLockdownModeActive(): Boolean =
        Build.VERSION.SDK_INT >= 29 && isLockdownEnabled

    /**
     * A missing KeyguardManager counts as unlocked.
     */
    fun isDeviceCurrentlyLocked(): Boolean =
        getSystemService(KeyguardManager::class.java)?.isDeviceLocked == true

    /**
     * Stops only the pumps; the core, TUN fd and warmRebindReady stay, so resume can reuse them.
     */
    fun pauseForLock() {
        stopPacketPump()
        setState(HeroVariant.PAUSED, lastRegion)
    }

    /**
     * Runs a full connect again, which reuses the kept TUN when the assignment is unchanged and
     * shuts the old core once its pumps are stopped. Failure stops the VPN.
     */
    fun resumeFromLock() {
        setState(HeroVariant.CONNECTING, lastRegion)
        reconnectJob = scope.launch {
            try {
                connect(lastRegion)
                setState(HeroVariant.CONNECTED, lastRegion)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                stopVpn(e.message ?: e.javaClass.simpleName)
            }
        }
    }

    companion object {
        private const val TAG = "ChameleonVpnService"
        private const val NOTIFICATION_ID = 1347571540
        private const val ACTION_CONNECT = "com.obsatix.vpn.CONNECT"
        private const val ACTION_DISCONNECT = "com.obsatix.vpn.DISCONNECT"
        private const val EXTRA_REGION = "com.obsatix.vpn.EXTRA_REGION"

        // fd00:6368:6d6e::2, the TUN's IPv6 address.
        @JvmField
        val TUN_IPV6_ADDRESS = byteArrayOf(-3, 0, 99, 104, 109, 110, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2)

        fun intToIpv4(address: Int): String =
            (address ushr 24 and 0xff).toString() + "." + (address ushr 16 and 0xff) + "." +
                (address ushr 8 and 0xff) + "." + (address and 0xff)

        fun parseIpv4(address: String): Int {
            val parts = address.split('.')
            require(parts.size == 4) { "assigned DNS address is not IPv4: $address" }
            var value = 0
            for (part in parts) {
                val octet = part.toInt()
                require(octet in 0..255) { "invalid assigned DNS address: $address" }
                value = (value shl 8) or octet
            }
            return value
        }
    }
}
